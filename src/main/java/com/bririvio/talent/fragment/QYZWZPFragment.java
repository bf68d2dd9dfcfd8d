/*
 * Shows a pull-to-refresh list of recruiting positions fetched ten at a time, and lets the user
 * open a position, or send a resume to or collect the rows marked as selected. initData builds the
 * adapter and loads from row 1. Pull-down first runs DeliverCollectUtil.searchCollection and then
 * reloads from row 1, while pull-up appends the next page until start has been set to -1. The
 * listeners and the single callback in requestData share start, isDown and data.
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

public class QYZWZPFragment extends TalentBaseFragment {

    private static final String TAG = "** QYZWZPFragment ** ";

    private PullToRefreshListView ptrlvQYZWZP;
    private ListView lvQYZWZP;
    private LTZPAdapter adapter;
    private SubmitResumeDialog btnDeliverDialog;
    private ImageView imavDeliver;
    private ImageView imavCollect;
    private ImageView imavNoDateView;
    private ArrayList<JobListBean> data;

    /**
     * start is the row offset sent with the next request: 1 for a fresh load, one past the rows in
     * data after each result, and -1 once total rows are held, which stops pull-up loading.
     */
    private int start;
    private int total;
    /**
     * Tells the response callback whether the request was a fresh load, which replaces the list,
     * or a pull-up, which appends to it.
     */
    private boolean isDown = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        data = new ArrayList<JobListBean>();

        adapter = new LTZPAdapter(getActivity(), data);
        lvQYZWZP.setAdapter(adapter);

        isDown = true;
        start = 1;
        requestData();
    }

    @Override
    protected void setListener() {

        ptrlvQYZWZP.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh() {
                // The list is reloaded only from onSearchSuc, after the collection search reports
                // back; onSuccess does nothing here.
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
                // The refresh indicator ends as soon as the search is issued, not when the list
                // reply arrives.
                ptrlvQYZWZP.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // At -1 every row reported by the server is already loaded, so no request is sent
                // and a loading-done toast is shown instead.
                if (-1 == start) {
                    ptrlvQYZWZP.onRefreshComplete();
                    ToastAlone.dataLoadingDone(getActivity());
                    return;
                }

                isDown = false;

                requestData();

                ptrlvQYZWZP.onRefreshComplete();
            }
        });

        lvQYZWZP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position is shifted down by one before indexing data, so list
                // position 1 maps to element 0.
                startActivity(new Intent(getActivity(), QYPositionInfoActivity.class)
                        .putExtra("pid", data.get(position - 1).getPositionid()));
            }
        });

        // 发送简历
        imavDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != data) {
                    // The comma-joined id string only tests whether at least one row is selected;
                    // nothing built here is passed to the dialog or the send.
                    String ids = "";
                    for (JobListBean b : data) {
                        if (b.isSelect()) {
                            ids += b.getPositionid() + ",";
                        }
                    }
                    if (TextUtils.isEmpty(ids)) {
                        ToastAlone.show(getActivity(), "请选择职位");
                        return;
                    }
                    btnDeliverDialog.show();
                } else {
                    ToastAlone.show(getActivity(), "请选择职位");
                }
            }
        });
        btnDeliverDialog.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDeliverDialog.dismiss();
                // DeliverCollectUtil receives the whole data list and the flag "0". On success
                // each selected row's position id is recorded under the QAZMLP_SEND prefix, and
                // the adapter is redrawn, not reloaded.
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
                }, "0");
            }
        });
        imavCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting goes straight to DeliverCollectUtil, with no confirmation dialog and
                // no selection test in this method; successes are recorded under the QAZMLP
                // prefix, distinct from the send prefix.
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
     * 请求数据
     */
    private void requestData() {

        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("type", "0");
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", "10");

        netRequest.Job_Api_Headhunters(TAG + "企业招聘职位列表", getActivity(), ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<JobListBean>>() {
            @Override
            public void result(BaseListDataBean<JobListBean> jobListBeanBaseListDataBean) {

                // A fresh load replaces data with the response list and hands that same list to
                // the adapter; a pull-up passes only the new rows to addDatas.
                if (isDown) {
                    data = jobListBeanBaseListDataBean.getList();
                    adapter.setDatas(data);
                } else {
                    adapter.addDatas(jobListBeanBaseListDataBean.getList());
                }

                // Example: with total 25, start becomes 11 after the first ten rows; when data
                // holds 25 rows, start is 26, 26 - 1 equals 25, and start is set to -1.
                start = data.size() + 1;
                total = Integer.parseInt(PublicUtil.isNum(jobListBeanBaseListDataBean.getTotal()));
                if (start - 1 == total) {
                    start = -1;
                }

                imavNoDateView.setVisibility(View.GONE);
            }

            @Override
            public void error() {

                // A failed fresh load keeps any rows already shown without a toast; only an empty
                // list gets the error toast and the no-data image. A failed pull-up always toasts.
                if (isDown) {
                    if (data != null && data.size() != 0) {

                    } else {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_qyzwzp, container, false);
    }

    @Override
    public void onResume() {
        refreshData();
        super.onResume();
    }

    @Override
    public void refreshData() {

        // adapter stays null until initData creates it, and this method only redraws the current
        // rows without requesting data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
