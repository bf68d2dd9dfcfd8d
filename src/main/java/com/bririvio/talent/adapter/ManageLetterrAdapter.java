/*
 * Builds one row per HR manager letter, showing its title, its send date and an envelope icon for
 * read or unread. The read state is looked up per row in IsReadManagerUtil, under a key made from
 * fixed text and the letter's msgid. A letter marked read elsewhere therefore shows as read the
 * next time its row is drawn.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.ManagetLetterBean;
import com.bririvio.talent.util.IsReadManagerUtil;

import java.util.ArrayList;

/**
 * Title:人事经理来信条目Adapter
 */
public class ManageLetterrAdapter extends TalentBaseAdapter<ManagetLetterBean> {

	public ManageLetterrAdapter(Context context, ArrayList<ManagetLetterBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.manager_letter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img_email = (ImageView) convertView.findViewById(R.id.img_email);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_content.setText(getItem(position).getTitle());
		// The send time is in seconds, so "000" is appended to make milliseconds and only the day
		// is shown; "86400" becomes "86400000".
		viewHolder.tv_time.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getSendtime() + "000", "yyyy-MM-dd"));
		//判断信件是否已读，详情页打开后记为已读
		if (IsReadManagerUtil.isRead("ManagetLetterBean" + getItem(position).getMsgid())) {
			viewHolder.img_email.setImageResource(R.drawable.t_letter_yes);
		} else {
			// Both branches set the icon, since a recycled row would otherwise keep the previous
			// letter's icon.
			viewHolder.img_email.setImageResource(R.drawable.t__letter_no);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img_email;
		TextView tv_content;
		TextView tv_time;
	}

}
