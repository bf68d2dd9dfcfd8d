/*
 * Edits the resume's free-text self-evaluation. The text is prefilled from the MyResumeBean in the
 * "bean" extra, and a watcher started in initView keeps a remaining-characters counter and caps
 * the length. onFunc posts the text with Resume_Api_SaveSelfCom and closes the screen on success.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.WorkIdBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;

public class EvaluationAct extends TalentBaseActivity{
	private static final String TAG = "** EvaluationAct ** ";
	
	TitleLayout tl;
	
	EditText et;
	
	/** 总字数限制  */
	int num = 20;
	private MyResumeBean myResumeBean;
	/**
	 * Latest text seen by onTextChanged, which runs before afterTextChanged for the same edit, so
	 * the limit check reads the text including the new input.
	 */
	private CharSequence temp;  
	private int selectionStart;  
	private int selectionEnd;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		myResumeBean = (MyResumeBean)getIntent().getSerializableExtra("bean");
		setContentView(R.layout.evaluation);
		super.onCreate(savedInstanceState);
	}
	TextView tv_num;
	@Override
	protected void initView() {
		tl = (TitleLayout)findViewById(R.id.title);
		et = (EditText) findViewById(R.id.et_evaluation);
		tv_num = (TextView)findViewById(R.id.tv_num);
		// The watcher is attached here, before initData sets the prefilled text, so that text also
		// passes through it.
		editChange();
	}

	@Override
	protected void initData() {
		if (myResumeBean != null && myResumeBean.getList() != null) {
			et.setText(myResumeBean.getList().getSelf_comment());
		}
	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);
	}
	@Override
	public void onClick(View v) {
	}
	@Override
	public void onFunc() {
		if(!(et.getText() == null)){
			// Empty input only shows a toast; nothing is sent.
			if(TextUtils.isEmpty(et.getText().toString())){
				ToastAlone.show(mContext, "请输入自我评价");
			}else{
				ParamsHashMap ps = new ParamsHashMap();
				ps.putParams("userid", mSPUtil.getCommonId());
				// The resume ID comes from the same per-user key, "resume_id" plus the common ID.
				ps.putParams("rid",spUtil.getString("resume_id"+mSPUtil.getCommonId(), ""));
				ps.putParams("content", et.getText().toString());
				netRequest.Resume_Api_SaveSelfCom(TAG+"保存自我评价", mContext, ps, true,new TalentNetRequest.HttpRequestCallback<WorkIdBean>() {
					@Override
					public void result(WorkIdBean t) {
						ToastAlone.show(mContext, "自我评价保存成功");
						// Success closes the screen without a result intent, so the caller gets no
						// data back.
						finish();
					}

					@Override
					public void error() {
						ToastAlone.show(mContext, "自我评价保存失败");
					}

					@Override
					public void noData() {
						
					}
				});
			}
		}
	}
	/** 计算内容长度，ASCII 字符按半个计算 */
	private long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}
	
	private void editChange(){
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The remaining count is num minus the raw character count, e.g. 15 characters out
				// of 20 shows 5.
				int hasnum = num - s.length();
				tv_num.setText("还可以输入字符" + hasnum);
				selectionStart = et.getSelectionStart();
				selectionEnd = et.getSelectionEnd();
				if (temp.length() > num) {
					// When over the limit, this removes the character just before the cursor, plus
					// any selection, so typing a 21st character at the end deletes it. setText
					// then runs the watcher again and the counter is redrawn.
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					et.setText(s);
					et.setSelection(tempSelection);
				}
			}
		});
	}
}
