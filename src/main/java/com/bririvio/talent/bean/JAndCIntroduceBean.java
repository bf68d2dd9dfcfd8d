/*
 * Joins a job's details and its company's profile in one bean, a JobIntroduceBean under position
 * and a CompanyIntroduceBean under company. Either may be null, since nothing here fills them.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 职业信息详情与企业简介
 */
public class JAndCIntroduceBean extends BaseBean<JAndCIntroduceBean>{
	
	private JobIntroduceBean position;
	private CompanyIntroduceBean company;
	
	public JobIntroduceBean getPosition() {
		return position;
	}


	public void setPosition(JobIntroduceBean position) {
		this.position = position;
	}


	public CompanyIntroduceBean getCompany() {
		return company;
	}


	public void setCompany(CompanyIntroduceBean company) {
		this.company = company;
	}


	@Override
	public String toString() {
		// Prints both nested beans through their own toString methods.
		return "JAndCIntroduceBean{" +
				"position=" + position +
				", company=" + company +
				'}';
	}

	@Override
	public JAndCIntroduceBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public JAndCIntroduceBean values2Bean(ContentValues values) {
		return null;
	}
}
