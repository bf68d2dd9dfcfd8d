/*
 * Read-only holder for one letter from the news box, with the same five fields as
 * ManagetLetterBean; fromPersonal copies them across one by one. Because it implements
 * Serializable with a fixed serialVersionUID of 1, it can be put into an Intent or Bundle.
 */
package com.bririvio.personal.bean;

import java.io.Serializable;

/**
 * The news box's copy of an HR manager letter, turned into ManagetLetterBean by
 * ManagetLetterBean.fromPersonal.
 */
public class TalentManagetLetterBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String msgid;       //信件id
	private String title;       //主题
	private String source;      //发件人
	private String sendtime;    //发送时间（秒）
	private String url;         //信件内容

	public String getMsgid() {
		return msgid;
	}

	public String getTitle() {
		return title;
	}

	public String getSource() {
		return source;
	}

	public String getSendtime() {
		return sendtime;
	}

	public String getUrl() {
		return url;
	}
}
