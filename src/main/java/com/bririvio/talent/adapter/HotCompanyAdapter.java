/*
 * Pages a list of enterprise or training institution pictures. Every page fragment receives the
 * whole list, its own page index and the page type, so this adapter never splits the list itself.
 */
package com.bririvio.talent.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bririvio.talent.bean.HotEnterpriseBean;
import com.bririvio.talent.fragment.HotCompanyFragment;

import java.util.ArrayList;

/**
 * 热门企业 / 培训机构图片Adapter，每页九个
 */
public class HotCompanyAdapter extends FragmentStatePagerAdapter {
	private ArrayList<HotEnterpriseBean> data;
	/**
	 * "1" 热门企业，点击打开企业详情；"2" 培训机构，不可点击
	 */
	private String thisPageType;

	public HotCompanyAdapter(FragmentManager fm, String thisPageType) {
		// FragmentStatePagerAdapter drops pages that leave the screen and rebuilds them through
		// getItem, so a rebuilt page gets the list as it stands at that moment.
		super(fm);
		this.thisPageType = thisPageType;
	}

	public void setDatas(ArrayList<HotEnterpriseBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		HotCompanyFragment fragment = new HotCompanyFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		bundle.putInt("position", position);
		bundle.putString("thisPageType", thisPageType);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * (size + 8) / 9 rounds up: 1 to 9 items make one page and 10 items make two.
	 */
	@Override
	public int getCount() {
		// 页数与页码圆点相同：20条为 3 页，18条为 2 页；数据返回前没有页
		return data == null ? 0 : (data.size() + 8) / 9;
	}

}
