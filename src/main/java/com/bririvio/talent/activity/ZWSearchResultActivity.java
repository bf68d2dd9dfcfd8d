/*
 * Shows job search results by hosting a ZWSearchResultFragment in the flContent frame. onCreate
 * reads the search type, key and industry from the launching Intent before super.onCreate.
 * initView then passes them to the fragment in its argument bundle. Each onResume reloads user
 * info through DeliverCollectUtil and, on its search callback, asks the fragment to refresh.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.fragment.ZWSearchResultFragment;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.view.TitleLayout;

/**
 * 
 * Title: 职位搜索结果Activity
 * 
 */
public class ZWSearchResultActivity extends TalentBaseActivity {

	private static final String TAG = "** ZWSearchResultActivity ** ";
	private TitleLayout title;
	private ListView lvSearchResult;
	private String type;
	public static final String KEY = "key";
	private String key;
	public static final String TYPE = "type";
	public static final String INDUSTRY = "industry";
	private String indestry;

	public final static String PID = "pid";
	private TalentBaseFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_other_position);
		// Missing extras come back as null and are passed on to the fragment as null.
		type = getIntent().getStringExtra(TYPE);
		key = getIntent().getStringExtra(KEY);
		indestry = getIntent().getStringExtra(INDUSTRY);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		DeliverCollectUtil.initUserInfo(ZWSearchResultActivity.this,
				new DeliverCollectUtil.InitUserCallBack() {

					@Override
					public void onSearchSuc() {
						// Guards the case where the fragment has not been created yet.
						if (fragment != null) {
							fragment.refreshData();
						}
					}

					@Override
					public void onSuccess() {

					}
				});
		super.onResume();
	}

	@Override
	protected void initView() {
		title = (TitleLayout) findViewById(R.id.title);

		fragment = new ZWSearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY, key);
		bundle.putString(TYPE, type);
		// The industry value is stored under the literal key "indestry", not under INDUSTRY
		// ("industry"), so the fragment must read it under that spelling.
		bundle.putString("indestry", indestry);
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.flContent, fragment).commit();
	}

	@Override
	protected void initData() {
		title.setTitleName("搜索结果");
	}

	@Override
	protected void setListener() {
		title.setBackAndFunc(this);
	}

}
