/*
 * One row of a job list as the server returns it, plus isSelect, a flag kept only on the device
 * for rows the user ticks. positionid and isSelect are the only values with setters; the rest are
 * read-only.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 职位列表条目
 */
public class JobListBean extends BaseBean<JobListBean> {

	private String positionid;      //职位id
	private String positionname;    //职位名称
	private String companyname;     //企业名称
	private String sendtime;        //发布时间（秒）
	private String address;         //工作地址
	private String place;           //工作地点，地址为空时显示
	/**
	 * 列表中是否选中，不来自服务器
	 */
	private boolean isSelect;

	public String getPositionid() {
		return positionid;
	}

	public void setPositionid(String positionid) {
		this.positionid = positionid;
	}

	public String getPositionname() {
		return positionname;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getSendtime() {
		return sendtime;
	}

	public String getAddress() {
		return address;
	}

	public String getPlace() {
		return place;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public JobListBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public JobListBean values2Bean(ContentValues values) {
		return null;
	}

	/**
	 * isSelect is included, so logged rows show the local choice alongside the server fields.
	 */
	@Override
	public String toString() {
		return "JobListBean{" +
				"positionid='" + positionid + '\'' +
				", positionname='" + positionname + '\'' +
				", companyname='" + companyname + '\'' +
				", sendtime='" + sendtime + '\'' +
				", address='" + address + '\'' +
				", place='" + place + '\'' +
				", isSelect=" + isSelect +
				'}';
	}
}
