/*
 * Holds one job-fair entry as three strings (id, title and time in seconds), read only through
 * getters; toString lists every field, each value wrapped in single quotes.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 人才招聘会
 */
public class TalentListBean extends BaseBean<TalentListBean> {

	private String rid;       //招聘会id
	private String title;     //标题
	private String zptime;    //招聘会时间（秒）

	public String getRid() {
		return rid;
	}

	public String getTitle() {
		return title;
	}

	public String getZptime() {
		return zptime;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public TalentListBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public TalentListBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as null inside the quotes, so an empty entry
		// reads rid='null'.
		return "TalentListBean{" +
				"rid='" + rid + '\'' +
				", title='" + title + '\'' +
				", zptime='" + zptime + '\'' +
				'}';
	}
}
