/*
 * onBind returns null, so binding yields no interface.
 */
package com.bririvio.personal.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain stand-in for the host program's news-box service: it starts and fetches nothing. The
 * screens set isRequest to true while one of them is in front and to false when it pauses.
 */
public class GetNewsBoxServer extends Service {

	public static boolean isRequest;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
