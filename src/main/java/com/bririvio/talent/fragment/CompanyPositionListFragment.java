/*
 * Lists one company's open positions in a pull-to-refresh list, ten at a time, from the
 * enterprise-position endpoint. It also lets the user deliver a resume to, or collect, the rows
 * they selected. initData reads the company id from the "cid" argument, builds the adapter and
 * requests the first page. Pull-down reloads from record 1, and pull-up appends the next page. The
 * shared fields isDown and start decide on each response whether rows are replaced or appended and
 * where the next page begins.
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshBase;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.QYPositionInfoActivity;
import com.bririvio.talent.adapter.LTZPAdapter;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.util.SimpleAsyncHttpResponseHandler;
import com.bririvio.talent.view.SubmitResumeDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 企业招聘职位
 */
public class CompanyPositionListFragment extends TalentBaseFragment {

	private static final String TAG = "** CompanyPositionListFragment ** ";

	// ---------------------------------------------------------
	private PullToRefreshListView	ptrlvQYZWZP;
	private ListView				lvQYZWZP;
	private ImageView				imavDeliver, imavCollect, imavNoDateView;

	// ---------------------------------------------------------
	private LTZPAdapter				adapter;
	/**
	 * The list handed to the adapter; a full reload replaces this reference with the list parsed
	 * from the response.
	 */
	private ArrayList<JobListBean>	data;
	/**
	 * True means the next response replaces the rows (first load or pull-down); false means it is
	 * appended.
	 */
	private boolean					isDown	= true;
	/**
	 * start is the 1-based index of the first record to request, or -1 once every record is
	 * loaded; total is the server's record count.
	 */
	private int						start, total;
	private String					cid;
	
	private SubmitResumeDialog	btnDeliverDialog;

	// ---------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_qyzwzp, container, false);
	}

	@Override
	public void onResume() {
		// Redraws existing rows each time the fragment resumes; before initData has created the
		// adapter this does nothing.
		refreshData();
		super.onResume();
	}

	@Override
	public void refreshData() {
		// 刷新
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initView() {
		ptrlvQYZWZP = (PullToRefreshListView) getView().findViewById(R.id.ptrlvQYZWZP);
		lvQYZWZP = ptrlvQYZWZP.getRefreshableView();
		lvQYZWZP.setDividerHeight(0);
		lvQYZWZP.setFooterDividersEnabled(false);
		imavDeliver = (ImageView) getView().findViewById(R.id.imavDeliver);
		imavCollect = (ImageView) getView().findViewById(R.id.imavCollect);
		imavNoDateView = (ImageView) getView().findViewById(R.id.imavNoDateView);
	}

	@Override
	protected void initData() {
		btnDeliverDialog = new SubmitResumeDialog(getActivity(), "您确定要向该企业发送简历吗？");
		
		// getArguments() is null if no arguments were set, which would throw here; the "cid" value
		// is sent as the request's "eid".
		cid = getArguments().getString("cid");
		data = new ArrayList<JobListBean>();
		adapter = new LTZPAdapter(getActivity(), data);
		lvQYZWZP.setAdapter(adapter);
		isDown = true;
		// Record numbering starts at 1, and requestData sends start as given.
		start = 1;
		requestData();
	}

	@Override
	protected void setListener() {

		ptrlvQYZWZP.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh() {
				// The reload from record 1 happens only after searchCollection reports success in
				// onSearchSuc; the refresh indicator is closed right away, not when the reload
				// finishes.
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
				ptrlvQYZWZP.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh() {
				// A start of -1 means everything is loaded, so no request is sent and a done toast
				// is shown instead.
				if (-1 == start) {
					ptrlvQYZWZP.onRefreshComplete();
					ToastAlone.dataLoadingDone(getActivity());
				} else {
					// start is left as the last response set it, so the request fetches the next
					// ten records.
					isDown = false;
					requestData();
					ptrlvQYZWZP.onRefreshComplete();
				}
			}
		});
		lvQYZWZP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is shifted by one, so the first data row is expected at list
				// position 1, after one leading row.
				startActivity(new Intent(getActivity(), QYPositionInfoActivity.class).putExtra("pid",
						String.valueOf(data.get(position - 1).getPositionid())));
			}
		});
		imavDeliver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data != null) {
					// ids is only tested for emptiness to see whether any row is selected; the
					// actual deliver call receives the whole data list.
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
				// Runs only after the user confirms the dialog; each selected position is then
				// marked under "QAZMLP_SEND" plus its id and the rows are redrawn.
				btnDeliverDialog.dismiss();
				DeliverCollectUtil.deliver(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {

					@Override
					public void onSuccess() {
						for (JobListBean jobListBean : data) {
							if (jobListBean.isSelect()) {
								IsFavManagerUtil.setFav("QAZMLP_SEND" + jobListBean.getPositionid());
							}
						}
						refreshData();
					}
				}, "2");
			}
		});
		
		imavCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collecting needs no confirmation; on success each selected position is marked
				// under "QAZMLP" plus its id.
				DeliverCollectUtil.collect(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {

					@Override
					public void onSuccess() {
						for (JobListBean jobListBean : data) {
							if (jobListBean.isSelect()) {
								IsFavManagerUtil.setFav("QAZMLP" + jobListBean.getPositionid());
							}
						}
						refreshData();
					}
				}, "0");
			}
		});

	}

	/**
	 * Posts start, a page size of 10 and the company id; the handler replaces or appends rows
	 * according to isDown.
	 */
	private void requestData() {
		// 网络请求 -- 查询企业职位列表
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("start", String.valueOf(start));
		ps.putParams("limit", "10");
		ps.putParams("eid", cid);
		LogUtil.e(TAG + "参数 = " + ps.toString());
		asyncHttpClient.post(getActivity(), NI.Talent_Api_EnterprisePosition, ps.getParams(), new SimpleAsyncHttpResponseHandler(getActivity()) {
			@Override
			public void success(String json) {
				LogUtil.e(TAG + "json = " + json);
				Gson gson = new Gson();
				Type cvbType = new TypeToken<BaseDataBean<BaseListDataBean<JobListBean>>>() {
				}.getType();
				BaseDataBean<BaseListDataBean<JobListBean>> result;
				try {
					// Malformed JSON goes through the same error path as a failed response.
					result = gson.fromJson(json, cvbType);
				} catch (JsonSyntaxException e) {
					returnDataError();
					e.printStackTrace();
					return;
				}
				// Only a result code of "1" with a non-null data block counts as success.
				if (result != null && result.getData() != null && "1".equals(result.getResult())) {
					if (isDown) {
						// On a full reload, an empty list goes through the error path, which shows
						// the toast and the empty-state image.
						data = result.getData().getList();
						adapter.setDatas(data);
						if (data == null || data.size() == 0) {
							returnDataError();
							return;
						}
						LogUtil.e(TAG + "data.toString() = " + data.toString());
					} else {
						// When appending, an empty page is treated as an error and the rows
						// already shown stay.
						if (result.getData().getList() == null || result.getData().getList().size() == 0) {
							returnDataError();
							return;
						} else {
							adapter.addDatas(result.getData().getList());
						}
					}
					// Example: with total 23, pages of 10 give start 11 and then 21; at 23 rows
					// start - 1 equals 23, so start becomes -1 and further pull-ups stop.
					start = data.size() + 1;
					total = Integer.parseInt(PublicUtil.isNum(result.getData().getTotal()));
					if (start - 1 == total) {
						start = -1;
					}
					imavNoDateView.setVisibility(View.GONE);
				} else {
					returnDataError();
				}
				// The empty-state image is shown whenever no rows remain after a response,
				// whatever the result code.
				if (data == null || data.size() == 0) {
					imavNoDateView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void failure(Throwable error, String content) {
				// 请求错误信息
				returnDataError();
			}

			// On a reload, the toast and empty-state image appear only if no rows are shown; a
			// failed append just shows a generic error toast.
			@Override
			public void returnDataError() {
				// 请求返回失败信息
				if (isDown) {
					if (data == null || data.size() == 0) {
						ToastAlone.show(getActivity(), "请重新下拉加载");
						imavNoDateView.setVisibility(View.VISIBLE);
					}
				} else {
					ToastAlone.returnDataError(getActivity());
				}
			}

		});
	}
}
