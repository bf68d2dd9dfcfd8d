/*
 * The latest release as the server reports it: version text, download address and the notes to
 * show. Versions are plain strings, so comparing them as text misorders them ("1.10" sorts before
 * "1.9"); each part has to be compared as a number.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 版本更新
 */
public class CheckUpdateBean extends BaseBean<CheckUpdateBean> {

	private String version;    //最新版本号，如 1.2
	private String url;        //安装包下载地址
	private String content;    //更新说明

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public CheckUpdateBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public CheckUpdateBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "CheckUpdateBean{" +
				"version='" + version + '\'' +
				", url='" + url + '\'' +
				", content='" + content + '\'' +
				'}';
	}
}
