/*
 * Binds CascadeBean items to single-choice list rows, showing each item's Di_Name. A row shows an
 * arrow when the item has a non-empty Di_list of children. Otherwise it shows a selection dot,
 * chosen by comparing Di_value with the string stored under "single_choice" through SPUtil. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.itotem.android.utils.SPUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.CascadeBean;

import java.util.ArrayList;

/**
 * 单选列表适配器
 */
public class SingleChoiceAdapter extends TalentBaseAdapter<CascadeBean> {

    public SingleChoiceAdapter(Context context) {
        super(context);
    }

    public SingleChoiceAdapter(Context context, ArrayList<CascadeBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; its child views are looked up
        // once and cached in the tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lv_item_single_choice, null);

            holder.tvName = (TextView)convertView.findViewById(R.id.tvName);
            holder.imavArrow = (ImageView)convertView.findViewById(R.id.imavArrow);
            holder.imavSelectFlag = (ImageView)convertView.findViewById(R.id.imavSelectFlag);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // With no data, the row is returned without being bound.
        if (datas != null && datas.size() > 0){

            holder.tvName.setText(getItem(position).getDi_Name());

            // 二级联动
            if (getItem(position).getDi_list() != null && getItem(position).getDi_list().size() != 0){
                // Each branch sets both visibilities, because a recycled row may still carry the
                // other branch's state.
                holder.imavArrow.setVisibility(View.VISIBLE);
                holder.imavSelectFlag.setVisibility(View.GONE);
            }

            // 单选
            else{
                holder.imavArrow.setVisibility(View.GONE);
                holder.imavSelectFlag.setVisibility(View.VISIBLE);
                // The unselected image is set first so a recycled row that showed the selected
                // image is reset. It is replaced only when the stored value equals this item's
                // Di_value.
                holder.imavSelectFlag.setImageResource(R.drawable.t_point);
                if (SPUtil.getInstance().getString("single_choice", "").equals(getItem(position).getDi_value()))
                    holder.imavSelectFlag.setImageResource(R.drawable.t_point_s);
            }
        }

        return convertView;
    }

    private static class ViewHolder{
        TextView tvName;
        ImageView imavArrow;
        ImageView imavSelectFlag;
    }

}
