/*
 * Shows an enterprise detail page in a WebView loaded from a URL built with the "id" extra. A
 * loading dialog stays up until the page reports full progress. The apply button is hidden as soon
 * as loading starts; its click handler would open the position list with "pid" and "cname".
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.view.LoadingDialog;
import com.bririvio.talent.view.TitleLayout;

public class HotCompanyInfoActivity extends TalentBaseActivity {
	private TitleLayout title;
	private WebView wvContent;
	private Button btnShenQing;
	private LoadingDialog loadingDialog;
	private String id,cname,pid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		id = getIntent().getStringExtra("id");
		pid=getIntent().getStringExtra("pid");
		cname=getIntent().getStringExtra("cname");
		setContentView(R.layout.ac_hot_compant_info);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		title = (TitleLayout) findViewById(R.id.title);
		wvContent = (WebView) findViewById(R.id.wvContent);
		// JavaScript is turned on so that scripts in the loaded detail page run.
		wvContent.getSettings().setJavaScriptEnabled(true);
		wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
		wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置适应屏幕
		wvContent.setWebChromeClient(new WebChromeClient() {  
            @Override  
            public void onProgressChanged(WebView view, int newProgress) {  
                // The dialog is dismissed only at 100 percent progress. The null and isShowing
                // checks stop a second dismiss and cover a callback that comes before the dialog
                // is created.
                if (100 == newProgress) {  
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                    	loadingDialog.dismiss();
                    }
                } 
            } 
        });
		btnShenQing=(Button) findViewById(R.id.btnShenQing);
	}
	@Override
	protected void initData() {
		loadingDialog = new LoadingDialog(mContext);
		// The id is added with "&", so the constant is expected to already hold a query string.
		wvContent.loadUrl(NI.TalentService_Api_SelectHotenterpriseContent+"&lid="+id);
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// Because the button is hidden, the btnShenQing branch in onClick cannot be reached
		// through it.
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
			// The enterprise's pid is passed under the key "cid".
			startActivity(new Intent(mContext,CompanyPositionListActivity.class).putExtra("cid", pid).putExtra("cname", cname));
			break;
		default:
			break;
		}
	}
	
}
