/*
 * Shared item for notices, workplace news and talent service articles. Notices and news carry
 * their id in id and service articles carry theirs in s_id, so the code opening a detail must read
 * the field that matches its list.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 人才通告、职场资讯、人才服务文章
 */
public class NewsBean extends BaseBean<NewsBean> {

	private String id;            //通告/资讯id
	private String s_id;          //人才服务文章id
	private String title;         //标题
	/**
	 * createtime and sendtime are both seconds as text; NewsAdapter appends "000" before
	 * formatting either one.
	 */
	private String createtime;    //创建时间（秒）
	private String sendtime;      //发布时间（秒）

	public String getId() {
		return id;
	}

	public String getS_id() {
		return s_id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getSendtime() {
		return sendtime;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public NewsBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public NewsBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "NewsBean{" +
				"id='" + id + '\'' +
				", s_id='" + s_id + '\'' +
				", title='" + title + '\'' +
				", createtime='" + createtime + '\'' +
				", sendtime='" + sendtime + '\'' +
				'}';
	}
}
