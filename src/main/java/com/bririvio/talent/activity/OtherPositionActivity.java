/*
 * Shows a company's other positions. It reads pid, cid and companyName from the intent, hosts an
 * OtherPositionFragment that receives pid and cid, and uses the company name as the title. On
 * every resume it reloads user info through DeliverCollectUtil. When that reports onSearchSuc, it
 * asks the fragment to refreshData.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.fragment.OtherPositionFragment;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.view.TitleLayout;

public class OtherPositionActivity extends TalentBaseActivity {

	private static final String TAG = "** OtherPositionActivity ** ";
	//组件
	private TitleLayout title;
	private String pid;
	private String cid;
	private String companyName;
	/**
	 * Kept so the resume callback can refresh the fragment. It stays null until initView assigns
	 * it.
	 */
	private TalentBaseFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_other_position);
		pid = getIntent().getStringExtra("pid");
		cid = getIntent().getStringExtra("cid");
		companyName = getIntent().getStringExtra("companyName");
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onResume() {
		DeliverCollectUtil.initUserInfo(this, new DeliverCollectUtil.InitUserCallBack() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onSearchSuc() {
				// Guarded because the callback may run while fragment is still null, as it is
				// before initView assigns it.
				if(fragment != null) {
					fragment.refreshData();

				}
			}
		});
		super.onResume();
	}

	@Override
	protected void initView() {
		title = (TitleLayout) findViewById(R.id.title);

		fragment = new OtherPositionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("cid", cid);
		fragment.setArguments(bundle);

		getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
	}

	@Override
	protected void initData() {
		title.setTitleName(companyName);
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
