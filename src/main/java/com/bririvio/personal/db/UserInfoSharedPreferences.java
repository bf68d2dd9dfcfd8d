/*
 * Stores and reads the signed-in user's ids, name, password, key and head picture address as
 * strings in one private preferences file. getInstance builds a fresh wrapper on every call, but
 * each wrapper opens the same file through the application context. A user written by saveUser
 * through one instance is therefore read by any other, and readers get a default string rather
 * than null.
 */
package com.bririvio.personal.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in the SharedPreferences file "personal_user_info". While nobody is
 * signed in the member id is "0" and the other values are "".
 */
public class UserInfoSharedPreferences {
	/**
	 * The file name and the key strings below are what is stored on disk; renaming any of them
	 * leaves values saved under the old name unreadable.
	 */
	private static final String FILE_NAME = "personal_user_info";
	private static final String MEMBER_ID = "member_id";
	private static final String COMMON_ID = "common_id";
	private static final String NAME = "name";
	private static final String PASSWORD = "password";
	private static final String KEY = "key";
	private static final String HEAD_FACE = "head_face";

	private SharedPreferences sp;

	private UserInfoSharedPreferences(Context context) {
		// Going through the application context keeps this object from holding on to an Activity
		// passed in by the caller.
		sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A light wrapper over the file, so every call reads what is stored now.
	 */
	public static UserInfoSharedPreferences getInstance(Context context) {
		return new UserInfoSharedPreferences(context);
	}

	/**
	 * 保存登录的用户（个人中心登录后调用）
	 */
	public void saveUser(String memberId, String commonId, String name, String password, String key) {
		// All five values go into one editor and one commit(), so they land together and commit()
		// has written them before it returns; the head picture address is left as it was.
		sp.edit().putString(MEMBER_ID, memberId).putString(COMMON_ID, commonId).putString(NAME, name)
				.putString(PASSWORD, password).putString(KEY, key).commit();
	}

	/**
	 * "0" 表示未登录
	 */
	public String getMemberId() {
		return sp.getString(MEMBER_ID, "0");
	}

	/**
	 * 用户id，接口中的userid
	 */
	public String getCommonId() {
		return sp.getString(COMMON_ID, "");
	}

	public String getName() {
		return sp.getString(NAME, "");
	}

	public String getTalentUsePassword() {
		return sp.getString(PASSWORD, "");
	}

	public String getKey() {
		return sp.getString(KEY, "");
	}

	/**
	 * 头像地址
	 */
	public String getHeadFace() {
		return sp.getString(HEAD_FACE, "");
	}
}
