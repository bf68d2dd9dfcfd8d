/*
 * Shows help pages in a ViewPager backed by HelpAdapter and exposes the "isInit" intent flag,
 * false when the extra is absent, through isInit().
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.HelpAdapter;

public class HelpActivity extends TalentBaseActivity {
	
	private ViewPager pager;
	private boolean isInit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_help);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		pager = (ViewPager)findViewById(R.id.pager);
	}
	
	@Override
	protected void initData() {
		// The flag is read once here and only returned by isInit(); nothing else in this class
		// uses it.
		isInit = getIntent().getBooleanExtra("isInit", false);
		pager.setAdapter(new HelpAdapter(getSupportFragmentManager()));
	}
	
	@Override
	protected void setListener() {}
	
	@Override
	public void onClick(View v) {}
	
	public boolean isInit(){
		return isInit;
	}
}
