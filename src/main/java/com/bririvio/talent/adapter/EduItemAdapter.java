/*
 * Builds the rows of the education list from EducationBean items. It uses the one-argument base
 * constructor, so nothing shows until setDatas gives it a list. Recycled rows keep their text
 * views in a ViewHolder tag, so the lookups run once per row view.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.EducationBean;

/**
 * Title:教育背景条目Adapter，显示学校和起止年月
 */
public class EduItemAdapter extends TalentBaseAdapter<EducationBean> {

	public EduItemAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.education_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
			viewHolder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every text is set on each call, because a recycled row still shows the previous item's
		// values.
		viewHolder.tv_title.setText(getItem(position).getSchool());
		// 时间戳为秒，补 "000" 转为毫秒
		viewHolder.tv_start.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getStarttime() + "000", "yyyy-MM"));
		// The end time goes through the same conversion, so "86400" becomes "86400000"
		// milliseconds, and only year and month are shown.
		viewHolder.tv_end.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getEndtime() + "000", "yyyy-MM"));
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_start;
		TextView tv_end;
	}

}
