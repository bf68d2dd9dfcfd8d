/*
 * The user's resume summary: name, update and creation times in seconds, the completion degree as
 * text and the resume content in list. isNull looks only at list, so a resume can have a name and
 * times and still count as having no content.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 我的简历
 */
public class MyResumeBean extends BaseBean<MyResumeBean> {

	private String name;      //简历名称
	private String uptime;    //更新时间（秒）
	private String ctime;     //创建时间（秒）
	/**
	 * degree is text such as "60" and must be parsed before it is used as a number.
	 */
	private String degree;    //完成度，如 60
	private MyConditionBean list;    //简历内容

	public String getName() {
		return name;
	}

	public String getUptime() {
		return uptime;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDegree() {
		return degree;
	}

	public MyConditionBean getList() {
		return list;
	}

	/**
	 * 还没有简历内容
	 */
	public boolean isNull() {
		return list == null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public MyResumeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public MyResumeBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "MyResumeBean{" +
				"name='" + name + '\'' +
				", uptime='" + uptime + '\'' +
				", ctime='" + ctime + '\'' +
				", degree='" + degree + '\'' +
				", list=" + list +
				'}';
	}
}
