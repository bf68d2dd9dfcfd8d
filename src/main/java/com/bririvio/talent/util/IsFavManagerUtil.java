/*
 * Stores per-position flags in the "isfavmanagerutil" SharedPreferences file, keyed by a prefix
 * plus a position id, with value "1" when set and "0" otherwise; missing keys read as unset. The
 * static methods use the preferences and editor set by the constructor, so getInstance must run
 * once before any of them.
 */
package com.bririvio.talent.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 管理申请与收藏
 */
public final class IsFavManagerUtil {

	private static SharedPreferences saveInfo;
	private static SharedPreferences.Editor saveEditor;
	private static IsFavManagerUtil ifm;

	public static final String IS_FAV_FLAG = "QAZMLP";

	public static final String IS_SEND_FLAG = "QAZMLP_SEND";

	public static IsFavManagerUtil getInstance(Context mContext) {
		if (ifm == null) {
			ifm = new IsFavManagerUtil(mContext);
		}
		return ifm;
	}

	private IsFavManagerUtil(Context mContext) {
		IsFavManagerUtil.saveInfo = mContext
				.getSharedPreferences("isfavmanagerutil", Context.MODE_PRIVATE);
		IsFavManagerUtil.saveEditor = IsFavManagerUtil.saveInfo.edit();
	}

	public static boolean isFaV(String profileid) {
		return "1".equals(saveInfo.getString(profileid, "0"));
	}

	public static void setFav(String profileid) {
		saveEditor.putString(profileid, "1");
		saveEditor.commit();
	}

	public static void setUnFav(String profileid) {
		saveEditor.putString(profileid, "0");
		saveEditor.commit();
	}

	/**
	 * Removes every key, favourite and sent marks alike, and returns whether the commit succeeded.
	 */
	public static boolean clearAllItem() {
		saveEditor.clear();
		return saveEditor.commit();
	}
}
