/*
 * Carries one recommended-app entry as eleven String fields, each with a plain getter and setter,
 * and toString prints them all. Flags and numbers such as vouch and order are kept as text. Any
 * sorting or true/false test on them therefore has to parse them where they are used.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 推荐应用解析返回值类
 */

public class RecommandAppBean extends BaseBean<RecommandAppBean> {

	private String appid;
	private String title;
	private String introduce;			//介绍
	private String url;
	private String url_identifier;
	private String cover;						//封面
	private String home_icon;			//首页显示icon
	/**
	 * Stored separately from home_icon. The two are set independently, and nothing here derives
	 * one from the other.
	 */
	private String home_icon_tapped;
	private String vouch;  					//是否置顶
	/**
	 * Because order is a String, comparing two entries by it sorts as text: "10" comes before "9"
	 * unless the caller parses it to a number first.
	 */
	private String order;						//显示排序
	private String type;//类型标记

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl_identifier() {
		return url_identifier;
	}

	public void setUrl_identifier(String url_identifier) {
		this.url_identifier = url_identifier;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getHome_icon() {
		return home_icon;
	}

	public void setHome_icon(String home_icon) {
		this.home_icon = home_icon;
	}

	public String getHome_icon_tapped() {
		return home_icon_tapped;
	}

	public void setHome_icon_tapped(String home_icon_tapped) {
		this.home_icon_tapped = home_icon_tapped;
	}

	public String getVouch() {
		return vouch;
	}

	public void setVouch(String vouch) {
		this.vouch = vouch;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public RecommandAppBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public RecommandAppBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "RecommandAppBean{" +
				"appid='" + appid + '\'' +
				", title='" + title + '\'' +
				", introduce='" + introduce + '\'' +
				", url='" + url + '\'' +
				", url_identifier='" + url_identifier + '\'' +
				", cover='" + cover + '\'' +
				", home_icon='" + home_icon + '\'' +
				", home_icon_tapped='" + home_icon_tapped + '\'' +
				", vouch='" + vouch + '\'' +
				", order='" + order + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
