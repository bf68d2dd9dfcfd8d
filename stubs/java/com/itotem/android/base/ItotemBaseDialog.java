/*
 * The three hooks run inside this constructor, before any subclass field initialisers.
 */
package com.itotem.android.base;

import android.app.Dialog;
import android.content.Context;

import com.bririvio.talent.R;

/**
 * Replaces the itotem library's ItotemBaseDialog (no registry serves it): a Dialog in the
 * ItotemTheme_Dialog style whose constructor sets the layout and then calls initView(),
 * initData() and setListener().
 */
public abstract class ItotemBaseDialog extends Dialog {

	protected ItotemBaseDialog(Context context, int layoutResID) {
		super(context, R.style.ItotemTheme_Dialog);
		setContentView(layoutResID);
		initView();
		initData();
		setListener();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();
}
