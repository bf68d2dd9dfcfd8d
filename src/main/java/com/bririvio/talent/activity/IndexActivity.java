/*
 * Home screen that pages through ads fetched from the server, draws a row of dots marking the
 * current ad, shows the saved reply total as a badge and opens a feature screen for each home
 * button. The ad pager gets a new adapter with no data in initData. Only when the ad request
 * answers are the list, the adapter and the dots filled in, and from then on the page listener
 * redraws the dots on every swipe. Back is handed to TalentApplication.exit rather than to the
 * default handling.
 */
package com.bririvio.talent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.bririvio.personal.activity.LoginActivity;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentApplication;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.ADPagerAdapter;
import com.bririvio.talent.bean.ADBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.SPKey;

import java.util.ArrayList;

/**
 * @desc 首页
 */
public class IndexActivity extends TalentBaseActivity {
	private final static String TAG = "** IndexActivity ** ";
	private ViewPager adPager;
	private LinearLayout llCircularFlag;
	private TextView tv_num;
	private ADPagerAdapter adapter;
	/**
	 * Ads from the latest response, null until the first answer arrives; its size is the number of
	 * dots drawn.
	 */
	private ArrayList<ADBean> data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_index);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 进入个人中心登录
	 */
	public static void turn2Login(Context context) {
		// Static, so it needs only a Context; onClick uses it for the personal center button.
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	@Override
	protected void initView() {
		adPager = (ViewPager) findViewById(R.id.adPager);
		llCircularFlag = (LinearLayout) findViewById(R.id.llCircularFlag);
		tv_num = (TextView) findViewById(R.id.tv_num);
	}

	@Override
	protected void initData() {
		adapter = new ADPagerAdapter(getSupportFragmentManager());
		adPager.setAdapter(adapter);
		// The request sends no parameters, and error and noData leave the pager and the dots as
		// they were before the answer.
		netRequest.TalentService_Api_SelectTalentAd(TAG, mContext, new ParamsHashMap(), false, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<ADBean>>() {
					@Override
					public void result(BaseListDataBean<ADBean> adBeanBaseListDataBean) {
						// The returned page of ads replaces any earlier list, and setData gives
						// the same list to the pager adapter, so the pages and the dots count the
						// same items.
						data = adBeanBaseListDataBean.getList();
						adapter.setData(data);
						// Set again so that the placeholder page is replaced by the ads' pages.
						adPager.setAdapter(adapter);
						// Dot 0 is marked because, once the adapter is set anew, the pager shows
						// its first page.
						setImavFlag(0);
					}

					@Override
					public void error() {
					}

					@Override
					public void noData() {
					}
				});
	}

	@Override
	protected void setListener() {
		// onPageSelected gets the new page index, which is also the index of the dot to mark: a
		// swipe from the first to the second of three ads gives grey, blue, grey.
		adPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				setImavFlag(pos);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 简历中心保存的回复总数
		int total = Integer.parseInt(PublicUtil.isNum(spUtil.getString(SPKey.Total, "0")));
		// The badge shows only for a positive total, so "3" shows 3 and "0" hides it. Because this
		// runs on every resume, a total changed on another screen appears on return.
		tv_num.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
		tv_num.setText(String.valueOf(total));
	}

	@Override
	public void onClick(View v) {
		// Every case starts a new screen on top of this one; ids not listed fall through and do
		// nothing.
		switch (v.getId()) {
		case R.id.btnBririVioPersonal:
			turn2Login(mContext);
			break;
		case R.id.btnMore:
			startActivity(new Intent(mContext, MoreActivity.class));
			break;
		case R.id.btnQZYP:
			startActivity(new Intent(mContext, QZYPActivity.class));
			break;
		case R.id.btnJLZX:
			startActivity(new Intent(mContext, ResumeCenterActivity.class));
			break;
		case R.id.btnRCZPH:
			startActivity(new Intent(mContext, TalentRecruitActivity.class));
			break;
		case R.id.btnRMQY:
			startActivity(new Intent(mContext, HotCompanyActivity.class));
			break;
		case R.id.btnRCFW:
			startActivity(new Intent(mContext, TalentServerActivity.class));
			break;
		case R.id.btnZCZX:
			startActivity(new Intent(mContext, WorksInforActivity.class));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling does not also run after
		// TalentApplication.exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TalentApplication.exit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置广告导航点
	 */
	private void setImavFlag(int pos) {
		// Old dots are removed first, so each call rebuilds exactly data.size() dots.
		llCircularFlag.removeAllViews();
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are in pixels, 4 px on each side of every dot, and one params object is
		// shared by all dots.
		lllp.setMargins(4, 0, 4, 0);
		lllp.gravity = Gravity.CENTER;
		for (int j = 0; j < data.size(); j++) {
			ImageView iv = new ImageView(mContext);
			// Only the dot at pos is blue; with three ads and pos 2 the dots read grey, grey,
			// blue.
			iv.setImageResource(j == pos ? R.drawable.t_spot_blue : R.drawable.t_spot_grey);
			llCircularFlag.addView(iv, lllp);
		}
	}
}
