/*
 * Shows paged enterprise search results for the keyword passed in the "content" extra. Each
 * request asks for 10 records starting at the 1-based position in start. Pulling down resets start
 * to 1 and replaces the list. Pulling up appends the next page, or only shows a "done" toast once
 * start has been set to -1. An image appears when there is nothing to show.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshBase;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.HotCompanySearchResultAdapter;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.HotEnterpriseSearchResultBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.util.SimpleAsyncHttpResponseHandler;
import com.bririvio.talent.view.TitleLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @describe 热门企业搜索结果
 */
public class HotCompanySearchResultActivity extends TalentBaseActivity {
	private final static String TAG = "** HotCompanySearchResultActivity ** ";
    private TitleLayout titleLayout;
    private PullToRefreshListView ptrlvSearchResult;
    private ListView lvSearchResult;
    private HotCompanySearchResultAdapter adapter;
    private ArrayList<HotEnterpriseSearchResultBean> data;
    private String content;
    private ImageView imavNoDateView;
    /**
     * true means the next response replaces the list (first load or pull-down); false means it is
     * appended.
     */
    private boolean isDown = true;
	/**
	 * start is the 1-based position of the next record to request, or -1 once all records have
	 * been loaded.
	 */
	private int start, total;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_company_search_result);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        titleLayout = (TitleLayout) findViewById(R.id.title);
        ptrlvSearchResult = (PullToRefreshListView) findViewById(R.id.ptrlvSearchResult);
        lvSearchResult = ptrlvSearchResult.getRefreshableView();
        lvSearchResult.setDivider(null);
        imavNoDateView = (ImageView) findViewById(R.id.imavNoDateView);
    }
    @Override
    protected void initData() {
    	content = getIntent().getStringExtra("content");
    	data = new ArrayList<HotEnterpriseSearchResultBean>();
    	adapter = new HotCompanySearchResultAdapter(mContext, data);
    	lvSearchResult.setAdapter(adapter);
    	isDown = true;
		start =  1;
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
        ptrlvSearchResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				isDown = true;
				start =  1;
				httpData();
				// The request is asynchronous, so the refresh indicator is cleared right away
				// rather than when the response arrives.
				ptrlvSearchResult.onRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh() {
				// The -1 set in success means every record has already been loaded, so no request
				// is sent.
				if (-1 == start) {
					ptrlvSearchResult.onRefreshComplete();
					ToastAlone.dataLoadingDone(mContext);
				} else {
					isDown = false;
					httpData();
					ptrlvSearchResult.onRefreshComplete();
				}
			}
		});
    }
	@Override
	public void onClick(View v) {
		
	}
	
	private void httpData() {
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("corpname", content);
		ps.putParams("start", String.valueOf(start));
		ps.putParams("limit", "10");
		LogUtil.e(TAG + "参数列表 == " + ps.toString());
		asyncHttpClient.post(mContext, NI.Talent_Api_EnterpriseSearch,
			ps.getParams(), new SimpleAsyncHttpResponseHandler(mContext) {
				@Override
				public void success(String json) {
					LogUtil.e(TAG + "json = " + json);
					Gson gson = new Gson();
					// A TypeToken keeps the nested generic types that erasure would otherwise
					// lose, so Gson can build the inner list items.
					Type cvbType = new TypeToken<BaseDataBean<BaseListDataBean<HotEnterpriseSearchResultBean>>>() {}.getType();
					BaseDataBean<BaseListDataBean<HotEnterpriseSearchResultBean>> result = null;
					try {
						result = gson.fromJson(json, cvbType);
					} catch (JsonSyntaxException e) {
						returnDataError();
						e.printStackTrace();
						return;
					}
					// A result code of "1" together with non-null data counts as success; anything
					// else goes to returnDataError.
					if (result != null && result.getData() != null && "1".equals(result.getResult())) {
						if (result.getData().getList() == null) {
							returnDataError();
							return;
						}
						if (isDown) {
							data = result.getData().getList();
							LogUtil.e(TAG + "data.toString() = " + data.toString());
							adapter.setDatas(data);
						} else {
							adapter.addDatas(result.getData().getList());
						}
						// For example, a first page of 10 records sets start to 11; if the total
						// is also 10, start becomes -1 below.
						start = data.size() + 1;
						total = Integer.parseInt(PublicUtil.isNum(result.getData().getTotal()));
						// The check uses exact equality, so start becomes -1 only when the count
						// matches the total exactly.
						if (start - 1 == total) {
							start = -1;
						}
						imavNoDateView.setVisibility(View.GONE);
					} else {
						returnDataError();
					}
					// The empty image is shown after any outcome that leaves the list empty,
					// including a successful empty result.
					if (data == null || data.size() == 0) {
						imavNoDateView.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void failure(Throwable error, String content) {
					// Network failures are handled the same way as an unusable response.
					returnDataError();
				}
				
				@Override
				public void returnDataError() {
					// On first load or pull-down, a toast and the empty image appear only when the
					// list is still empty. When loading more, a general error toast is shown.
					if (isDown) {
						if (data == null || data.size() == 0) {
							ToastAlone.show(mContext, "请重新下拉加载");
							imavNoDateView.setVisibility(View.VISIBLE);
						}
					} else {
						ToastAlone.returnDataError(mContext);
					}
				}
			});
	}
}
