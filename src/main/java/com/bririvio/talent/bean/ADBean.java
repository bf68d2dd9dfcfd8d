/*
 * One home-page ad as IndexActivity reads it from the ad list reply; the number of these beans
 * there sets the number of pager dots. The fields are strings with getters only, and toString
 * lists all five for logging.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 首页广告
 */
public class ADBean extends BaseBean<ADBean> {

	private String id;           //广告id
	private String name;         //广告名称
	private String picurl;       //图片地址
	private String endtime;      //结束时间（秒）
	private String contentid;    //关联企业id

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getContentid() {
		return contentid;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public ADBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ADBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "ADBean{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", picurl='" + picurl + '\'' +
				", endtime='" + endtime + '\'' +
				", contentid='" + contentid + '\'' +
				'}';
	}
}
