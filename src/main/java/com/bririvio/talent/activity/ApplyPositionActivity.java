/*
 * Lists the positions the user has applied for. They are fetched ten at a time, reloaded on
 * pull-down and extended on pull-up, and swiping a row away deletes that application. The list
 * state is shared across callbacks: data, start (the 1-based offset of the next page, or -1 once
 * everything is loaded) and isDown (replace or append). A swipe removes the row locally first,
 * then asks the server to delete it. On failure the row is put back at its old index, and on
 * success start moves back by one. The title's function button plays a hint animation that shows
 * how to swipe.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.haarman.listviewanimations.itemmanipulation.SwipeDismissAdapter;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshBase;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.PositionAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.PositionBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.view.TitleLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * 我申请的职位
 *
 */
public class ApplyPositionActivity extends TalentBaseActivity {
	private static final String TAG = "** ApplyPositionActivity ** ";

	private ArrayList<PositionBean> data;
	private PositionAdapter adapter;
	private TitleLayout tl;

	private PullToRefreshListView ptrLv;
	private ListView lv;
	private LinearLayout llDeleteHelp;
	private ImageView imavSwapHand;
	/**
	 * True makes the next page replace the list; false appends it.
	 */
	private boolean isDown = true;
	/**
	 * 1-based index of the next record to request, or -1 once every record has been loaded.
	 */
	private int start;
	private int total;
	/**
	 * Row most recently removed by a swipe, with its index, handed to deleteDate.
	 */
	private int removeDataPos;
	private PositionBean removeData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.manager_letter);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tl = (TitleLayout) findViewById(R.id.title);
		tl.setTitleName("我申请的职位");
		
		ptrLv = (PullToRefreshListView)findViewById(R.id.reply_lv);
		lv = ptrLv.getRefreshableView();
		lv.setDivider(null);
		lv.setFooterDividersEnabled(false);
		llDeleteHelp = (LinearLayout)findViewById(R.id.llDeleteHelp);
		llDeleteHelp.setVisibility(View.INVISIBLE);
		imavSwapHand = (ImageView)findViewById(R.id.imavSwapHand);
	}

	@Override
	protected void initData() {
		data = new ArrayList<>();
		adapter = new PositionAdapter(mContext);
		// Wraps PositionAdapter for swipe-to-dismiss. ints[0] is used directly as the data index,
		// and the row is removed and the adapter refreshed before the delete request is sent.
		SwipeDismissAdapter adapter1 = new SwipeDismissAdapter(adapter, new OnDismissCallback() {
			@Override
			public void onDismiss(AbsListView absListView, int[] ints) {
				LogUtil.e(TAG + "ints = " + ints[0]);
				removeDataPos = ints[0];
				removeData = data.remove(removeDataPos);
				adapter.setDatas(data);
				deleteDate();
			}
		});
		adapter1.setAbsListView(lv);
		lv.setAdapter(adapter1);
		
		isDown = true;
		// A fresh load starts from record 1.
		start = 1;
		
		requestData();
	}
	
	@Override
	public void onFunc() {
		if(null != data && data.size() > 0) {
			llDeleteHelp.setVisibility(View.VISIBLE);
			// llDeleteHelp was set INVISIBLE rather than GONE, so it keeps its laid-out width and
			// getWidth is valid right after it becomes visible.
			int t = llDeleteHelp.getWidth();
			// The hand slides from x=40 to 40 px short of the right edge. With REVERSE and a
			// repeat count of 2 it makes three 800 ms passes (right, left, right), so it ends on
			// the right.
			ObjectAnimator ox = ObjectAnimator.ofFloat(imavSwapHand, "x", new float[]{40f, t - 40 - imavSwapHand.getWidth()});
			ox.setRepeatMode(ObjectAnimator.REVERSE);
			ox.setRepeatCount(2);
			ox.setDuration(800);
			ox.start();
		}
	}
	
	@Override
	protected void setListener() {
		llDeleteHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llDeleteHelp.setVisibility(View.INVISIBLE);
			}
		});
		tl.setBackAndFunc(this);
		
		ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				isDown = true;
				start = 1;
				requestData();
				// The refresh indicator is closed right after the request is issued, not when its
				// response arrives.
				ptrLv.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh() {
				// -1 means the last page is already loaded, so only the done toast is shown.
				if(-1 == start) {
					ptrLv.onRefreshComplete();
					ToastAlone.dataLoadingDone(mContext);
				} else {
					isDown = false;
					requestData();
					ptrLv.onRefreshComplete();
				}
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				startActivity(new Intent(mContext, QYPositionInfoActivity.class)
					.putExtra("pid", data.get(arg2 - 1).getPositionid()));
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 删除
	 */
	private void deleteDate() {
		// The callbacks keep this swipe's row, as a later swipe replaces the fields.
		final PositionBean removed = removeData;
		final int removedPos = removeDataPos;
		ParamsHashMap ps = new ParamsHashMap();
		// "cart" selects the kind of record to delete and "aid" identifies the application.
		ps.putParams("cart", "applyposition");
		ps.putParams("aid", removed.getAid());
		
		netRequest.Talent_Api_DeleteData(TAG + "申请职位删除", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
			@Override
			public void result(EduIdBean eduIdBean) {
				// Clears the IsFavManagerUtil flag keyed by this prefix joined with the position
				// id.
				IsFavManagerUtil.setUnFav("QAZMLP_SEND" + removed.getPositionid());
				ToastAlone.show(mContext, "删除成功");
				// The server's later records move up by one, so the next page starts one earlier.
				if (start != -1) {
					start--;
				}
			}

			@Override
			public void error() {
				ToastAlone.show(mContext, "删除失败");
				// Puts the row back at the index it was swiped from.
				data.add(removedPos, removed);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void noData() {

			}
		});
	}
	
	/**
	 * 申请职位列表
	 */
	private void requestData() {
		ParamsHashMap ps = new ParamsHashMap();
		// Requests one page of ten from offset start for the stored user id.
		ps.putParams("userid", mSPUtil.getCommonId());
		ps.putParams("start", start + "");
		ps.putParams("limit", "10");
		
		netRequest.Resume_Api_Application(TAG, mContext, ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<PositionBean>>() {
			@Override
			public void result(BaseListDataBean<PositionBean> positionBeanBaseListDataBean) {
				if(isDown) {
					data = positionBeanBaseListDataBean.getList();
					LogUtil.e(TAG + "data.toString() = " + data.toString());
					adapter.setDatas(data);
				} else {
					adapter.addDatas(positionBeanBaseListDataBean.getList());
				}
				// The next offset follows the rows held. For example, with ten rows and a total of
				// 25 the next start is 11, and when the rows equal the total (10 of 10 gives 11 -
				// 1 == 10) start becomes -1 and pull-up stops requesting.
				start = data.size() + 1;
				total = Integer.parseInt(PublicUtil.isNum(positionBeanBaseListDataBean.getTotal()));
				if(start - 1 == total) {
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
