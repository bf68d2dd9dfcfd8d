/*
 * One delivered or saved position in the user's records. aid names the delivery record while
 * positionid names the position itself, so the two ids are not interchangeable.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 投递和收藏的职位
 */
public class PositionBean extends BaseBean<PositionBean> {

	private String aid;             //投递记录id
	private String positionid;      //职位id
	private String positionname;    //职位名称
	private String companyname;     //企业名称
	private String applytime;       //投递时间（秒）
	/**
	 * person is a count sent as text, such as "5", and must be parsed before it is compared or
	 * added.
	 */
	private String person;          //投递人数

	public String getAid() {
		return aid;
	}

	public String getPositionid() {
		return positionid;
	}

	public String getPositionname() {
		return positionname;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getApplytime() {
		return applytime;
	}

	public String getPerson() {
		return person;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public PositionBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public PositionBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "PositionBean{" +
				"aid='" + aid + '\'' +
				", positionid='" + positionid + '\'' +
				", positionname='" + positionname + '\'' +
				", companyname='" + companyname + '\'' +
				", applytime='" + applytime + '\'' +
				", person='" + person + '\'' +
				'}';
	}
}
