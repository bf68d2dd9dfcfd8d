/*
 * Logs nothing until init turns showLog on; e(tag, msg) bypasses the configured tag.
 */
package com.itotem.android.utils;

import android.util.Log;

import com.itotem.android.ItotemLogConfiguration;

/**
 * Replaces the itotem library's LogUtil (no registry serves it): logs through android.util.Log
 * under the configured tag, and only when the configuration turns logging on.
 */
public class LogUtil {

	private static String tag = "LogUtil";
	private static boolean showLog;

	public static void init(ItotemLogConfiguration config) {
		tag = config.getTag();
		showLog = config.isShowLog();
	}

	public static void e(String msg) {
		e(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (showLog) {
			Log.e(tag, msg);
		}
	}

	public static void i(String msg) {
		if (showLog) {
			Log.i(tag, msg);
		}
	}

	public static void v(String msg) {
		if (showLog) {
			Log.v(tag, msg);
		}
	}
}
