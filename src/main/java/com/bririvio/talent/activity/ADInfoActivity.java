/*
 * Shows an activity detail page: the server URL built from the "aid" extra is loaded into a
 * JavaScript-enabled WebView, with a loading dialog kept up until the page reports full progress.
 * The "aid", "contentid" and "name" extras are read in onCreate. initData then uses name for the
 * title and aid for the URL. The apply button is hidden in initData, and its click opens
 * CompanyPositionListActivity with contentid as "cid" and name as "cname".
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.itotem.android.utils.LogUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.view.LoadingDialog;
import com.bririvio.talent.view.TitleLayout;

/**
 * 活动详情
 *
 */
public class ADInfoActivity extends TalentBaseActivity{
	private static final String TAG = "** ADInfoActivity ** ";

	private TitleLayout title;
	private WebView wvContent;
	private String aid;

	private LoadingDialog loadingDialog;
	private Button btnShenQing;
	private String name;
	private String contentid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each extra is null when the Intent lacks it; a null aid is concatenated into the URL as
		// the text "null".
		aid = getIntent().getStringExtra("aid");
		contentid = getIntent().getStringExtra("contentid");
		name = getIntent().getStringExtra("name");
		
		setContentView(R.layout.ac_hot_compant_info);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		title = (TitleLayout)findViewById(R.id.title);
		wvContent = (WebView)findViewById(R.id.wvContent);
		// 设置JS
		wvContent.getSettings().setJavaScriptEnabled(true);
		// 设置数据环境
		wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
		// 滚动条覆盖在内容之上
		wvContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 设置适应内容自适应
		wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 加载完成后关闭加载框
		wvContent.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The dialog closes only at 100, so a load that stalls below that leaves it
				// showing.
				if(100 == newProgress) {
					if(null != loadingDialog && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			}
		});
		
		btnShenQing = (Button)findViewById(R.id.btnShenQing);
	}

	@Override
	protected void initData() {
		title.setTitleName(name);
		loadingDialog = new LoadingDialog(mContext);
		LogUtil.e(TAG + "url = " + NI.TalentService_Api_SelectTalentAdContent + "&aid=" + aid);		
		// The id is appended with "&", so the request relies on the constant already carrying a
		// query string.
		wvContent.loadUrl(NI.TalentService_Api_SelectTalentAdContent + "&aid=" + aid);
		
		// loadUrl returns before the page loads, so showing the dialog afterwards still comes
		// before the progress callback that dismisses it.
		if(null != loadingDialog && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		btnShenQing.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		title.setBackAndFunc(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShenQing:
			startActivity(new Intent(mContext, CompanyPositionListActivity.class).putExtra("cid", contentid).putExtra("cname", name));
			break;
		}
	}
}
