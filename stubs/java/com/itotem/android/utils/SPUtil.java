/*
 * getInstance returns null until init is called, each put commits synchronously, and a later init
 * replaces the file.
 */
package com.itotem.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replaces the itotem library's SPUtil (no registry serves it): one SharedPreferences file, opened
 * by init(Context, name), shared through getInstance().
 */
public class SPUtil {

	private static SPUtil instance;

	private final SharedPreferences sp;

	private SPUtil(SharedPreferences sp) {
		this.sp = sp;
	}

	public static void init(Context context, String fileName) {
		instance = new SPUtil(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
	}

	public static SPUtil getInstance() {
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
