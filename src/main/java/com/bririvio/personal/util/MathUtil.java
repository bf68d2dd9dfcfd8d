/*
 * Static dp-to-pixel helper with no state of its own; for any context and dp value it returns
 * exactly what TitleLayout.dip2px returns.
 */
package com.bririvio.personal.util;

import android.content.Context;

import com.bririvio.talent.view.TitleLayout;

/**
 * dp to pixel conversion; the conversion is the one TitleLayout already has.
 */
public class MathUtil {

	public static int dip2px(Context context, float dpValue) {
		return TitleLayout.dip2px(context, dpValue);
	}
}
