/*
 * The instance is made on first getInstance, and initHeader keeps only the application context.
 */
package com.bririvio.personal;

import android.content.Context;

/**
 * Plain stand-in for the host program's app configuration: initHeader keeps the application
 * context and the app id; it talks to no server.
 */
public class BririVioAppConfig {

	private static BririVioAppConfig instance;

	private Context context;
	private String appId;

	public static BririVioAppConfig getInstance() {
		if (instance == null) {
			instance = new BririVioAppConfig();
		}
		return instance;
	}

	public void initHeader(Context context, String appId) {
		this.context = context.getApplicationContext();
		this.appId = appId;
	}
}
