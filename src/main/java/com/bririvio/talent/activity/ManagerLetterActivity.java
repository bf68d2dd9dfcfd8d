/*
 * Shows the HR manager's letters as a paged pull-to-refresh list, ten rows per request. initData
 * sends the first request at offset 1. Pulling down resets the offset and replaces the rows, and
 * pulling up appends the next page. The response callback and the refresh listener share isDown,
 * start and total: the callback reads isDown when it runs, then computes the next offset and marks
 * the end with -1. Tapping a row opens the detail screen for that letter.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshBase;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.ManageLetterrAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.ManagetLetterBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;

import java.util.ArrayList;

/**
 * 功能描述: 人事经理来信列表页面
 */
public class ManagerLetterActivity extends TalentBaseActivity {

	private static final String TAG = "** ManagerLetterActivity ** ";

	TitleLayout tl;
	ListView lv;
	ManageLetterrAdapter adapter;

	ArrayList<ManagetLetterBean> data;

	private PullToRefreshListView ptrLv;

	/**
	 * Decides whether the next response replaces the list (true) or is appended to it (false). The
	 * callback reads it when the response arrives, not when the request is sent.
	 */
	private boolean isDown = true;
	/**
	 * The offset is 1-based and is sent as the "start" parameter. The value -1 means every row has
	 * been loaded, and pull-up checks for it before requesting.
	 */
	private int start;// 当前的偏移量
	private int total;// 总条数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.manager_letter);
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onResume() {
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void initView() {
		tl = (TitleLayout) findViewById(R.id.title);
		tl.setTitleName("人事经理来信");
		tl.setFuncShow(false);
		ptrLv = (PullToRefreshListView) findViewById(R.id.reply_lv);
		lv = ptrLv.getRefreshableView();
		lv.setDivider(null);
		lv.setFooterDividersEnabled(false);

	}

	@Override
	protected void initData() {
		data = new ArrayList<>();
		adapter = new ManageLetterrAdapter(mContext, data);
		lv.setAdapter(adapter);

		isDown = true;
		start = 1;
		requestData();

	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracts one from the clicked position, so the first list row maps to nothing
				// in data and position 1 opens data.get(0).
				startActivity(new Intent(mContext, ManagerLetterInfoActivity.class).putExtra("data", data.get(position - 1)));
			}
		});

		ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				// 下拉刷新
				isDown = true;
				start = 1;
				requestData();
				// The refresh indicator is cleared as soon as the request is sent, without waiting
				// for the response.
				ptrLv.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh() {
				// An offset of -1 means the last page is already shown, so no request is made and
				// only a "loading done" toast appears.
				if (-1 == start) {
					ptrLv.onRefreshComplete();
					ToastAlone.dataLoadingDone(mContext);
				} else {
					isDown = false;
					requestData();
					ptrLv.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("userid", mSPUtil.getCommonId());
		// Page size is fixed at ten rows.
		ps.putParams("limit", "10");
		ps.putParams("start", String.valueOf(start));
		netRequest.Resume_Api_Hr_Msglist(TAG + "人事经理来信", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<ManagetLetterBean>>() {
			@Override
			public void result(BaseListDataBean<ManagetLetterBean> managetLetterBeanBaseListDataBean) {
				if (isDown) {
					data = managetLetterBeanBaseListDataBean.getList();
					LogUtil.e(TAG + "data.toString() = " + data.toString());
					adapter.setDatas(data);
				} else {
					adapter.addDatas(managetLetterBeanBaseListDataBean.getList());
				}

				// The next offset is one past the number of rows held. For example, a first page
				// of 10 rows gives start 11. If total is also 10, then start - 1 == total and
				// start becomes -1, which stops further pull-up requests.
				start = data.size() + 1;
				total = Integer.parseInt(PublicUtil.isNum(managetLetterBeanBaseListDataBean
						.getTotal()));
				if (start - 1 == total) {
					start = -1;
				}

			}

			@Override
			public void error() {
				ToastAlone.returnDataError(mContext);
			}

			@Override
			public void noData() {
				ToastAlone.noData(mContext);
			}
		});

	}
}
