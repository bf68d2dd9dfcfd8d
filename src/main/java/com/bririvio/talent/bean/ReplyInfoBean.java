/*
 * Plain holder for two string counts, hr_num and looked_num, with getters, setters and a toString.
 * Unlike the other beans here, it does not extend BaseBean.
 */
package com.bririvio.talent.bean;

public class ReplyInfoBean {
	private String hr_num;
	private String looked_num;
	public String getHr_num() {
		return hr_num;
	}
	public void setHr_num(String hr_num) {
		this.hr_num = hr_num;
	}
	public String getLooked_num() {
		return looked_num;
	}
	public void setLooked_num(String looked_num) {
		this.looked_num = looked_num;
	}
	@Override
	public String toString() {
		return "ReplyInfoBean [hr_num=" + hr_num + ", looked_num=" + looked_num + "]";
	}

}
