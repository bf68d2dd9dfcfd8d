/*
 * Describes one record of a company viewing the user's resume: the record and company ids, the
 * company's name, scale and type, the viewing time in seconds and a read flag. All are held as
 * strings behind getters, and toString lists them in declaration order.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 谁看过我的简历
 */
public class WhoSeeResumeBean extends BaseBean<WhoSeeResumeBean> {

	private String lid;            //浏览记录id
	private String companyid;      //企业id
	private String companyname;    //企业名称
	private String scale;          //企业规模
	private String property;       //企业性质
	private String viewtime;       //浏览时间（秒）
	private String islook;         //"True" 为已读

	public String getLid() {
		return lid;
	}

	public String getCompanyid() {
		return companyid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getScale() {
		return scale;
	}

	public String getProperty() {
		return property;
	}

	public String getViewtime() {
		return viewtime;
	}

	/**
	 * Returns the raw flag text; nothing in this class turns it into a boolean, so any check
	 * against it is a string comparison, and case matters.
	 */
	public String getIslook() {
		return islook;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public WhoSeeResumeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public WhoSeeResumeBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		// Every field is quoted, so a null value shows as 'null' and an empty one as ''.
		return "WhoSeeResumeBean{" +
				"lid='" + lid + '\'' +
				", companyid='" + companyid + '\'' +
				", companyname='" + companyname + '\'' +
				", scale='" + scale + '\'' +
				", property='" + property + '\'' +
				", viewtime='" + viewtime + '\'' +
				", islook='" + islook + '\'' +
				'}';
	}
}
