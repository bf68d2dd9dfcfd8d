/*
 * Shows paged job-search results for the type, key and indestry arguments. initData resets paging
 * and fetches the first page. Pull-down refreshes the collections through DeliverCollectUtil and
 * then reloads page 1. Pull-up appends the next page until start is -1. Users select jobs to
 * deliver a resume, after a confirmation dialog, or to collect them. On success, each selected job
 * is flagged through IsFavManagerUtil and the list is redrawn. The fields data, start, total and
 * isDown are shared between the request callback and the listeners.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshBase;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.QYPositionInfoActivity;
import com.bririvio.talent.adapter.LTZPAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.view.SubmitResumeDialog;

import java.util.ArrayList;

/**
 * 职位搜索结果列表
 */
public class ZWSearchResultFragment extends TalentBaseFragment {

	/** 日志标签*/
	private static final String TAG = "** ZWSearchResultFragment ** ";
	
	private LTZPAdapter adapter;
	private ArrayList<JobListBean> data;
	private PullToRefreshListView ptrlvQYZWZP;
	private ListView lvQYZWZP;

	/** 用于判断是刷新还是加载更多*/
	private boolean isDown = true;
	/** 用于翻页 */
	private int start;
	/**
	 * Server-reported count of matching jobs; compared with the loaded count to detect the last
	 * page.
	 */
	private int total;
	private String type,key,indestry;
	private ImageView imavDeliver, imavCollect;
	private SubmitResumeDialog btnDeliverDialog;
	private ImageView imavNoDateView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_qyzwzp, container, false);
	}

	@Override
	public void refreshData() {
		// Only redraws the current items without fetching; does nothing until initData has created
		// the adapter.
		if (null != adapter)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		refreshData();
		super.onResume();
	}

	@Override
	protected void initView() {
		ptrlvQYZWZP = (PullToRefreshListView) getView().findViewById(R.id.ptrlvQYZWZP);
		lvQYZWZP = ptrlvQYZWZP.getRefreshableView();
		lvQYZWZP.setDividerHeight(0);
		lvQYZWZP.setFooterDividersEnabled(false);
		imavDeliver = (ImageView) getView().findViewById(R.id.imavDeliver);
		imavCollect = (ImageView) getView().findViewById(R.id.imavCollect);
		imavNoDateView = (ImageView)getView().findViewById(R.id.imavNoDateView);
	}

	@Override
	protected void initData() {
		btnDeliverDialog = new SubmitResumeDialog(getActivity(), "您确定要向该企业发送简历吗？");

		//从参数中获取搜索条件
		type = getArguments().getString("type");
		key = getArguments().getString("key");
		indestry = getArguments().getString("indestry");
		
		// An empty list lets the adapter be attached before the first response arrives.
		data = new ArrayList<JobListBean>();
		adapter = new LTZPAdapter(getActivity(), data);
		lvQYZWZP.setAdapter(adapter);
		
		// isDown true with start 1 makes the first response replace the list rather than append to
		// it.
		isDown = true;
		start = 1;
		requestData();
	}

	@Override
	protected void setListener() {
		ptrlvQYZWZP.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh() {
				//翻页处理
				// Page 1 is requested only after searchCollection reports onSearchSuc; its
				// onSuccess does nothing.
				DeliverCollectUtil.searchCollection(getActivity(), new DeliverCollectUtil.InitUserCallBack() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onSearchSuc() {
						isDown = true;
						start = 1;
						requestData();
					}
				});
				// The refresh indicator closes at once; it does not wait for the request started
				// in onSearchSuc.
				ptrlvQYZWZP.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh() {
				//翻页处理
				if (-1 == start) {// 没有更多
					ptrlvQYZWZP.onRefreshComplete();
					ToastAlone.dataLoadingDone(getActivity());
				} else {
					// isDown false makes the response append, using the start computed from the
					// previous response.
					isDown = false;
					requestData();
					ptrlvQYZWZP.onRefreshComplete();
				}

			}

		});
		lvQYZWZP.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is reduced by one before indexing data, and the job's position
				// id is passed as the string extra pid.
				startActivity(new Intent(getActivity(), QYPositionInfoActivity.class).putExtra("pid", String.valueOf(data.get(position-1).getPositionid())));
			}
			
		});
		imavDeliver.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != data) {
					// ids is built only to check that at least one job is selected; the OK handler
					// hands the whole list to deliver.
					String ids = "";
					for (JobListBean b : data) {
						if (b.isSelect()) {
							ids += b.getPositionid() + ",";
						}
					}
					if (TextUtils.isEmpty(ids)) {
						ToastAlone.show(getActivity(), "请选择职位");
					} else {
						btnDeliverDialog.show();
					}
				} else {
					ToastAlone.show(getActivity(), "请选择职位");
				}
			}
		});
		btnDeliverDialog.setOKListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnDeliverDialog.dismiss();
				DeliverCollectUtil.deliver(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {

					@Override
					public void onSuccess() {
						// Each selected job is flagged under the QAZMLP_SEND prefix plus its id, a
						// key separate from the one collect uses.
						for(JobListBean jobListBean:data) {
							if(jobListBean.isSelect()) {
								IsFavManagerUtil.setFav("QAZMLP_SEND" + jobListBean.getPositionid());
							}
						}
						refreshData();
					}

				}, "1");
			}
		});
		imavCollect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike delivery, collecting skips the confirmation dialog and passes the search
				// type instead of the fixed "1".
				DeliverCollectUtil.collect(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {

					@Override
					public void onSuccess() {
						for(JobListBean jobListBean:data) {
							if(jobListBean.isSelect()) {
								IsFavManagerUtil.setFav("QAZMLP" + jobListBean.getPositionid());
							}
						}
						refreshData();
					}

				}, type);
			}
		});
	}

	/**
	 * Requests up to 10 jobs beginning at the 1-based item offset start, together with the three
	 * search conditions. isDown decides whether the response replaces or extends the list.
	 */
	private void requestData() {
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("type", type);
		ps.putParams("key", key);
		ps.putParams("industry", indestry);
		ps.putParams("start", start+"");
		ps.putParams("limit", "10");
		netRequest.Job_Api_Search(TAG + "职位搜索",getActivity(), ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<JobListBean>>() {

			@Override
			public void result(BaseListDataBean<JobListBean> jobListBeanBaseListDataBean) {
				if (isDown) {
					data = jobListBeanBaseListDataBean.getList();
					adapter.setDatas(data);
				} else {
					adapter.addDatas(jobListBeanBaseListDataBean.getList());
				}
				// 翻页
				start = data.size() + 1;
				total = Integer.parseInt(PublicUtil.isNum(jobListBeanBaseListDataBean.getTotal()));

				// 判断数据是否已加载完全
				if (start - 1 == total)
					start = -1;
				imavNoDateView.setVisibility(View.GONE);
			}

			@Override
			public void error() {
				// A failed refresh shows the no-data image only when nothing is loaded; a failed
				// load-more just toasts and keeps the list.
				if (isDown) {
					if (null == data || 0 == data.size()) {
						ToastAlone.returnDataError(getActivity());
						imavNoDateView.setVisibility(View.VISIBLE);
					}
				} else {
					ToastAlone.returnDataError(getActivity());
				}

			}

			@Override
			public void noData() {
				ToastAlone.noData(getActivity());
			}
		});
	}

}
