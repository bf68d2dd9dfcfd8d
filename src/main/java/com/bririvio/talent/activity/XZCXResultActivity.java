/*
 * Shows a fixed result layout whose only wiring is the title bar, which gets this activity as its
 * back and function handler; initData and onClick do nothing.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.view.TitleLayout;

/**
 * 在职查询结果Activity
 * @ClassName:     XZCXResultActivity.java
 * @PackageName:   com.bririvio.talent.activity
 */

public class XZCXResultActivity extends TalentBaseActivity{

	private TitleLayout title;
	
	@Override
	public void onCreate(Bundle bundle) {
		setContentView(R.layout.ac_xzcx_result);
		super.onCreate(bundle);
	}

	@Override
	protected void initView() {
		title = (TitleLayout) findViewById(R.id.title);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		// Relies on initView having already found the title view.
		title.setBackAndFunc(this);
	}

	@Override
	public void onClick(View v) {

	}

}
