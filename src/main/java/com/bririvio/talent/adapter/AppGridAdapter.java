/*
 * Fills each cell of an app grid with a MoreAppView, reusing the view the grid hands back and
 * binding it to the RecommandAppBean at that position.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.RecommandAppBean;
import com.bririvio.talent.view.MoreAppView;

public class AppGridAdapter extends TalentBaseAdapter<RecommandAppBean> {

	public AppGridAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreAppView view = convertView == null ? new MoreAppView(mContext) : (MoreAppView) convertView;
		
		view.setData(getItem(position));
		return view;
	}

}
