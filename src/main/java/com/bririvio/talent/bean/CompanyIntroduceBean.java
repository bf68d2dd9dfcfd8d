/*
 * Carries a company profile as strings: id, name, nature, scale, industry, address, description
 * and map coordinates. Nature, scale and industry each pair a value field with a matching ...show
 * field holding display text. JAndCIntroduceBean nests this bean next to a JobIntroduceBean.
 * BaseBean.toJSON writes all these fields through Gson.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 企业简介
 */
public class CompanyIntroduceBean extends BaseBean<CompanyIntroduceBean>{

	/**
	 * toJSON uses field names as JSON keys exactly as written, spelling included, so renaming a
	 * field changes its key.
	 */
	private String copid;//      公司id
	private String companynname;//公司名称
	private String property;//    性质
	/**
	 * Each ...show field is independent of its value field; setting one does not update the other.
	 */
	private String propertyshow; //性质显示
	private String scale;//       规模
	private String scaleshow;//   规模显示
	private String industry;//    行业
	private String industryshow;//行业显示
	private String address;//     地址名称
	private String description;// 描述
	/**
	 * Longitude and latitude are kept as text and must be parsed before any numeric use.
	 */
	private String longitude;//   经度
	private String latitude;//    纬度
	
	/**
	 * Accessors store and return values unchanged, null included.
	 */
	public String getCopid() {
		return copid;
	}


	public void setCopid(String copid) {
		this.copid = copid;
	}

	
	public String getCompanynname() {
		return companynname;
	}


	public void setCompanynname(String companynname) {
		this.companynname = companynname;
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


	public String getIndustry() {
		return industry;
	}


	public void setIndustry(String industry) {
		this.industry = industry;
	}


	public String getIndustryshow() {
		return industryshow;
	}


	public void setIndustryshow(String industryshow) {
		this.industryshow = industryshow;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}

	
	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public String getLongitude() {
		return longitude;
	}


	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}


	public String getLatitude() {
		return latitude;
	}


	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		// Prints all twelve fields by name; a null field shows as the text null.
		return "CompanyIntroduceBean{" +
				"copid='" + copid + '\'' +
				", companynname='" + companynname + '\'' +
				", property='" + property + '\'' +
				", propertyshow='" + propertyshow + '\'' +
				", scale='" + scale + '\'' +
				", scaleshow='" + scaleshow + '\'' +
				", industry='" + industry + '\'' +
				", industryshow='" + industryshow + '\'' +
				", address='" + address + '\'' +
				", description='" + description + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				'}';
	}

	@Override
	public CompanyIntroduceBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public CompanyIntroduceBean values2Bean(ContentValues values) {
		return null;
	}
}
