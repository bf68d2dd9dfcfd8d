/*
 * Wraps AsyncHttpResponseHandler so that an optional LoadingDialog shows when a request starts and
 * closes when it finishes, and so that subclasses receive callbacks through failure and success.
 */
package com.bririvio.talent.util;

import android.content.Context;

import com.bririvio.talent.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class SimpleAsyncHttpResponseHandler extends
		AsyncHttpResponseHandler {
	private Context mContext;
	private LoadingDialog mLoadingDialog;

	protected SimpleAsyncHttpResponseHandler(Context context) {
		// A dialog is shown by default unless the two-argument form passes false.
		this(context, true);
	}

	protected SimpleAsyncHttpResponseHandler(Context context,
			boolean isShowDialog) {
		this.mContext = context;
		if (isShowDialog) {
			this.mLoadingDialog = new LoadingDialog(context);
		}
	}

	public abstract void failure(Throwable error, String content);

	public abstract void success(String content);

	public abstract void returnDataError();

	@Override
	public void onStart() {
		if (this.mLoadingDialog != null && !this.mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()
				&& mContext != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(String content) {
		success(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Closes the dialog before the subclass handles the failure; the guards in onFinish make a
		// second call harmless.
		onFinish();
		failure(error, content);
	}
}
