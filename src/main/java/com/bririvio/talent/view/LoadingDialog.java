/*
 * A Dialog in the loading style whose content is set in the constructor, so it can be shown right
 * away.
 */
package com.bririvio.talent.view;

import android.app.Dialog;
import android.content.Context;

import com.bririvio.talent.R;

/**
 * 网络请求时显示的加载框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.ItotemTheme_Dialog_Loading);
		setContentView(R.layout.loading_dialog);
	}

}
