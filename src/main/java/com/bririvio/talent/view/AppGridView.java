/*
 * Makes the grid measure to the full height of all its rows, so that an enclosing scroll
 * container, not the grid, does the scrolling.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView里的GridView：按全部行的高度测量，自己不滚动
 */
public class AppGridView extends GridView {

	public AppGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Integer.MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec holds beside its two
	 * mode bits, so the mode is not corrupted.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size lets GridView measure the height of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
