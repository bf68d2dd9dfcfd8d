/*
 * Draws a five-segment bar: setStep turns a percentage string into the count of filled segments
 * and asks for a redraw, and onDraw paints that many segments blue and the rest grey.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.itotem.android.utils.PublicUtil;

/**
 * 简历完成度：五段，每段20%，已完成的段为蓝色
 */
public class ProgressView extends View {
	private static final int STEPS = 5;
	private Paint paintDone, paintTodo;
	/**
	 * Count of filled segments; 0 until setStep is called, so the bar starts all grey.
	 */
	private int step;

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintDone = new Paint();
		paintDone.setColor(0xFF1565C0);
		paintDone.setAntiAlias(true);
		paintTodo = new Paint();
		paintTodo.setColor(0xFFDDDDDD);
		paintTodo.setAntiAlias(true);
	}

	/**
	 * @param percent 完成度 "0".."100"，如 "60" 为三段
	 */
	public void setStep(String percent) {
		// Multiplying before dividing keeps integer precision: "60" gives 60*5/100 = 3 and "59"
		// gives 2, so a segment fills only at each full 20%; values above 100 fill all five.
		step = Integer.parseInt(PublicUtil.isNum(percent)) * STEPS / 100;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Five equal segments with a gap of 2% of the width between neighbours.
		float gap = getWidth() / 50f;
		// Example: width 500 gives a gap of 10 and segments of (500 - 40) / 5 = 92, so the last
		// one starts at 4 * 102 = 408 and ends exactly at 500.
		float w = (getWidth() - gap * (STEPS - 1)) / STEPS;
		for (int i = 0; i < STEPS; i++) {
			float left = i * (w + gap);
			canvas.drawRect(left, 0, left + w, getHeight(), i < step ? paintDone : paintTodo);
		}
	}

}
