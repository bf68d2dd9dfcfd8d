/*
 * Shows a two-tab screen in which a radio group swaps the content of the flContent frame between a
 * notice fragment and a news fragment. initView builds a FragmentChangeManager, registers both
 * fragment classes under string tags and shows the notice tab. setListener then maps each radio
 * button id to its tag. setListener reads tl and rgTab, so initView must have run before it.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.fragment.NewsFragment;
import com.bririvio.talent.fragment.NoticeFragment;
import com.bririvio.talent.util.FragmentChangeManager;
import com.bririvio.talent.view.TitleLayout;

/**
 * 
 * Title: 工作管理-职场咨讯Activity
 * 
 */
public class WorksInforActivity extends TalentBaseActivity {
	private TitleLayout tl;
	private RadioGroup rgTab;
	private FragmentChangeManager manager;

	/**
	 * The same tag string must be used in addFragment and in onFragmentChanged, because the
	 * manager finds each fragment by it.
	 */
	private static final String FRAG_TAG_NOTICE = "notice";
	private static final String FRAG_TAG_NEWS = "news";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.workplace_information);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		tl = (TitleLayout) findViewById(R.id.tl);

		manager = new FragmentChangeManager(this, R.id.flContent);
		manager.addFragment(FRAG_TAG_NOTICE, NoticeFragment.class, null);
		manager.addFragment(FRAG_TAG_NEWS, NewsFragment.class, null);
		manager.onFragmentChanged(FRAG_TAG_NOTICE);
		rgTab = (RadioGroup) findViewById(R.id.rg_tab);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);

		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				switch (checkId) {
				case R.id.rg_notice:
					manager.onFragmentChanged(FRAG_TAG_NOTICE);
					break;

				case R.id.rg_news:
					manager.onFragmentChanged(FRAG_TAG_NEWS);
					break;
				}
			}
		});

	}

}
