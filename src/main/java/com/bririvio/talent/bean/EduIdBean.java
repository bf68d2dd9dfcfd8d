/*
 * Pairs a status string with the id of an education record; the id corresponds to EducationBean's
 * eduid field.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 教育经历id
 */
public class EduIdBean extends BaseBean<EduIdBean> {
	
	private String result;//result	         状态识别
	private String eduid;//  eduid	         记录id

	public String getResult() {
		return result;
	}


	public void setResult(String result) {
		this.result = result;
	}


	public String getEduid() {
		return eduid;
	}


	public void setEduid(String eduid) {
		this.eduid = eduid;
	}


	@Override
	public String toString() {
		// Both fields are printed in quotes, so a null field shows as 'null'.
		return "EduIdBean{" +
				"result='" + result + '\'' +
				", eduid='" + eduid + '\'' +
				'}';
	}

	@Override
	public EduIdBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public EduIdBean values2Bean(ContentValues values) {
		return null;
	}
}
