package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics service: it records what it is told (the screen in
 * front, the events with their labels) and sends nothing anywhere.
 */
public class MobclickAgent {

	/** Each event as {eventId, label}, in the order told. */
	public static final List<String[]> events = new ArrayList<String[]>();

	/** The context last resumed, null after it pauses. */
	public static Context resumed;

	public static void onResume(Context context) {
		resumed = context;
	}

	public static void onPause(Context context) {
		if (resumed == context) {
			resumed = null;
		}
	}

	public static void onEvent(Context context, String eventId, String label) {
		events.add(new String[] { eventId, label });
	}
}
