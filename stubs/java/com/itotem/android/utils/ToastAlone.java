/*
 * A new Toast is made only on first use or for a different application context; otherwise only the
 * text is swapped.
 */
package com.itotem.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.bririvio.talent.R;

/**
 * Replaces the itotem library's ToastAlone (no registry serves it): one Toast reused for every
 * message, so a new message replaces the one on screen. makeText is Toast's own.
 */
public class ToastAlone extends Toast {

	private static Toast toast;
	private static Context toastContext;

	private ToastAlone(Context context) {
		super(context);
	}

	public static void show(Context context, String text) {
		// One Toast per application context, made on first use.
		if (toast == null || toastContext != context.getApplicationContext()) {
			toastContext = context.getApplicationContext();
			toast = Toast.makeText(toastContext, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public static void returnDataError(Context context) {
		show(context, context.getString(R.string.fw_return_data_error));
	}

	public static void noData(Context context) {
		show(context, context.getString(R.string.fw_no_data));
	}

	public static void dataLoadingDone(Context context) {
		show(context, context.getString(R.string.fw_data_loading_done));
	}
}
