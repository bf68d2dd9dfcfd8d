/*
 * An HR manager letter in the form the talent screens use, such as the rows of
 * ManageLetterrAdapter, where msgid also names the letter's read flag. Letters from the personal
 * center's news box come in through fromPersonal.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.bririvio.personal.bean.TalentManagetLetterBean;

/**
 * 人事经理来信
 */
public class ManagetLetterBean extends BaseBean<ManagetLetterBean> {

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

	/**
	 * 个人中心消息盒子里的同一封信转成本类
	 */
	public static ManagetLetterBean fromPersonal(TalentManagetLetterBean bean) {
		// All five fields are copied one for one, so a converted letter keeps its msgid. It
		// therefore uses the same read-flag key in ManageLetterrAdapter as the same letter fetched
		// here directly.
		ManagetLetterBean letter = new ManagetLetterBean();
		letter.msgid = bean.getMsgid();
		letter.title = bean.getTitle();
		letter.source = bean.getSource();
		letter.sendtime = bean.getSendtime();
		letter.url = bean.getUrl();
		return letter;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public ManagetLetterBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ManagetLetterBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public String toString() {
		return "ManagetLetterBean{" +
				"msgid='" + msgid + '\'' +
				", title='" + title + '\'' +
				", source='" + source + '\'' +
				", sendtime='" + sendtime + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
