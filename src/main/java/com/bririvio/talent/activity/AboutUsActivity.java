/*
 * Shows a static about page whose title bar back and function buttons route to this activity, and
 * whose phone icon opens the dialer with a fixed number.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.view.TitleLayout;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends TalentBaseActivity{
	private TitleLayout titleLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_about_us);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleLayout = (TitleLayout)findViewById(R.id.title);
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
    	switch (v.getId()) {
		case R.id.imavTel:
			try {
				Intent intent = new Intent();
				// ACTION_DIAL only pre-fills the dialer, so no call permission is needed. Failures
				// such as having no dialer app are caught and printed.
				intent.setAction("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:055501234567"));
				startActivity(intent);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
