/*
 * Shows a dialog with three rows. Cancel just closes it. Record opens VideoActivity and choose
 * opens ChooseVideoActivity, and each of those two closes the dialog after starting its activity.
 * setListener uses the row fields that initView assigns, so it must run after initView.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.itotem.android.base.ItotemBaseDialog;
import com.bririvio.talent.R;
import com.bririvio.talent.activity.ChooseVideoActivity;
import com.bririvio.talent.activity.VideoActivity;

public class ChooseDialog extends ItotemBaseDialog implements View.OnClickListener {

	Context mcontext;
	RelativeLayout rl_cancel, rl_record, rl_choose;

	public ChooseDialog(Context context) {
		super(context, R.layout.choose_v_dialog);
		this.mcontext = context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initView() {
		rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
		rl_record = (RelativeLayout) findViewById(R.id.rl_record);
		rl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		rl_cancel.setOnClickListener(this);
		rl_record.setOnClickListener(this);
		rl_choose.setOnClickListener(this);
	}

	/**
	 * The Intent is built with the dialog's own context but started through the context passed to
	 * the constructor. target may be any Activity class.
	 */
	public void startAct(@SuppressWarnings("rawtypes") Class target) {
		Intent intent = new Intent(getContext(), target);
		mcontext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cancel:
			dismiss();
			break;
		case R.id.rl_record:
			startAct(VideoActivity.class);
			dismiss();
			break;
		case R.id.rl_choose:
			startAct(ChooseVideoActivity.class);
			dismiss();
			break;
		default:
			break;
		}
	}

}
