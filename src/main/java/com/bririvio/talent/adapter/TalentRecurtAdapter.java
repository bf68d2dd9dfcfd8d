/*
 * Binds TalentListBean items to recruitment list rows, showing the day of month of each item's
 * zptime and its title. Row sizes come from an int stored under "mlw" through SPUtil. The text
 * color of both views depends on judgeDate, which places zptime before, on or after today's
 * calendar day. zptime is read as seconds since the epoch in both places: getView multiplies by
 * 1000, while judgeDate appends "000" to the text.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.SPUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.TalentListBean;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class TalentRecurtAdapter extends TalentBaseAdapter<TalentListBean> {

    public TalentRecurtAdapter(Context context) {
        super(context);
    }

    public TalentRecurtAdapter(Context context, ArrayList datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.talent_recruit_item, null);

            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.vFlag = convertView.findViewById(R.id.vFlag);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // 按保存的宽度设置 view 的尺寸
        int w = SPUtil.getInstance().getInt("mlw", 60);
        // The stored value, or 60 when none is stored, becomes vFlag's height and tv_date's width,
        // in pixels as LayoutParams take them. Both are reapplied on every bind, so recycled rows
        // get them too.
        ViewGroup.LayoutParams layoutParams = holder.vFlag.getLayoutParams();
        ViewGroup.LayoutParams lp2 = holder.tv_date.getLayoutParams();
        // A null LayoutParams leaves that view's size unchanged.
        if (layoutParams != null){
            layoutParams.height = w;
            holder.vFlag.setLayoutParams(layoutParams);
        }
        if (lp2 != null){
            lp2.width = w;
            holder.tv_date.setLayoutParams(lp2);
        }

        // 解析时间
        DateTime datetime = new DateTime(Long.parseLong(PublicUtil.isNum(getItem(position).getZptime())) * 1000L);
        // "dd" pads to two digits in the default time zone, so a zptime falling on the 5th shows
        // as "05日".
        String day = datetime.toString("dd");
        holder.tv_date.setText(day + "日");

        // 设置招聘会的主题
        holder.tv_title.setText(getItem(position).getTitle());

        // judgeDate returns -1 for a past day, 0 for today and 1 for a future day. The default
        // branch uses the same color as the future case.
        switch (judgeDate(getItem(position).getZptime())){
            case -1:
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_));
                break;
            case 0:
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_now));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_now));
                break;
            case 1:
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_now_));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_now_));
                break;
            default:
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_now_));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.talent_recruitment_now_));
                break;
        }

        return convertView;
    }

    /**
     * Caches the three row views in the row's tag so findViewById runs once per inflated row.
     */
    private static class ViewHolder{
        TextView tv_date;
        TextView tv_title;
        View vFlag;
    }

    /**
     * 判断与当前时间的前后关系
     * -1表示过去
     *  0表示当天
     *  1表示未来
     * @param date 以秒为单位的时间戳
     * @return 过去 当天 将来 -1 0 1
     */
    private int judgeDate(String date){
        // Appending "000" to the seconds text yields milliseconds without arithmetic, e.g.
        // "1500000000" becomes "1500000000000". That string goes through PublicUtil.isNum and is
        // then parsed.
        DateTime old = new DateTime(Long.parseLong(PublicUtil.isNum(date + "000")));
        // Both values use the default time zone, so the comparison is by local calendar day, not
        // elapsed time: an event earlier today still gives 0.
        DateTime now = DateTime.now();
        // Every branch below assigns result; 0 is only the starting value.
        int result = 0;
        // Logs both times at error level on every call, once per bound row.
        LogUtil.e("时间判断 == old --> " + old.toString() + " now --> " + now.toString());
        // Year, then month, then day are compared, and the first field that differs decides. An
        // event in an earlier month gives -1 even if its day number is larger than today's.
        if (old.getYear() == now.getYear()){
            if (old.getMonthOfYear() == now.getMonthOfYear()){
                if (old.getDayOfMonth() == now.getDayOfMonth()){
                    // 当天
                    result = 0;
                }else if (old.getDayOfMonth() < now.getDayOfMonth()){
                    // 过去
                    result = -1;
                }else if (old.getDayOfMonth() > now.getDayOfMonth()){
                    // 将来
                    result = 1;
                }
            }else if (old.getMonthOfYear() < now.getMonthOfYear()){
                // 过去
                result = -1;
            }else if (old.getMonthOfYear() > now.getMonthOfYear()){
                // 将来
                result = 1;
            }
        }else if (old.getYear() < now.getYear()){
            // 过去
            result = -1;
        }else if (old.getYear() > now.getYear()){
            // 将来
            result = 1;
        }

        return result;
    }

}
