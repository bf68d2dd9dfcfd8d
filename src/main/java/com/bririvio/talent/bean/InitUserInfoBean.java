/*
 * Reply of the user info initialisation, carrying only rid, the resume id; it has getters only,
 * and toString shows that single field.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 用户信息初始化
 */
public class InitUserInfoBean extends BaseBean<InitUserInfoBean> {

	private String rid;    //简历id

	public String getRid() {
		return rid;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public InitUserInfoBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public InitUserInfoBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "InitUserInfoBean{" +
				"rid='" + rid + '\'' +
				'}';
	}
}
