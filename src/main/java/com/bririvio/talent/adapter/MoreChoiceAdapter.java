/*
 * Binds rows of a multi-level choice list, each with a name, a selection dot, and an arrow for
 * items that have children. Both constructors cast the context to MoreChoiceActivity, so the
 * adapter must be created from that activity or the cast throws. getView marks an item selected
 * when its di_value is in the activity's selectItemIDs. It then draws the filled or empty dot from
 * the item's flag.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.activity.MoreChoiceActivity;
import com.bririvio.talent.bean.CascadeBean;

import java.util.ArrayList;

/**
 * 
 * Title:多级列表Adapter
 * 
 */
public class MoreChoiceAdapter extends TalentBaseAdapter<CascadeBean> {

	private MoreChoiceActivity activity;

	public MoreChoiceAdapter(Context context, ArrayList<CascadeBean> data) {
		super(context, data);
		activity = (MoreChoiceActivity) context;
	}

	public MoreChoiceAdapter(Context mContext) {
		super(mContext);
		activity = (MoreChoiceActivity) mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_single_choice,
					null);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.imavArrow = (ImageView) convertView
					.findViewById(R.id.imavArrow);
			viewHolder.imavSelectFlag = (ImageView) convertView
					.findViewById(R.id.imavSelectFlag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (datas != null && datas.size() > 0) {
			// 设置已选中的条目
			if (activity.selectItemIDs.contains(datas.get(position).getDi_value())) {
				// This only ever sets the flag to true; an item whose flag is already set stays
				// selected even if its id is not in selectItemIDs.
				datas.get(position).setSelect(true);
			}
			viewHolder.tvName.setText(getItem(position).getDi_Name());
			// Made visible on every bind because a recycled row may have hidden it for an item
			// with children.
			viewHolder.imavSelectFlag.setVisibility(View.VISIBLE);
			if (getItem(position).isSelect()) {
				viewHolder.imavSelectFlag
						.setImageResource(R.drawable.t_point_s);
			} else {
				viewHolder.imavSelectFlag.setImageResource(R.drawable.t_point);
			}
			// 判断是否包含子类
			if (getItem(position).getDi_list() == null
					|| getItem(position).getDi_list().size() == 0) {
				viewHolder.imavArrow.setVisibility(View.GONE);
			} else {// 显示子类箭头
				viewHolder.imavArrow.setVisibility(View.VISIBLE);
				// 隐藏选中标识
				viewHolder.imavSelectFlag.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView tvName;
		ImageView imavArrow, imavSelectFlag;
	}

}
