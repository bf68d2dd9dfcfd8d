/*
 * Builds an app title bar from XML attributes: a centered single-line marquee title plus optional
 * back and function image buttons at the left and right edges. Only the two-argument constructor
 * reads the attributes and creates the child views. The other methods act on those views
 * afterwards. Click handling goes through the TitleBackFunc callback, which setBackAndFunc binds
 * to whichever buttons were created.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvio.personal.util.MathUtil;
import com.bririvio.talent.R;

public class TitleLayout extends RelativeLayout {
	
	/***
	 * 自定义属性所对应的值
	 */
	private String titleName;
	/**
	 * Zero means no icon attribute was given, and that hides the matching button.
	 */
	private int backIconRes, funcIconRes;
	private int textColor, textSize;
	private int iconWidth, iconHeight;
	private boolean isShowBack, isShowFunc;
	
	/***
	 * 自定义控件及布局
	 */
	private TextView tvTitleName;
	RelativeLayout.LayoutParams rlpTitleName;
	private ImageButton btnBack, btnFunc;
	RelativeLayout.LayoutParams rlpBack;
	
	/***
	 * 按钮事件
	 */
	private TitleBackFunc mTitleBackFunc;
	
	public TitleLayout(Context context) {
		super(context);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//得到自定义属性的值
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
		titleName = a.getString(R.styleable.TitleLayout_Title_name);
		backIconRes = a.getResourceId(R.styleable.TitleLayout_Title_back_icon, 0);
		funcIconRes = a.getResourceId(R.styleable.TitleLayout_Title_func_icon, 0);
		isShowBack = a.getBoolean(R.styleable.TitleLayout_Title_is_show_back, true);
		isShowFunc = a.getBoolean(R.styleable.TitleLayout_Title_is_show_func, true);
		textColor = a.getColor(R.styleable.TitleLayout_Title_text_color, 0);
		textSize = a.getDimensionPixelSize(R.styleable.TitleLayout_Title_text_size, 15);
		// Sizes are raw pixels, default 10, and are used directly as the button width and height.
		iconWidth = (int) a.getDimension(R.styleable.TitleLayout_Title_icon_width, 10.0f);
		iconHeight = (int) a.getDimension(R.styleable.TitleLayout_Title_icon_height, 10.0f);
		a.recycle();
		// A missing icon hides the button even when its is_show flag is true, so a button is never
		// created without an image.
		if (backIconRes == 0) {
			isShowBack = false;
		}
		if (funcIconRes == 0) {
			isShowFunc = false;
		}
		// Without a Title_name the title view is still built, empty, for setTitleName.
		if (titleName == null) {
			titleName = "";
		}
		
		if (titleName != null) {
			//设置标题名称
			tvTitleName = new TextView(context);
			rlpTitleName = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
			rlpTitleName.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			if (iconWidth != 0) {
				// Pushes the centered title right by a margin derived from iconWidth + 20 through
				// MathUtil.dip2px.
				rlpTitleName.setMargins(MathUtil.dip2px(context, iconWidth + 20), 0, 0, 0);
			}
			tvTitleName.setGravity(Gravity.CENTER);
			tvTitleName.setLayoutParams(rlpTitleName);
			tvTitleName.setText(titleName);
			// Converts the pixel size back to dp, and setTextSize reads that value as sp. For
			// example, 45 px at density 3.0 gives 45 / 3 + 0.5 = 15.5, truncated to 15.
			tvTitleName.setTextSize(TitleLayout.px2dip(context, textSize));
			tvTitleName.setTextColor(textColor);
			tvTitleName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tvTitleName.setSingleLine(true);
			tvTitleName.setMarqueeRepeatLimit(-1);
			addView(tvTitleName);
		}
		
		if (isShowBack) {
			//设置返回键图标
			rlpBack = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
			btnBack = new ImageButton(context);
			rlpBack.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			// Margins here are literal pixels, not dp.
			rlpBack.setMargins(5, 0, 0, 0);
			btnBack.setLayoutParams(rlpBack);
			btnBack.setImageResource(backIconRes);
			btnBack.setBackgroundColor(Color.TRANSPARENT);
			addView(btnBack);
		}
		
		if (isShowFunc) {
			//设置功能键图标
			RelativeLayout.LayoutParams rlpFunc = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
			btnFunc = new ImageButton(context);
			rlpFunc.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			rlpFunc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rlpFunc.setMargins(0, 0, 5, 0);
			btnFunc.setLayoutParams(rlpFunc);
			btnFunc.setImageResource(funcIconRes);
			btnFunc.setBackgroundColor(Color.TRANSPARENT);
			addView(btnFunc);
		}
	}

	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
		// density 1.5 gives 15.5, truncated to 15.
		return (int) (dipValue * scale + 0.5f);
	}
	
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/***
	 * 设置按钮监听事件
	 * @param titleBackFunc
	 */
	public void setBackAndFunc(TitleBackFunc titleBackFunc) {
		// The click handlers read mTitleBackFunc when a click happens, so a later non-null call
		// takes effect on both buttons. A button left out at build time gets no listener.
		mTitleBackFunc = titleBackFunc;
		if (mTitleBackFunc != null) {
			if (btnBack != null) {
				btnBack.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mTitleBackFunc.onBack();
					}
				});
			}
			if (btnFunc != null) {
				btnFunc.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mTitleBackFunc.onFunc();
					}
				});
			}
		}
	}
	
	/***
	 * 设置功能的图标
	 * @param resId
	 */
	public void setFuncIconRes(int resId) {
		// This does nothing when the bar was built without a function button.
		if (btnFunc != null) {
			btnFunc.setImageResource(resId);
		}
	}
	
	/***
	 * 判断功能图标是否显示
	 * @return
	 */
	public boolean isFuncShow() {
		// isShown also needs the view and all its ancestors to be visible, so this is false while
		// the bar is hidden.
		return btnFunc != null && btnFunc.isShown();
	}
	
	/***
	 * 显示或不显示右侧图标
	 * @param isShow
	 */
	public void setFuncShow(boolean isShow) {
		// A bar built without a function button has none to show.
		if (btnFunc == null) {
			return;
		}
		if (isShow) {
			btnFunc.setVisibility(View.VISIBLE);
		} else {
			// GONE, unlike INVISIBLE, also removes the button's space from the layout.
			btnFunc.setVisibility(View.GONE);
		}
	}
	
	/***
	 * 设置标题名称
	 * @param name
	 */
	public void setTitleName(String name) {
		tvTitleName.setText(name);
	}
	
	/***
	 * 标题栏按钮监听事件
	 */
	public interface TitleBackFunc {
		/**
		 * Called from the back button's click listener.
		 */
		public void onBack();
		/**
		 * Called from the function button's click listener.
		 */
		public void onFunc();
	}
}
