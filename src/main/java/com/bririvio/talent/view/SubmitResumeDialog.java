/*
 * A confirmation dialog with a message and two image buttons. Cancel dismisses it, while OK does
 * nothing until the caller passes a listener. tvTitle must already have been assigned by initView
 * when super returns, since the constructor writes the message into it next.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.itotem.android.base.ItotemBaseDialog;
import com.bririvio.talent.R;

public class SubmitResumeDialog extends ItotemBaseDialog {

	private TextView tvTitle;
	private ImageButton ibtnOk;
	private ImageButton ibtnCancel;
	
	public SubmitResumeDialog(Context context, String noteStr) {
		super(context, R.layout.dialog_submit_resume);
		tvTitle.setText(noteStr);
	}

	@Override
	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ibtnOk = (ImageButton) findViewById(R.id.ibtnOk);
		ibtnCancel = (ImageButton) findViewById(R.id.ibtnCancel);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		ibtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * The dialog does not dismiss itself on OK, so the given listener must call dismiss if the
	 * dialog should close.
	 */
	public void setOKListener(View.OnClickListener l){
		ibtnOk.setOnClickListener(l);
	}
}
