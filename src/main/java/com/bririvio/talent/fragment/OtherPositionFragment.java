/*
 * Lists other job positions for the pid and cid arguments in a pull-to-refresh list, ten at a
 * time: start is the 1-based offset of the next item and becomes -1 once all are loaded, while
 * isDown decides whether a reply replaces or extends the list. A pull down first runs the
 * collection search and reloads only when that search reports success. Rows can be marked as
 * selected; the deliver button asks for confirmation before delivering, and the collect button
 * acts at once. After either succeeds, each selected position gets a flag key in IsFavManagerUtil
 * and the list is redrawn, and onResume redraws it as well.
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

public class OtherPositionFragment extends TalentBaseFragment {
    private static final String TAG = "** OtherPositionFragment ** ";
    private PullToRefreshListView ptrlvQYZWZP;
    private ListView lvQYZWZP;
    private boolean isDown = true;
    private ArrayList<JobListBean> data;
    private String pid, cid;
    private LTZPAdapter adapter;
    private ImageView imavDeliver, imavCollect, imavNoDateView;
    /**
     * start is a 1-based item offset, set to -1 after the last items; total is the server's count
     * parsed from the latest reply.
     */
    private int start, total;
    private SubmitResumeDialog btnDeliverDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_qyzwzp, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshData() {
        // Only redraws rows from the current list without fetching anything; adapter is null until
        // initData has created it.
        if (adapter != null) adapter.notifyDataSetChanged();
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
        imavNoDateView = (ImageView) getView().findViewById(R.id.imavNoDateView);
    }

    @Override
    protected void initData() {
        // setListener attaches its OK handler to this dialog, so initData must run before
        // setListener.
        btnDeliverDialog = new SubmitResumeDialog(getActivity(), "您确定要向该企业发送简历吗？");

        pid = getArguments().getString("pid");
        cid = getArguments().getString("cid");

        data = new ArrayList<>();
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
                // The list is reloaded only from onSearchSuc, after the collection search returns;
                // if that callback never comes, the list stays as it was.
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
                // The indicator is closed at once, before the search or the reload finishes.
                ptrlvQYZWZP.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // -1 marks that every item is already loaded, so no request is sent.
                if (-1 == start) {
                    ptrlvQYZWZP.onRefreshComplete();
                    ToastAlone.dataLoadingDone(getActivity());
                } else {
                    isDown = false;
                    requestData();
                    ptrlvQYZWZP.onRefreshComplete();
                }
            }
        });

        lvQYZWZP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row positions are one ahead of data indexes, so row p opens the position at data
                // index p - 1.
                startActivity(new Intent(getActivity(),
                        QYPositionInfoActivity.class)
                        .putExtra("pid", String.valueOf(data.get(position - 1).getPositionid())));
            }
        });
        imavDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // The ids string only tests whether any row is selected: selected positions 12
                    // and 15 give "12,15,", while an empty string means none.
                    String ids = "";
                    for (JobListBean b : data) {
                        if (b.isSelect()) ids += b.getPositionid() + ",";
                    }
                    if (TextUtils.isEmpty(ids)) {
                        ToastAlone.show(getActivity(), "请选择职位");
                    } else {
                        btnDeliverDialog.show();
                    }
                } else
                    ToastAlone.show(getActivity(), "请选择职位");
            }
        });
        btnDeliverDialog.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDeliverDialog.dismiss();
                // The whole list is passed with the value "2", and which entries are delivered is
                // left to DeliverCollectUtil; on success each selected row is flagged under
                // "QAZMLP_SEND" plus its id, so position 42 becomes "QAZMLP_SEND42", a key
                // separate from the collect flag.
                DeliverCollectUtil.deliver(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {
                    @Override
                    public void onSuccess() {
                        for (JobListBean jobListBean : data) {
                            if (jobListBean.isSelect())
                                IsFavManagerUtil.setFav("QAZMLP_SEND" + jobListBean.getPositionid());
                        }
                        refreshData();
                    }
                }, "2");
            }
        });
        imavCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike delivery, collecting has no selection check or confirmation here; the
                // whole list goes to DeliverCollectUtil with "0", and on success each selected row
                // is flagged as "QAZMLP" plus its position id, e.g. "QAZMLP42".
                DeliverCollectUtil.collect(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {
                    @Override
                    public void onSuccess() {
                        for (JobListBean jobListBean : data) {
                            if (jobListBean.isSelect())
                                IsFavManagerUtil.setFav("QAZMLP" + jobListBean.getPositionid());
                        }
                        refreshData();
                    }
                }, "0");
            }
        });
    }

    private void requestData() {
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", "10");
        ps.putParams("pid", pid);
        ps.putParams("cid", cid);
        ps.putParams("type", "2");//2其他职位
        netRequest.Job_Api_OtherPosition(TAG + "其他职位", getActivity(), ps, true,
                new TalentNetRequest.HttpRequestCallback<
                        BaseListDataBean<JobListBean>>() {
                    @Override
                    public void result(
                            BaseListDataBean<JobListBean> jobListBeanBaseListDataBean) {
                        if (isDown) {
                            data = jobListBeanBaseListDataBean.getList();
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(jobListBeanBaseListDataBean.getList
                                    ());
                        }
                        // The next start is one past the list size, so 10 loaded items give 11;
                        // when that count equals total, start becomes -1 and pull-up stops
                        // requesting.
                        start = data.size() + 1;
                        total = Integer.parseInt(PublicUtil.isNum
                                (jobListBeanBaseListDataBean.getTotal()));
                        if (start - 1 == total) {
                            start = -1;
                        }
                        // The no-data image is hidden on any reply and shown again only when the
                        // list is null or empty.
                        imavNoDateView.setVisibility(View.GONE);
                        if (data == null || data.size() == 0) {
                            imavNoDateView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error() {
                        if (isDown) {
                            // 列表为空时提示错误并显示无数据图
                            if (data == null ||
                                    data.size() == 0) {
                                ToastAlone.returnDataError(getActivity());
                                imavNoDateView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A failed pull-up keeps the loaded rows and only shows the error
                            // toast.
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
