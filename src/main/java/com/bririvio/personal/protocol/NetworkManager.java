/*
 * Reports what kind of connection is active, using the system connectivity service, for callers
 * that must tell mobile data, WiFi and no connection apart.
 */
package com.bririvio.personal.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

	/**
	 * 当前网络类型：ConnectivityManager.TYPE_*（0 手机网络，1 WiFi），无网络时 -1
	 */
	public static int searchNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and that case maps
		// to -1.
		return info == null ? -1 : info.getType();
	}
}
