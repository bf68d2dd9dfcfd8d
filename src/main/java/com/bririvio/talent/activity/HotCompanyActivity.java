/*
 * Shows hot enterprises as pages in a ViewPager, with a row of dot indicators under it and a
 * search box that opens the search result screen. initData attaches the adapter and posts httpData
 * 100 ms later. httpData loads the whole list in one request, hands it to the adapter and draws
 * the indicators with the first one marked. Each page change redraws the indicators for the new
 * page. When the window gains focus, the search area's height is set from the screen width.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.HotCompanyAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.HotEnterpriseBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;

import java.util.ArrayList;

/**
 * @describe 热门企业
 */
public class HotCompanyActivity extends TalentBaseActivity {
	private final static String TAG = "** HotCompanyActivity ** ";
    private ViewPager pager;
    private TitleLayout titleLayout;
    private EditText etCompanySearch;
    private RelativeLayout rellSearchArea;
    private LinearLayout llFoot;
    private ArrayList<HotEnterpriseBean> data;
    private HotCompanyAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_hot_company);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        titleLayout = (TitleLayout) findViewById(R.id.title);
        etCompanySearch=(EditText) findViewById(R.id.etCompanySearch);
        rellSearchArea=(RelativeLayout) findViewById(R.id.rellSearchArea);
        llFoot=(LinearLayout) findViewById(R.id.llFoot);
    }
    @Override
    protected void initData() {
    	// The hint shows the enterprise count stored in shared preferences, or "0" when nothing is
    	// stored under that key.
    	etCompanySearch.setHint("已收录"+spUtil.getString("EnterpriseNum", "0")+"家企业");
        adapter = new HotCompanyAdapter(getSupportFragmentManager(), "1");
        pager.setAdapter(adapter);
        // Posting on a main-thread Handler makes the request start only after initData and the
        // rest of the current message have finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	httpData();
            }
        }, 100);
    }
    @Override
    protected void setListener() {
        titleLayout.setBackAndFunc(this);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
           public void onPageScrolled(int arg0, float arg1, int arg2) {  
           }  
           public void onPageScrollStateChanged(int arg0) {  
           }  
           public void onPageSelected(int pos) {  
        	   // ViewPager positions start at 0 and setImavFlag counts from 1, so page 0 marks the
        	   // first indicator.
        	   setImavFlag(pos + 1);
           }  
        });
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only a truly empty string is rejected; text made only of spaces still opens the result
		// screen, which reads it from the "content" extra.
		case R.id.btnSearch :
			String content = etCompanySearch.getText().toString();
			if (TextUtils.isEmpty(content)) {
				ToastAlone.show(mContext, "很抱歉，搜索关键字不可为空！");
			} else {
				startActivity(new Intent(mContext,HotCompanySearchResultActivity.class).putExtra("content",content));
			}
			break;
		}
	}
	
	private void httpData() {
		// A start of 1 with a limit of Integer.MAX_VALUE asks for every entry at once, so this
		// screen never pages its requests.
		netRequest.TalentService_Api_SelectHotenterpriseList(TAG, mContext,
				new ParamsHashMap().putParams("start", String.valueOf(1)).putParams("limit", String.valueOf(Integer.MAX_VALUE)),
				true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<HotEnterpriseBean>>() {
					@Override
					public void result(BaseListDataBean<HotEnterpriseBean> hotEnterpriseBeanBaseListDataBean) {
						data = hotEnterpriseBeanBaseListDataBean.getList();
						// Setting the adapter again puts the pager back on its first page, which
						// matches the indicator marked below.
						pager.setAdapter(adapter);
						adapter.setDatas(data);
						setImavFlag(1);
					}
					@Override
					public void error() {
						// A failed request only shows a toast. The noData branch does nothing, so
						// the pager stays empty.
						ToastAlone.returnDataError(mContext);
					}
					@Override
					public void noData() {

					}
				});
	}
	
	/**
	 * 设置导航图片的标记
	 */
	private void setImavFlag(int pos) {
		// One indicator per page of the adapter (nine entries each). The adapter has its data
		// from httpData before this first runs.
		int NUM = adapter.getCount();
		// All indicators are rebuilt on each call instead of switching the image on only two of
		// them.
		llFoot.removeAllViews();
		// One LayoutParams object is shared by every indicator. The margins are in pixels, not dp.
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		lllp.setMargins(8, 0, 8, 0);
		lllp.gravity = Gravity.CENTER;
		for (int j = 0; j < NUM; j ++) {
			// For example, with three pages and pos 2, only j == 1 gets the grey image and the
			// other two get white.
			if (j+1 == pos) {
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(R.drawable.t_hot_company_grey);
				llFoot.addView(iv,lllp);
			} else {
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(R.drawable.t_hot_company_white);
				llFoot.addView(iv,lllp);
			}
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels;
			// The height keeps a 640:136 ratio to the width; a 1080 px wide screen gives 1080 *
			// 136 / 640 = 229 px after integer division.
			int h = width * 136 / 640;
			RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) rellSearchArea.getLayoutParams();
			if (ll != null)  {
				ll.height = h;
			}
			// Setting the params back asks the view to lay out again with the changed height.
			rellSearchArea.setLayoutParams(ll);
		}
	}
}
