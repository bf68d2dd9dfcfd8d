/*
 * Shows the detail screen for one news item: its title and date in text views, and its page in a
 * WebView with a loading dialog. onCreate reads the "data", "title" and "url" extras before
 * super.onCreate and turns a null URL into an empty string. initView sets up the WebView and the
 * chrome client that closes the dialog. initData fills the views and starts the load only when a
 * NewsBean was passed.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.NewsBean;
import com.bririvio.talent.view.LoadingDialog;
import com.bririvio.talent.view.TitleLayout;

public class WorksInfoItemInfo extends TalentBaseActivity  {

    private static final String TAG = "** WorksInfoItemInfo ** ";

    private TitleLayout title;

    private WebView wvContent;

    private LoadingDialog loadingDialog;

    private TextView tvTitle;
    private TextView tvDate;

    private NewsBean data;

    private String titleContent;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_work_info_item_info);
        data = (NewsBean) getIntent().getSerializableExtra("data");
        titleContent = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        url = url == null ? "" : url;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDate = (TextView) findViewById(R.id.tvDate);
        title = (TitleLayout) findViewById(R.id.title);
        wvContent = (WebView) findViewById(R.id.wvContent);
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 页面加载完成后关闭加载框
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 counts as finished. The null and isShowing checks let this run
                // before initData creates the dialog or after the dialog has closed.
                if (newProgress == 100 && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(mContext);
        title.setTitleName(titleContent == null ? "" : titleContent);

        if (data != null) {
            tvTitle.setText(data.getTitle());
            // Create time is preferred, and send time is used only when create time is empty. Both
            // are second timestamps, so "000" turns them into milliseconds for formatting.
            if (TextUtils.isEmpty(data.getCreatetime())) {
                tvDate.setText(PublicUtil.timeStamp2DateFormatString(data.getSendtime() + "000", "yyyy-MM-dd"));
            } else {
                tvDate.setText(PublicUtil.timeStamp2DateFormatString(data.getCreatetime() + "000", "yyyy-MM-dd"));
            }
            LogUtil.e(TAG + "url = " + url);
            wvContent.loadUrl(url);
            // Shown only when a news item was passed, so without data neither the page nor the
            // dialog appears.
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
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
