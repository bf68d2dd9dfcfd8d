package com.bririvio.personal.util;

import android.content.Context;

import com.bririvio.talent.view.TitleLayout;

/**
 * Written from its caller in place of the personal-centre module's class of the same name; the
 * conversion is the one TitleLayout already has.
 */
public class MathUtil {

	public static int dip2px(Context context, float dpValue) {
		return TitleLayout.dip2px(context, dpValue);
	}
}
