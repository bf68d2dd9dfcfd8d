/*
 * Holds one company from hot-enterprise search results as strings: id, name, scale, nature, home
 * page and whether it has jobs. Scale and nature each pair a value with a ...show display text.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 热门企业搜索结果
 */
public class HotEnterpriseSearchResultBean extends BaseBean<HotEnterpriseSearchResultBean> {
	
	private String companyid;//    公司id
	private String companyname;//  公司名称
	private String scale;//        规模
	private String scaleshow;//    规模显示
	private String property;//     性质
	private String propertyshow;// 性质显示
	/**
	 * The home page address is a plain string; nothing here checks its form.
	 */
	private String companyurl;//   公司主页
	/**
	 * ishavejob is text, not a boolean, so callers compare it as a string.
	 */
	private String ishavejob;//   有无职位


	/**
	 * Accessors store and return values unchanged, null included.
	 */
	public String getCompanyid() {
		return companyid;
	}


	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getCompanyname() {
		return companyname;
	}


	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}


	public String getScale() {
		return scale;
	}


	public void setScale(String scale) {
		this.scale = scale;
	}
	

	public String getScaleshow() {
		return scaleshow;
	}


	public void setScaleshow(String scaleshow) {
		this.scaleshow = scaleshow;
	}


	public String getProperty() {
		return property;
	}


	public void setProperty(String property) {
		this.property = property;
	}


	public String getPropertyshow() {
		return propertyshow;
	}


	public void setPropertyshow(String propertyshow) {
		this.propertyshow = propertyshow;
	}


	public String getCompanyurl() {
		return companyurl;
	}


	public void setCompanyurl(String companyurl) {
		this.companyurl = companyurl;
	}


	public String getIshavejob() {
		return ishavejob;
	}


	public void setIshavejob(String ishavejob) {
		this.ishavejob = ishavejob;
	}


	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public HotEnterpriseSearchResultBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public HotEnterpriseSearchResultBean values2Bean(ContentValues values) {
		return null;
	}
	@Override
	public String toString() {
		// Prints all eight fields in declaration order.
		return "HotEnterpriseSearchResultBean{" +
				"companyid='" + companyid + '\'' +
				", companyname='" + companyname + '\'' +
				", scale='" + scale + '\'' +
				", scaleshow='" + scaleshow + '\'' +
				", property='" + property + '\'' +
				", propertyshow='" + propertyshow + '\'' +
				", companyurl='" + companyurl + '\'' +
				", ishavejob='" + ishavejob + '\'' +
				'}';
	}
}
