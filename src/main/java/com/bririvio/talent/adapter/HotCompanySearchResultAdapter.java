/*
 * Renders hot-company search results as rows showing the company name, recruiting scale and
 * company property. The row's child views are cached in a ViewHolder kept in the row's tag, so
 * recycled rows skip the findViewById lookups.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.HotEnterpriseSearchResultBean;

import java.util.ArrayList;

/**
 * 
 * Title:热门搜索结果adapter
 * 
 */
public class HotCompanySearchResultAdapter extends
		TalentBaseAdapter<HotEnterpriseSearchResultBean> {

	public HotCompanySearchResultAdapter(Context context,
			ArrayList<HotEnterpriseSearchResultBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.lv_item_hot_company, null);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.tvScale = (TextView) convertView
					.findViewById(R.id.tvScale);
			viewHolder.tvProperty = (TextView) convertView
					.findViewById(R.id.tvProperty);
			viewHolder.margin_view = convertView.findViewById(R.id.margin_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Text is only set when the list has items; with an empty list a recycled row keeps
		// whatever it showed before.
		if (datas != null && datas.size() > 0) {
			viewHolder.tvName.setText(getItem(position).getCompanyname());
			viewHolder.tvScale.setText(getItem(position).getScaleshow());
			viewHolder.tvProperty.setText(getItem(position).getPropertyshow());
		}
		// 显示搜索结果顶部的分割线
		if (position == 0) {
			// Both branches set visibility because a recycled row may have been at position 0
			// before.
			viewHolder.margin_view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.margin_view.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class ViewHolder {
		// 公司名
		TextView tvName;
		// 招聘规模
		TextView tvScale;
		// 企业性质
		TextView tvProperty;
		/**
		 * Top divider, shown only on the first row.
		 */
		View margin_view;
	}

}
