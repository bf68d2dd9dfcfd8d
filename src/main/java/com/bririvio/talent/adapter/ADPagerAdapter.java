/*
 * Feeds the home-page ad pager: each page is a fresh IndexAdPagerFragment whose arguments carry
 * one ADBean under the key "bean". setData swaps in the list and calls notifyDataSetChanged so
 * that the pager asks for the count and the pages again.
 */
package com.bririvio.talent.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.itotem.android.utils.LogUtil;
import com.bririvio.talent.bean.ADBean;
import com.bririvio.talent.fragment.IndexAdPagerFragment;

import java.util.ArrayList;

/**
 * 首页广告栏Adapter
 * 
 * @ClassName: ADPagerAdapter.java
 * @PackageName: com.bririvio.talent.adapter
 */

public class ADPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<ADBean> data;
	private static final String TAG = "** ADPagerAdapter ** ";
	
	public ADPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setData(ArrayList<ADBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}
	
	@Override
	public Fragment getItem(int position) {
		LogUtil.e(TAG + "getItem");
		IndexAdPagerFragment fragment = new IndexAdPagerFragment();
		Bundle bundle = new Bundle();
		// With null or empty data the page gets an empty bundle with no "bean", which is the
		// placeholder case.
		if (data != null && data.size() > 0) {
			bundle.putSerializable("bean", data.get(position));
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		// With no data the pager still shows one page, the placeholder: null or an empty list
		// gives 1, while three beans give 3.
		return (data == null || data.size() == 0) ? 1 : data.size();
	}

}
