/*
 * Asks the server for the latest version and, if it is newer than the one installed, shows a
 * dialog offering to open the download address. The request runs through TalentNetRequest,
 * optionally with a loading dialog. The caller's callback hears noUpdate when nothing is newer or
 * the server has no data, and startUpdate once the user accepts. A request error only shows a
 * toast, and a declined dialog calls nothing.
 */
package com.bririvio.talent.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.SPUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.bean.CheckUpdateBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;

/**
 * 版本检测：服务器的版本比已安装的新时提示更新
 */
public class CheckUpdateUtil {
	private static final String TAG = "** CheckUpdateUtil ** ";
	/**
	 * Used to send the request, build the AlertDialog and start the download screen, so it must be
	 * a Context that can show dialogs, such as an Activity.
	 */
	private Context mContext;
	/**
	 * 检测时是否显示加载框
	 */
	private boolean isShowDialog;

	public CheckUpdateUtil(Context context, boolean isShowDialog) {
		this.mContext = context;
		this.isShowDialog = isShowDialog;
	}

	public void check(final CheckUpdateCallBack callBack) {
		new TalentNetRequest().System_Api_Check_version(TAG, mContext, new ParamsHashMap(), isShowDialog,
				new TalentNetRequest.HttpRequestCallback<CheckUpdateBean>() {
					@Override
					public void result(final CheckUpdateBean bean) {
						// The installed version name is stored by TalentApplication at start.
						if (!isNewer(bean.getVersion(), SPUtil.getInstance().getString("version_name", ""))) {
							callBack.noUpdate();
							return;
						}
						new AlertDialog.Builder(mContext).setTitle("发现新版本v" + bean.getVersion())
								.setMessage(bean.getContent())
								.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Opens the server's URL in whichever app handles
										// ACTION_VIEW for it, then tells the caller; the dialog
										// closes itself after a button tap.
										mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
										callBack.startUpdate();
									}
								}).setNegativeButton("以后再说", null).show();
					}

					@Override
					public void noData() {
						// The server answers result "0" when there is no newer version.
						callBack.noUpdate();
					}

					@Override
					public void error() {
						// Only a toast is shown here; the caller's callback is not invoked.
						ToastAlone.returnDataError(mContext);
					}
				});
	}

	/**
	 * Compares dotted version names part by part as numbers: "1.10" is newer than "1.9", and a
	 * missing part counts as 0, so "1.0" equals "1".
	 */
	private static boolean isNewer(String server, String installed) {
		// String.valueOf turns a null into the text "null", so a missing version becomes a single
		// part instead of a NullPointerException.
		String[] s = String.valueOf(server).split("\\.");
		String[] i = String.valueOf(installed).split("\\.");
		// The loop runs to the longer length and stops at the first differing part: server "2.1"
		// against installed "2.0.5" gives 2 = 2, then 1 > 0, so it returns true without reaching
		// the third part.
		for (int k = 0; k < Math.max(s.length, i.length); k++) {
			int a = k < s.length ? Integer.parseInt(PublicUtil.isNum(s[k])) : 0;
			int b = k < i.length ? Integer.parseInt(PublicUtil.isNum(i[k])) : 0;
			if (a != b) {
				return a > b;
			}
		}
		// All parts equal, so an equal version is not newer and no dialog appears.
		return false;
	}

	public interface CheckUpdateCallBack {
		public void noUpdate();

		public void startUpdate();
	}
}
