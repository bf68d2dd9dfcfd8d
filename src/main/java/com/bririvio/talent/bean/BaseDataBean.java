/*
 * Generic reply wrapper: result carries the status text and data the payload, whose type T each
 * request fixes, such as a BaseListDataBean for paged lists.
 */
package com.bririvio.talent.bean;

/**
 * 接口返回的外层数据 {"result": "1", "data": …}
 */
public class BaseDataBean<T> {

	private String result;    //"1" 为成功
	private T data;           //返回的数据

	public String getResult() {
		return result;
	}

	public T getData() {
		return data;
	}

	@Override
	public String toString() {
		return "BaseDataBean{" +
				"result='" + result + '\'' +
				", data=" + data +
				'}';
	}
}
