/*
 * Shows one HR letter passed in the "data" extra, then tells the server the letter was read. After
 * the server confirms, the letter's id is recorded locally through IsReadManagerUtil.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.bririvio.personal.bean.TalentManagetLetterBean;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.ManagetLetterBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.IsReadManagerUtil;
import com.bririvio.talent.view.TitleLayout;

import java.io.Serializable;

/**
 * 功能描述: 人事经理来信详情页
 */
public class ManagerLetterInfoActivity extends TalentBaseActivity {

	private static final String TAG = "** ManagerLetterInfoActivity ** ";
	private TitleLayout title;
	private TextView tvZhuTi;
	private TextView tvForm;
	private TextView tvTime;
	private TextView tvContent;
	private ManagetLetterBean data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_manager_letter_info);
		// Accepts either bean type. A TalentManagetLetterBean is converted with fromPersonal. Any
		// other extra, or none, leaves data null, so initData shows nothing and sends no read
		// request.
		Serializable s = getIntent().getSerializableExtra("data");
		if (s instanceof TalentManagetLetterBean) {
			TalentManagetLetterBean bean = (TalentManagetLetterBean) s;
			data = ManagetLetterBean.fromPersonal(bean);
		}
		if (s instanceof ManagetLetterBean) {
			data = (ManagetLetterBean) s;
		}
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initView() {
		title = (TitleLayout) findViewById(R.id.title);
		tvZhuTi = (TextView) findViewById(R.id.tvZhuTi);
		tvForm = (TextView) findViewById(R.id.tvForm);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	protected void initData() {
		if (data != null) {
			LogUtil.e(TAG + "显示的数据 == " + data.toString());
			tvZhuTi.setText(data.getTitle());
			tvForm.setText(data.getSource());
			// sendtime is treated as seconds and multiplied by 1000 to give milliseconds for the
			// formatter. A non-numeric value makes Long.parseLong throw NumberFormatException.
			tvTime.setText(PublicUtil.timeStamp2DateFormatString(Long.parseLong(data.getSendtime()) * 1000, "yyyy-MM-dd"));
			// The body text view is filled from the bean's url field.
			tvContent.setText(data.getUrl());

			setHasRead(data.getMsgid());
		}
	}

	/**
	 * 设置信件为已读
	 * @param  msgid
	 */
	private void setHasRead(final String msgid) {
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("userid", mSPUtil.getCommonId());
		ps.putParams("msgid", msgid);
		netRequest.hr_msgUpdate(TAG + "人事经理来信设为已读", mContext, ps, false, new TalentNetRequest.HttpRequestCallback<Integer>() {
			@Override
			public void result(Integer o) {
				// Runs only when the read request succeeds; errors and empty results are ignored.
				// The local key is the prefix plus the id, so msgid "42" is stored as
				// "ManagetLetterBean42".
				IsReadManagerUtil.setRead("ManagetLetterBean" + msgid);
			}

			@Override
			public void error() {

			}

			@Override
			public void noData() {

			}
		});
	}

	@Override
	protected void setListener() {
		title.setBackAndFunc(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
