/*
 * The tag defaults to the package name, and logging stays off unless isShowLog(true) is called.
 */
package com.itotem.android;

import android.content.Context;

/**
 * Replaces the itotem library's log configuration (no registry serves it): the tag and the on/off
 * switch that LogUtil uses, built with Builder(...).logTag(...).isShowLog(...).builder().
 */
public class ItotemLogConfiguration {

	private final String tag;
	private final boolean showLog;

	private ItotemLogConfiguration(Builder builder) {
		tag = builder.tag;
		showLog = builder.showLog;
	}

	public String getTag() {
		return tag;
	}

	public boolean isShowLog() {
		return showLog;
	}

	public static class Builder {

		private String tag;
		private boolean showLog;

		public Builder(Context context) {
			tag = context.getPackageName();
		}

		public Builder logTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder isShowLog(boolean showLog) {
			this.showLog = showLog;
			return this;
		}

		public ItotemLogConfiguration builder() {
			return new ItotemLogConfiguration(this);
		}
	}
}
