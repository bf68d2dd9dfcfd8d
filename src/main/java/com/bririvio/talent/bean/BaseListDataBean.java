/*
 * One page of a list reply. total and limit arrive as text and must be parsed before any
 * arithmetic; total "45" with limit "20" means three pages. IndexActivity takes getList() as its
 * ads.
 */
package com.bririvio.talent.bean;

import java.util.ArrayList;

/**
 * 分页列表数据 {"total": "…", "limit": "…", "list": […]}
 */
public class BaseListDataBean<T> {

	private String total;           //总条数
	private String limit;           //每页条数
	private ArrayList<T> list;      //本页数据

	public String getTotal() {
		return total;
	}

	public String getLimit() {
		return limit;
	}

	public ArrayList<T> getList() {
		return list;
	}

	@Override
	public String toString() {
		return "BaseListDataBean{" +
				"total='" + total + '\'' +
				", limit='" + limit + '\'' +
				", list=" + list +
				'}';
	}
}
