/*
 * A month tile: the month number with 月 above an English abbreviation, centred in a
 * RelativeLayout. The background drawable and text colour mark it as selected (blue) or not (a
 * grey left, right or double variant). The setters relabel and restyle the tile, either from a
 * month number or from millisecond timestamps compared with a reference time using Joda DateTime.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvio.talent.R;

import org.joda.time.DateTime;

public class TalentRecruitMonthLayout extends RelativeLayout{

	/** x月 */
	TextView tv1;
	/** 英文月份缩写 */
	TextView tv2;
	
	/** 居中显示月份的布局 */
	LinearLayout centerLayout;
	int colorSelect;
	int colorNormal;
	
	/**
	 * Indexed by month minus 1, so only months 1 to 12 are valid.
	 */
	private static final String[] Months = { "Jan.", "Feb.", "Mar.", "Apr.",
        "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec." };
	
	/**
	 * The last timestamp and reference time passed to setShowStatus.
	 */
	private long time;
	private long flagTime;
	
	public TalentRecruitMonthLayout(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor builds tv1 and tv2 and sets the colours, and the setters below need
	 * them. Month_Item_type picks the background (0 grey left, 1 grey right, 2 blue and
	 * selected). Month_Item_month is the month, default 1.
	 */
	public TalentRecruitMonthLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		colorSelect = Color.argb(255, 0, 133, 206);
		colorNormal = Color.argb(255, 203, 203, 203);
	
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TalentRecruitMonthLayout);
		int layoutType = ta.getInteger(R.styleable.TalentRecruitMonthLayout_Month_Item_type, 0);
		int month = ta.getInteger(R.styleable.TalentRecruitMonthLayout_Month_Item_month, 1);
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
				2);
		llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// This must run before the switch, because case 2 colours the tv1 and tv2 it creates.
		addMonth(context, month);
		switch (layoutType) {
		case 0:
			setBackgroundResource(R.drawable.t_month_grey_left);
			break;
		case 1:
			setBackgroundResource(R.drawable.t_month_grey_right);
			break;
		case 2:
			setBackgroundResource(R.drawable.t_month_blue);
			tv1.setTextColor(colorSelect);
			tv2.setTextColor(colorSelect);
			break;
		default:
			break;
		}
		
		ta.recycle();
	}

	public TalentRecruitMonthLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void addMonth(Context context, int month) {
		centerLayout = new LinearLayout(context);
		centerLayout.setOrientation(LinearLayout.VERTICAL);

		tv1 = new TextView(context);
		// An out-of-range month falls back to 1. For example, 13 shows 1月 and Jan.
		month = month < 1 || month > 12 ? 1 : month;
		tv1.setText(month + "月");
		tv1.setTextColor(colorNormal);
		tv1.setTextSize(15f);
		tv1.setGravity(Gravity.CENTER);
		tv2 = new TextView(context);
		tv2.setText(Months[month - 1]);
		tv2.setTextColor(colorNormal);
		tv2.setTextSize(10f);
		tv2.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams tvRP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		centerLayout.addView(tv1, tvRP);
		centerLayout.addView(tv2, tvRP);

		RelativeLayout.LayoutParams centerRP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerRP.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(centerLayout, centerRP);
	}

	/**
	 * Unlike addMonth, this does not clamp, so a month outside 1 to 12 throws
	 * ArrayIndexOutOfBoundsException. A selected tile ignores isLeft and type. An unselected left
	 * tile switches to the double drawable when type is 2, and a right tile when type is 1.
	 */
	public void setSelect(int month, boolean isSelect, boolean isLeft, int type){
		tv1.setText(month + "月");
		tv2.setText(Months[month - 1]);
		if(isSelect) {
			setBackgroundResource(R.drawable.t_month_blue);
			tv1.setTextColor(colorSelect);
			tv2.setTextColor(colorSelect);
		} else {
			if(isLeft) {
				setBackgroundResource(R.drawable.t_month_grey_left);
				if(type == 2) {
					setBackgroundResource(R.drawable.t_month_grey_left_double);
				}
			} else {
				setBackgroundResource(R.drawable.t_month_grey_right);
				if(type == 1) {
					setBackgroundResource(R.drawable.t_month_grey_left_double);
				}
			}
			tv1.setTextColor(colorNormal);
			tv2.setTextColor(colorNormal);
		}
	}
	
	/**
	 * 当设置select当月显示蓝色
	 */
	public void setSelect(boolean isSelect) {
		// false leaves the tile as it is. It does not return the tile to grey.
		if(isSelect) {
			setBackgroundResource(R.drawable.t_month_blue);
			tv1.setTextColor(colorSelect);
			tv2.setTextColor(colorSelect);
		}
	}
	
	/**
	 * month is a millisecond timestamp, not a month number. A timestamp in the same year and month
	 * as flagTime is blue. A later one gets the left variant, or double when type is 2. An earlier
	 * one gets the right variant, or double when type is 1.
	 */
	public void setShowStatus(long month, long flagTime, int type){
		time = month;
		this.flagTime = flagTime;
		tv1.setText(getMonth(month) + "月");
		tv2.setText(Months[getMonth(month) - 1]);
		if(isSelect(month, flagTime)) {
			setBackgroundResource(R.drawable.t_month_blue);
			tv1.setTextColor(colorSelect);
			tv2.setTextColor(colorSelect);
		} else {
			if(month > flagTime) {
				setBackgroundResource(R.drawable.t_month_grey_left);
				if(type == 2) {
					setBackgroundResource(R.drawable.t_month_grey_left_double);
				}
			} else {
				setBackgroundResource(R.drawable.t_month_grey_right);
				if(type == 1) {
					setBackgroundResource(R.drawable.t_month_grey_left_double);
				}
			}
			tv1.setTextColor(colorNormal);
			tv2.setTextColor(colorNormal);
		}
		
	}

	/**
	 * DateTime(long) uses the default time zone, so the same two instants can match on one device
	 * and not on another.
	 */
	private boolean isSelect(long time, long flagTime) {
		return new DateTime(time).getYear() == new DateTime(flagTime).getYear()
				&& new DateTime(time).getMonthOfYear() == new DateTime(flagTime).getMonthOfYear();
	}
	
	/**
	 * Always returns 1 to 12, so Months[getMonth(...) - 1] stays in range.
	 */
	private int getMonth(long time) {
		return new DateTime(time).getMonthOfYear();
	}
}
