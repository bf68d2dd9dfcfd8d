/*
 * Holds one API test entry: a display title, the address text shown to the tester, the URL that is
 * posted to, optional request parameters and a request state. It implements Serializable so
 * TestInterfaceActivity can pass a whole entry to TestInterfaceSingleActivity as an Intent extra.
 */
package com.bririvio.talent.test.interface_;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

/**
 * 用于测试所有接口数据存放
 */

public class TestInterfaceBean implements Serializable{
	private String title;// 接口名称
	private String content;// 接口地址文字
	private String NIAddress;//实际访问的接口
	/**
	 * Null unless set through the setter or addRequestParams; TestInterfaceSingleActivity then
	 * shows "无" and sends a new empty RequestParams instead.
	 */
	private RequestParams requestParams;
	/**
	 * 0 until set: TestInterfaceActivity writes 1 when a batch starts, then 2 or 3 when that row's
	 * request succeeds or fails.
	 */
	private int state;//请求状态
	
	
	public RequestParams getRequestParams() {
		return requestParams;
	}
	public void setRequestParams(RequestParams requestParams) {
		this.requestParams = requestParams;
	}
	/**
	 * This constructor leaves NIAddress null and state 0.
	 */
	public TestInterfaceBean(String title, String content) { 
		this.title = title;
		this.content = content;
	}
	/**
	 * Same as setRequestParams but returns this, so a bean can be created and given params in one
	 * expression.
	 */
	public TestInterfaceBean addRequestParams(RequestParams requestParams){
		this.requestParams = requestParams;
		return this;
	}
	public TestInterfaceBean(String title, String content, String NIAddress,
			int state) { 
		this.title = title;
		this.content = content;
		this.NIAddress = NIAddress;
		this.state = state;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getNIAddress() {
		return NIAddress;
	}
	public void setNIAddress(String nIAddress) {
		NIAddress = nIAddress;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	@Override
	public String toString() {
		return "TestInterfaceBean{" +
				"title='" + title + '\'' +
				", content='" + content + '\'' +
				", NIAddress='" + NIAddress + '\'' +
				", state=" + state +
				'}';
	}
}
