/*
 * Binds job listing rows with the job name, company, posting date, address and a selection
 * checkbox. The job name's colour marks jobs whose position id is recorded in IsFavManagerUtil
 * under either the "QAZMLP" or the "QAZMLP_SEND" prefix. Selection lives in each JobListBean's
 * select flag rather than in the checkbox, so it survives row recycling.
 */
package com.bririvio.talent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.util.IsFavManagerUtil;

import java.util.ArrayList;

/**
 * 网站首页招聘Adapter
 * 
 * @ClassName: LTZPAdapter.java
 * @PackageName: com.bririvio.talent.adapter
 */
@SuppressLint("ResourceAsColor")
public class LTZPAdapter extends TalentBaseAdapter<JobListBean> {

	/**
	 * Kept to look up colour resources in getView.
	 */
	private Context context;

	public LTZPAdapter(Context context, ArrayList data) {
		super(context, data);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lv_item_ltzp, null);
			viewHolder = new ViewHolder();
			viewHolder.tvJobName = (TextView) convertView
					.findViewById(R.id.tvJobName);
			viewHolder.tvCompanyName = (TextView) convertView
					.findViewById(R.id.tvCompanyName);
			viewHolder.tvDate = (TextView) convertView
					.findViewById(R.id.tvDate);
			viewHolder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			viewHolder.chbSelect = (CheckBox) convertView
					.findViewById(R.id.chbSelect);
            //增大chechBox 点击区域
			viewHolder.vChBSelectClick = convertView
					.findViewById(R.id.vChBSelectClick);
			viewHolder.margin_view = convertView.findViewById(R.id.margin_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 判断是否已经浏览过
		if (IsFavManagerUtil.isFaV("QAZMLP" + getItem(position).getPositionid())
				|| IsFavManagerUtil.isFaV("QAZMLP_SEND"
						+ getItem(position).getPositionid())) {
			viewHolder.tvJobName.setTextColor(context.getResources().getColor(
					R.color.lv_sub_item_color));
		} else {
			viewHolder.tvJobName.setTextColor(context.getResources().getColor(
					R.color.lv_item_color));
		}
		viewHolder.tvJobName.setText(getItem(position).getPositionname());
		viewHolder.tvCompanyName.setText(getItem(position).getCompanyname());
		// Appending "000" multiplies the send time by 1000 as text, e.g. "1500000000" becomes
		// "1500000000000", before it is formatted as yyyy-MM-dd.
		viewHolder.tvDate.setText(PublicUtil.timeStamp2DateFormatString(getItem(
				position).getSendtime() + "000", "yyyy-MM-dd"));
		String add;
		// Falls back to place when address is empty; if both are empty the row shows an empty
		// string.
		if (TextUtils.isEmpty(getItem(position).getAddress())) {
			add = getItem(position).getPlace();
		} else {
			add = getItem(position).getAddress();
		}
		viewHolder.tvAddress.setText(TextUtils.isEmpty(add) ? "" : add);
		// Final copies let the click listener capture this position and holder. The listener is
		// set again on every bind, so a recycled row toggles the bean at its current position
		// rather than one it showed earlier.
		final int p = position;
		final ViewHolder holder = viewHolder;
		// 通过更大的点击区域切换checkBox
		viewHolder.vChBSelectClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the bean's flag first and then copies it to the checkbox, so the data
				// stays the source of the checked state.
				datas.get(p).setSelect(!getItem(p).isSelect());
				holder.chbSelect.setChecked(getItem(p).isSelect());
			}
		});
		viewHolder.chbSelect.setChecked(getItem(p).isSelect());
		// 显示搜索结果顶部的分割线
		if (position == 0) {
			holder.margin_view.setVisibility(View.VISIBLE);
		} else {
			holder.margin_view.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class ViewHolder {

		TextView tvJobName;
		TextView tvCompanyName;
		TextView tvDate;
		TextView tvAddress;
		CheckBox chbSelect;
		View vChBSelectClick;
		View margin_view;
	}

}
