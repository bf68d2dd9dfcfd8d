/*
 * Sends user feedback when the title bar's function action fires. Empty feedback text is rejected
 * with a toast. Otherwise the text, a fixed title and an optional contact are posted. On success a
 * toast is shown and the screen closes. The error and no-data callbacks do nothing, so the screen
 * and its text stay as they were.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;

/**
 * @describe 意见反馈
 */
public class IdeaFeedbackActivity extends TalentBaseActivity {
	private final static String TAG = "** IdeaFeedbackActivity ** ";
	private TitleLayout titleLayout;
	private EditText etContent, etEmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_idea_feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleLayout = (TitleLayout) findViewById(R.id.title);
		etContent = (EditText) findViewById(R.id.etContent);
		etEmail = (EditText) findViewById(R.id.etEmail);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		titleLayout.setBackAndFunc(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onFunc() {
		// Only an empty string is rejected; text made only of spaces is still sent.
		if (TextUtils.isEmpty(etContent.getText().toString())) {
			ToastAlone.show(mContext, "请输入反馈内容");
		} else {

			ParamsHashMap ps = new ParamsHashMap(true);
			// Every submission uses this fixed title, and only the content and contact come from
			// the user.
			ps.putParams("title", "昆山人才意见反馈");
			ps.putParams("content", etContent.getText().toString());
			// A blank contact field is sent as an empty string.
			ps.putParams("contact", TextUtils.isEmpty(etEmail.getText().toString()) ? "" : etEmail.getText().toString());
				netRequest.Member_Api_Feedback(TAG + "意见反馈", mContext, ps, true,
						new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
							
							@Override
							public void result(EduIdBean eduIdBean) {
								ToastAlone.show(mContext, "反馈成功");
								// The screen closes only after the server answers with a result,
								// not when the request is sent.
								finish();
							}
							
							@Override
							public void error() {
								
							}
							
							@Override
							public void noData() {
								
							}
						});
		}
	}

}
