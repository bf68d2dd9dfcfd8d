/*
 * Carries one value, the time in seconds of the latest job fair, kept as a string behind a getter;
 * toString wraps it in quotes for logging.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 最后的招聘会时间
 */
public class TalentRecruitMonthBean extends BaseBean<TalentRecruitMonthBean> {

	private String lasttime;    //时间（秒）

	public String getLasttime() {
		return lasttime;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public TalentRecruitMonthBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public TalentRecruitMonthBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		// A null lasttime prints as 'null' between the quotes rather than throwing.
		return "TalentRecruitMonthBean{" +
				"lasttime='" + lasttime + '\'' +
				'}';
	}
}
