/*
 * Supplies the help pager with five HelpFragment pages, each told its index as the "pageNum"
 * argument in text form, "0" to "4".
 */
package com.bririvio.talent.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bririvio.talent.fragment.HelpFragment;

/**
 * 帮助页Adapter，五页
 */
public class HelpAdapter extends FragmentPagerAdapter {

	public HelpAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter asks for a page only when it holds none for that position, so each
		// page's fragment is made once and then kept.
		HelpFragment fragment = new HelpFragment();
		Bundle bundle = new Bundle();
		bundle.putString("pageNum", String.valueOf(position));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return 5;
	}

}
