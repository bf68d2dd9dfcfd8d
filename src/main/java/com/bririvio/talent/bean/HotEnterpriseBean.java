/*
 * One picture cell of the hot enterprise or training institution pager; HotCompanyAdapter hands
 * whole lists of these to its page fragments. It carries two company ids, companyid for the
 * company itself and pid for its job list, so the code sending a request must pick the one that
 * request expects.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 热门企业 / 培训机构图片
 */
public class HotEnterpriseBean extends BaseBean<HotEnterpriseBean> {

	private String companyid;    //企业id
	private String pid;          //企业职位列表用的企业id
	private String name;         //企业名称
	private String image_url;    //图片地址

	public String getCompanyid() {
		return companyid;
	}

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getImage_url() {
		return image_url;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public HotEnterpriseBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public HotEnterpriseBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "HotEnterpriseBean{" +
				"companyid='" + companyid + '\'' +
				", pid='" + pid + '\'' +
				", name='" + name + '\'' +
				", image_url='" + image_url + '\'' +
				'}';
	}
}
