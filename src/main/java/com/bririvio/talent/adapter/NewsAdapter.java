/*
 * Builds one row per notice, news item or service article, the three lists that share NewsBean,
 * showing a title and a day. Rows reuse their text views through a ViewHolder, so the lookups
 * happen once per row view.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.NewsBean;

import java.util.ArrayList;

/**
 * Title:人才通告、职场资讯、人才服务文章条目Adapter
 */
public class NewsAdapter extends TalentBaseAdapter<NewsBean> {

	public NewsAdapter(Context context, ArrayList<NewsBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_lv_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_news = (TextView) convertView.findViewById(R.id.tv_news);
			viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Title and date are set on every call, because recycled rows still hold the previous
		// item's text.
		viewHolder.tv_news.setText(getItem(position).getTitle());
		// 与详情页相同：优先createtime，没有时用sendtime，单位秒
		if (TextUtils.isEmpty(getItem(position).getCreatetime())) {
			viewHolder.tvDate.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getSendtime() + "000", "yyyy-MM-dd"));
		} else {
			viewHolder.tvDate.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getCreatetime() + "000", "yyyy-MM-dd"));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_news;
		TextView tvDate;
	}

}
