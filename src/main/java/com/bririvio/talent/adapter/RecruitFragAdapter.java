/*
 * Pages through fragments made by the caller, in list order, keeping the list as given and using
 * its size as the page count. FragmentPagerAdapter keeps each fragment once it has been added, so
 * returning to a page shows the same instance.
 */
package com.bririvio.talent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 人才招聘会Adapter，显示调用者给的fragment
 */
public class RecruitFragAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public RecruitFragAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
