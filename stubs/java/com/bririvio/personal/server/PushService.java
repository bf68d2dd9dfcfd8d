/*
 * onBind returns null.
 */
package com.bririvio.personal.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain stand-in for the host program's push service: it starts and does nothing.
 */
public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
