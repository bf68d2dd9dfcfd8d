/*
 * Shows two recruitment pages in a ViewPager, each a TalentRecruitFragment, with a footer of two
 * dot images that marks the current page. initData builds both fragments, attaches them through
 * RecruitFragAdapter, draws the dots and then asks the server for the last month time. On success
 * that time, in milliseconds, goes to both fragments along with page numbers 1 and 2. The pager
 * starts invisible and is revealed by showPager.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.RecruitFragAdapter;
import com.bririvio.talent.bean.TalentRecruitMonthBean;
import com.bririvio.talent.fragment.TalentRecruitFragment;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;

import java.util.ArrayList;

/**
 * Description:招聘信息界面
 */
public class TalentRecruitActivity extends TalentBaseActivity {
	private static final String TAG = "** TalentRecruitActivity ** ";
	private TitleLayout tl;
	private PullToRefreshListView ptrLv;
	private ListView lv;
	private LinearLayout llFoot;
	private TextView tv_title;
	private ViewPager pager;
	private ArrayList<Fragment> fragments;
	private TalentRecruitFragment firstFrag, secondFrag;
	private TalentRecruitMonthBean monthBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.talent_recrtit);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tl = (TitleLayout) findViewById(R.id.tl);
		pager = (ViewPager) findViewById(R.id.viewpager);
		llFoot = (LinearLayout) findViewById(R.id.llFoot);
		// Stays hidden until showPager runs; in this file only the request's error callback calls
		// it.
		pager.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initData() {
		// Marks the first dot up front, since onPageSelected fires only on later page changes.
		setImavFlag(1);
		fragments = new ArrayList<Fragment>();
		firstFrag = new TalentRecruitFragment();
		secondFrag = new TalentRecruitFragment();
		// List order is page order: firstFrag is page 0 and secondFrag is page 1, which
		// changePage2 relies on.
		fragments.add(firstFrag);
		fragments.add(secondFrag);
		RecruitFragAdapter adapter = new RecruitFragAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);

		requestData();

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Pages count from 0 but setImavFlag counts from 1, so page 1 lights the second
				// dot.
				setImavFlag(position + 1);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);
	}

	@Override
	public void onClick(View v) {

	}

	public void requestData() {
		netRequest.talent_Api_Lasttalenttime(TAG + "最后的月份信息", mContext,
				new ParamsHashMap(), true,
				new TalentNetRequest.HttpRequestCallback<TalentRecruitMonthBean>() {
					@Override
					public void noData() {

					}

					@Override
					public void result(TalentRecruitMonthBean talentRecruitMonthBean) {
						monthBean = talentRecruitMonthBean;
						String m = monthBean.getLasttime();
						// seconds to milliseconds
						long time = Long.parseLong(PublicUtil.isNum(m) + "000");
						// Both fragments get the same time; the first argument tells each one
						// which page it is.
						firstFrag.setTime(1, time);
						secondFrag.setTime(2, time);
					}

					@Override
					public void error() {
						ToastAlone.returnDataError(mContext);
						showPager();
					}
				});
	}

	private void setImavFlag(int pos) {
		// Clearing first keeps the footer at exactly two dots however often this runs.
		llFoot.removeAllViews();
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lllp.setMargins(8, 0, 8, 0);
		lllp.gravity = Gravity.CENTER;

		for (int j = 0; j < 2; j++) {
			// The dot whose 1-based index equals pos is grey and the other is white; a pos outside
			// 1..2 leaves both white.
			if (j + 1 == pos) {
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(R.drawable.t_hot_company_grey);
				llFoot.addView(iv, lllp);
			} else {
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(R.drawable.t_hot_company_white);
				llFoot.addView(iv, lllp);
			}
		}
	}

	public void changePage2() {
		// Index 1 is secondFrag; when the page actually changes, onPageSelected also updates the
		// dots.
		pager.setCurrentItem(1);
	}

	public void showPager() {
		pager.setVisibility(View.VISIBLE);
	}

}
