/*
 * Binds rows of companies that viewed the user's resume, showing company name, scale, property,
 * view date and a letter icon. Read state is kept in IsReadManagerUtil under the key
 * "WhoSeeResumeBean" plus the item's lid. An item the server reports as looked at is written there
 * as read before the icon is chosen. The grey letter drawable marks read items and the blue one
 * marks unread items.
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
import com.bririvio.talent.bean.WhoSeeResumeBean;
import com.bririvio.talent.util.IsReadManagerUtil;

import java.util.ArrayList;

/**
 * Title:谁看过简历条目Adapter
 */
public class SeeResumeAdapter extends TalentBaseAdapter<WhoSeeResumeBean> {

    public SeeResumeAdapter(Context context) {
        super(context);
    }

    public SeeResumeAdapter(Context context, ArrayList<WhoSeeResumeBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.see_resume_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_companyName = (TextView) convertView.findViewById(R.id.companyName);
            viewHolder.tv_guimo = (TextView) convertView.findViewById(R.id.tv_guimo);
            viewHolder.tv_property = (TextView) convertView.findViewById(R.id.tv_property);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.margin_view = convertView.findViewById(R.id.margin_view);
            viewHolder.img_email = (ImageView) convertView.findViewById(R.id.img_email);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_companyName.setText(getItem(position).getCompanyname());
        viewHolder.tv_guimo.setText(getItem(position).getScale());
        viewHolder.tv_property.setText(getItem(position).getProperty());
        // Appending "000" multiplies the view time by 1000 as text, e.g. "1500000000" becomes
        // "1500000000000", before it is formatted as yyyy-MM-dd.
        viewHolder.tvDate.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getViewtime() + "000", "yyyy-MM-dd"));
        if (position == 0) {
            viewHolder.margin_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.margin_view.setVisibility(View.GONE);
        }
        // The match is case-sensitive: only "True" marks the item read, while "true", any other
        // value or null leaves the stored state as it was.
        if (getItem(position).getIslook() != null && getItem(position).getIslook().equals("True")) {
            IsReadManagerUtil.setRead("WhoSeeResumeBean" + getItem(position).getLid());
        }
        //判断条目是否已读
        if (IsReadManagerUtil.isRead("WhoSeeResumeBean" + getItem(position).getLid())) {
            // For lid "42" the key checked is "WhoSeeResumeBean42", the same key written just
            // above; a match selects the grey letter.
            viewHolder.img_email.setImageResource(R.drawable.t_icon_letter_grey);
        } else {
            viewHolder.img_email.setImageResource(R.drawable.t_icon_letter_blue);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_companyName;
        public TextView tv_guimo;
        public TextView tv_property;
        public TextView tvDate;
        View margin_view;
        ImageView img_email;
    }

}
