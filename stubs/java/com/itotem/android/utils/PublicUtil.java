/*
 * The text overload of timeStamp2DateFormatString throws NumberFormatException on non-numeric
 * input. Dates use SimpleDateFormat's default locale and time zone, and isNetworkAvailable is
 * false when there is no active network.
 */
package com.itotem.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Replaces the itotem library's PublicUtil (no registry serves it): number check, date formatting,
 * network check and manifest meta-data.
 */
public class PublicUtil {

	/**
	 * Returns s when it is an integer string, else "0", so that the result always parses.
	 */
	public static String isNum(String s) {
		if (s != null && s.matches("-?\\d+")) {
			return s;
		}
		return "0";
	}

	/**
	 * millis is a time in milliseconds as text.
	 */
	public static String timeStamp2DateFormatString(String millis, String pattern) {
		return timeStamp2DateFormatString(Long.parseLong(millis), pattern);
	}

	public static String timeStamp2DateFormatString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Reads a <meta-data> value of the application in the manifest; null when it is not there.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
