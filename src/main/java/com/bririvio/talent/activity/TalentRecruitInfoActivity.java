/*
 * Shows one recruitment item: the serialized TalentListBean extra "data" supplies the title, and
 * the "url" extra is loaded into a WebView with JavaScript enabled. A LoadingDialog appears when
 * loading starts, and the WebChromeClient dismisses it once progress passes 90.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.TalentListBean;
import com.bririvio.talent.view.LoadingDialog;
import com.bririvio.talent.view.TitleLayout;

public class TalentRecruitInfoActivity extends TalentBaseActivity {
	private TalentListBean data;
	private String url;

	private TitleLayout title;
	private TextView tvTitle;
	private WebView wvContent;

	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_talent_recruit_info);
		data = (TalentListBean) getIntent().getSerializableExtra("data");
		url = getIntent().getStringExtra("url");
		// A missing "url" extra becomes an empty string, so loadUrl never receives null.
		url = url == null ? "" : url;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		title = (TitleLayout) findViewById(R.id.title);
		wvContent = (WebView) findViewById(R.id.wvContent);
		wvContent.getSettings().setJavaScriptEnabled(true);// 可用JS
		wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
		wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		wvContent.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wvContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// loadingDialog is created in initData, so a progress event that comes before that
				// finds it null. The threshold of 90 closes the dialog a little before the page
				// reports 100.
				if (newProgress > 90 && loadingDialog != null
						&& loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});

	}

	@Override
	protected void initData() {
		loadingDialog = new LoadingDialog(mContext);
		// Without "data" the title stays unset, no URL is loaded and the dialog never shows.
		if (data != null) {
			tvTitle.setText(data.getTitle());
			wvContent.loadUrl(url);
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	@Override
	protected void setListener() {
		title.setBackAndFunc(this);
	}

	@Override
	public void onClick(View v) {

	}
}
