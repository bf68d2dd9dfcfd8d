/*
 * Lists the positions the user has applied to, one row each with job name, company, application
 * date and applicant count. The three-argument constructor also keeps an OnDeleteCallback and
 * builds a GestureDetector around a FlingListener. The one-argument constructor leaves those three
 * fields null. FlingListener logs each gesture callback, shows a toast on a single tap, and
 * returns false from every handler that returns a value.
 */
package com.bririvio.talent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;
import com.bririvio.talent.bean.PositionBean;
import com.bririvio.talent.util.OnDeleteCallback;

import java.util.ArrayList;

/**
 * Title:投递过的职位
 */
public class PositionAdapter extends TalentBaseAdapter<PositionBean> {

    private OnDeleteCallback onDeleteCallback;
    private FlingListener listener;
    private GestureDetector detector;

    private static final String TAG = "** PositionAdapter ** ";

    public PositionAdapter(Context context) {
        super(context);
    }

    public PositionAdapter(Context context, ArrayList datas, OnDeleteCallback onDeleteCallback) {
        super(context, datas);
        this.onDeleteCallback = onDeleteCallback;
        listener = new FlingListener();
        detector = new GestureDetector(context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.position_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvJobName = (TextView) convertView.findViewById(R.id.tvJobName);
            viewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvPerson = (TextView) convertView.findViewById(R.id.tvPerson);
            viewHolder.margin_view = convertView.findViewById(R.id.margin_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvJobName.setText(getItem(position).getPositionname());
        viewHolder.tvCompanyName.setText(getItem(position).getCompanyname());
        // Appending "000" multiplies the apply time by 1000 as text, e.g. "1500000000" becomes
        // "1500000000000", before it is formatted as yyyy-MM-dd.
        viewHolder.tvDate.setText(PublicUtil.timeStamp2DateFormatString(getItem(position).getApplytime() + "000", "yyyy-MM-dd"));
        // An empty count reads "有0人申请"; otherwise the count is inserted as given, e.g. "5" gives
        // "有5人申请".
        if (TextUtils.isEmpty(getItem(position).getPerson())) {
            viewHolder.tvPerson.setText("有0人申请");
        } else {
            viewHolder.tvPerson.setText("有" + getItem(position).getPerson() + "人申请");
        }
        // Only the first row shows the top divider; both branches are needed because rows are
        // recycled.
        if (position == 0) {
            viewHolder.margin_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.margin_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tvJobName;
        public TextView tvCompanyName;
        public TextView tvDate;
        public TextView tvPerson;
        View margin_view;
    }

    /**
     * Not static, so it can use the adapter's mContext and TAG. holder and pos are filled only by
     * the two-argument constructor or by setHolder; the no-argument constructor the adapter uses
     * leaves them null and 0.
     */
    class FlingListener implements GestureDetector.OnGestureListener{

        ViewHolder holder;
        int pos;

        public FlingListener(ViewHolder finalHolder, int pos) {
            this.holder = finalHolder;
            this.pos = pos;
        }

        public FlingListener(){

        }

        public ViewHolder getHolder() {
            return holder;
        }

        public void setHolder(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            LogUtil.e(TAG + "onDown");
            // Returning false reports the event as not consumed.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            LogUtil.e(TAG + "onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtil.e(TAG + "onSingleTapUp");
            ToastAlone.show(mContext, "点击");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.e(TAG + "onScroll");
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            LogUtil.e(TAG + "onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.e(TAG + "onFling");
            // Logs the horizontal travel from the start to the end of the fling: with e1.X 300 and
            // e2.X 100 it logs 200, positive for a leftward fling and negative for a rightward
            // one.
            LogUtil.e(TAG + "onFling -- e1.X - e2.X" + (e1.getX() - e2.getX()));
            return false;
        }

    }
}
