/*
 * Shows the "more" page: the current version, rows for help, store rating, update check, feedback
 * and about, and a grid of recommended apps. The grid is first filled from the raw JSON cached in
 * app.json in the cache directory, then a POST fetches fresh data. The fresh response is written
 * to the cache and shown only if it differs from the cached copy or no cache existed. Both paths
 * parse the same wrapper type, sort the entries by their order field, and drop this app's own
 * package before handing the list to the adapter.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.AppGridAdapter;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.RecommandAppBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.util.CheckUpdateUtil;
import com.bririvio.talent.view.AppGridView;
import com.bririvio.talent.view.TitleLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 更多页
 */
public class MoreActivity extends TalentBaseActivity {

	private static final String TAG = "** MoreActivity ** ";

	/**
	 * Name of the file in getCacheDir() that holds the last raw recommended-app JSON.
	 */
	private static final String LOCAL_CACHE_APP_FILE_NAME = "app.json";

	private TitleLayout title;
	private AppGridView appView;
	private TextView tvVersion;

	private CheckUpdateUtil checkUpdateUtil;
	private AppGridAdapter appGridAdapter;

	private File cacheFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_more);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		title = (TitleLayout) findViewById(R.id.title);
		appView = (AppGridView) findViewById(R.id.appView);
		tvVersion = (TextView) findViewById(R.id.tvVersion);
	}

	@Override
	protected void initData() {
		// Uses an empty string after "v" when no version_name is stored.
		tvVersion.setText("当前版本v" + spUtil.getString("version_name", ""));
		checkUpdateUtil = new CheckUpdateUtil(mContext, true);
		appGridAdapter = new AppGridAdapter(mContext);
		appView.setAdapter(appGridAdapter);

		cacheFile = getCacheDir();
		// The cached grid is drawn before the network call, so the page shows apps without waiting
		// for the response.
		showLocalCacheAppView();

		asyncHttpClient.post(mContext, "http://app.example:88/index.php?m=system&c=api&a=recommand_app", new ParamsHashMap(
				true).getParams(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				LogUtil.e(TAG + "json = " + content);
				Gson gson = new Gson();
				Type cvbType = new TypeToken<BaseDataBean<BaseListDataBean<RecommandAppBean>>>() {
				}.getType();
				BaseDataBean<BaseListDataBean<RecommandAppBean>> result = null;
				try {
					// Malformed JSON returns early and leaves the cached grid unchanged.
					result = gson.fromJson(content, cvbType);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					return;
				}
				// A null or empty list also leaves the grid showing whatever the cache supplied.
				if (result == null || result.getData() == null
						|| result.getData().getList() == null
						|| result.getData().getList().size() == 0) {

				} else {
					// Re-sorts and redraws only when cacheAppFile reports new content, so an
					// unchanged response causes no redisplay.
					if (cacheAppFile(content)) {
						ArrayList<RecommandAppBean> temp = result.getData().getList();
						Collections.sort(temp, new Comparator<RecommandAppBean>() {
							@Override
							public int compare(RecommandAppBean lhs, RecommandAppBean rhs) {
								int i1 = Integer.parseInt(PublicUtil.isNum(lhs.getOrder()));
								int i2 = Integer.parseInt(PublicUtil.isNum(rhs.getOrder()));
								// Sorts ascending by parsed order. For example, orders "3" and "1"
								// give 3 - 1 = 2, which places "1" first.
								return i1 - i2;
							}
						});
						showAppView(temp);
					}
				}
			}
		});

	}

	@Override
	protected void setListener() {
		title.setBackAndFunc(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rellHelp:
				startActivity(new Intent(mContext, HelpActivity.class).putExtra("isInit", false));
				break;
			// 评分
			case R.id.rellScore:
				Intent intentM = new Intent(Intent.ACTION_VIEW);
				intentM.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
				List<ResolveInfo> list = mContext.getPackageManager().queryIntentActivities(intentM,
						PackageManager.MATCH_DEFAULT_ONLY);

				if (list != null && list.size() > 0) {
					startActivity(intentM);
				} else {
					ToastAlone.show(mContext, "谢谢，但您的手机未安装应用市场！");
				}
				break;
			// 版本检测
			case R.id.rellUpdate:
				// Only the "no update" case has visible feedback here; startUpdate does nothing.
				checkUpdateUtil.check(new CheckUpdateUtil.CheckUpdateCallBack() {
					@Override
					public void noUpdate() {
						ToastAlone.show(mContext, "已是最新版本");
					}

					@Override
					public void startUpdate() {

					}
				});
				break;
			// 建议反馈
			case R.id.rellFeedBack:
				startActivity(new Intent(mContext, IdeaFeedbackActivity.class));
				break;
			// 关于我们
			case R.id.rellAboutUs:
				startActivity(new Intent(mContext, AboutUsActivity.class));
				break;
		}
	}

	/**
	 * 缓存返回的json
	 *
	 * @param content
	 */
	private boolean cacheAppFile(String content) {
		// Returns true when the file was missing or the content changed, and false when the
		// content is unchanged or reading or writing failed.
		boolean returnFlag = false;
		if (new File(cacheFile, LOCAL_CACHE_APP_FILE_NAME).exists()) {
			// 文件存在了，判断跟新的数据是否相同。
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(cacheFile,
						LOCAL_CACHE_APP_FILE_NAME)))) {
				// Compares the response only with the first line of the cached file. A response
				// containing line breaks therefore never matches, and it is rewritten and redrawn
				// every time.
				if (!content.equals(reader.readLine())) {
					// 内容不相同
					BufferedWriter writer = new BufferedWriter(new FileWriter(new File(cacheFile,
							LOCAL_CACHE_APP_FILE_NAME)));
					writer.write(content);
					writer.flush();
					writer.close();
					returnFlag = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// 文件不存在
			try {
				BufferedWriter w = new BufferedWriter(new FileWriter(new File(cacheFile,
						LOCAL_CACHE_APP_FILE_NAME)));
				w.write(content);
				w.flush();
				w.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Returns true even if the write above failed, so the new data is still displayed.
			returnFlag = true;
		}
		return returnFlag;
	}

	/**
	 * 如果存在本地缓存，显示推荐应用
	 */
	private void showLocalCacheAppView() {
		if (new File(cacheFile, LOCAL_CACHE_APP_FILE_NAME).exists()) {
			Gson gson = new Gson();
			Type cvbType = new TypeToken<BaseDataBean<BaseListDataBean<RecommandAppBean>>>() {
			}.getType();
			BaseDataBean<BaseListDataBean<RecommandAppBean>> result = null;
			try (FileReader fileReader = new FileReader(new File(cacheFile,
						LOCAL_CACHE_APP_FILE_NAME))) {
				result = gson.fromJson(fileReader, cvbType);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (result == null || result.getData() == null || result.getData().getList() == null
					|| result.getData().getList().size() == 0) {

			} else {
				ArrayList<RecommandAppBean> temp = result.getData().getList();
				Collections.sort(temp, new Comparator<RecommandAppBean>() {
					@Override
					public int compare(RecommandAppBean lhs, RecommandAppBean rhs) {
						int i1 = Integer.parseInt(PublicUtil.isNum(lhs.getOrder()));
						int i2 = Integer.parseInt(PublicUtil.isNum(rhs.getOrder()));
						return i1 - i2;
					}
				});
				showAppView(temp);
			}
		}
	}

	/**
	 * 显示本地的数据源
	 *
	 * @param recommandAppBeans
	 */
	private void showAppView(ArrayList<RecommandAppBean> recommandAppBeans) {
		ArrayList<RecommandAppBean> temp = new ArrayList<>();
		for (RecommandAppBean b : recommandAppBeans) {
			// Removes entries whose url_identifier is this app's package, so the grid never lists
			// the app itself.
			if(!"com.bririvio.talent".equals(b.getUrl_identifier())) {
				temp.add(b);
			}
		}
		appGridAdapter.setDatas(temp);

	}
}
