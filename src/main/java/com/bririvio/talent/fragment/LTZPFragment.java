/*
 * Lists headhunter job postings in pages of ten and lets the user deliver a resume to, or collect,
 * the rows they select. initView binds the views, and initData creates the confirm dialog, the
 * list and the adapter, then fetches page one. setListener wires pull-to-refresh, row clicks and
 * the deliver and collect buttons, using the dialog and adapter made in initData, so the three
 * calls must run in that order. The fields isDown and start carry paging state from each trigger
 * into requestData, whose callbacks decide whether a page replaces or extends the list.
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
import com.bririvio.talent.activity.LTPositionInfoActivity;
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
 * 猎头招聘
 */
public class LTZPFragment extends TalentBaseFragment {
    private static final String TAG="** LTZPFragment ** ";
    private PullToRefreshListView ptrlvLTZP;
    private ListView lvLTZP;
    private LTZPAdapter adapter;
    private ImageView imavDeliver,imavCollect,imavNoDateView;
    private ArrayList<JobListBean> data;
    /**
     * True means the next result replaces the list (first page or pull-down); false means it is
     * appended.
     */
    private boolean isDown=true;
    /**
     * 1-based offset of the next row to request, or -1 once as many rows as the server's total
     * have been loaded.
     */
    private int start;
    private int total;
    private SubmitResumeDialog btnDeliverDialog;//投递弹框

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_ltzp, container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshData() {
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // Redraws the existing rows every time the fragment resumes; no new request is made.
        refreshData();
        super.onResume();
    }

    @Override
    protected void initView() {
        ptrlvLTZP=(PullToRefreshListView)getView().findViewById(R.id.ptrlvLTZP);
        lvLTZP=ptrlvLTZP.getRefreshableView();
        lvLTZP.setFooterDividersEnabled(false);
        lvLTZP.setDividerHeight(0);
        imavDeliver=(ImageView) getView().findViewById(R.id.imavDeliver);
        imavCollect=(ImageView) getView().findViewById(R.id.imavCollect);
        imavNoDateView=(ImageView) getView().findViewById(R.id.imavNoDateView);

    }

    @Override
    protected void initData() {
        btnDeliverDialog=new SubmitResumeDialog(getActivity(),"您确定要向该企业发送简历吗？");
        data=new ArrayList<JobListBean>();
        adapter=new LTZPAdapter(getActivity(), data);
        lvLTZP.setAdapter(adapter);
        isDown=true;
        start=1;
        requestData();
    }

    @Override
    protected void setListener() {
        ptrlvLTZP.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh() {
                DeliverCollectUtil.searchCollection(getActivity(), new DeliverCollectUtil.InitUserCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onSearchSuc() {
                        isDown=true;
                        start=1;
                        requestData();
                    }
                });
                // Runs as soon as searchCollection returns rather than from its callback, so the
                // refresh indicator does not wait for the reload.
                ptrlvLTZP.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // -1 means everything is loaded, so no request is sent and the user is told
                // loading is done.
                if (-1==start) {
                    ptrlvLTZP.onRefreshComplete();
                    ToastAlone.dataLoadingDone(getActivity());
                }else{
                    isDown=false;
                    requestData();
                    ptrlvLTZP.onRefreshComplete();
                }
            }
        });
        lvLTZP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list position is shifted down by one to index data, so position 1 opens
                // data.get(0).
                startActivity(new Intent(getActivity(), LTPositionInfoActivity.class)
                        .putExtra("data", data.get(position-1)));
            }
        });

        /**
         * 投递
         */
        imavDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data!=null) {
                    // The joined ids only serve to check that at least one row is selected; the
                    // whole list is what goes to DeliverCollectUtil.deliver.
                    String ids="";
                    for (JobListBean b:data) {
                        if (b.isSelect()) {
                            ids=ids+b.getPositionid()+",";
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
        /**
         * 投递弹框处理
         */
        btnDeliverDialog.setOKListener(new View.OnClickListener() {//点击弹框确定
            @Override
            public void onClick(View v) {
                btnDeliverDialog.dismiss();
                DeliverCollectUtil.deliver(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {
                    @Override
                    public void onSuccess() {
                        //投递后被选中项置为已投递状态
                        for (JobListBean b:data) {
                            if (b.isSelect()) {
                                // Stores a per-position flag under the QAZMLP_SEND prefix for each
                                // selected row, then redraws the list.
                                IsFavManagerUtil.setFav("QAZMLP_SEND"+b.getPositionid());
                            }
                        }
                        refreshData();
                    }
                },"1");
            }
        });
        /**
         * 收藏
         */
        imavCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliverCollectUtil.collect(getActivity(), data, new DeliverCollectUtil.DeliverCollect() {
                    @Override
                    public void onSuccess() {
                        //收藏后被选中项置为已收藏状态
                        for (JobListBean b:data) {
                            if (b.isSelect()) {
                                // Follows the same pattern as delivery but uses the QAZMLP prefix
                                // alone, so the collected and delivered flags for one position sit
                                // under different keys.
                                IsFavManagerUtil.setFav("QAZMLP"+b.getPositionid());
                            }
                        }
                        refreshData();
                    }
                },"1");
            }
        });

    }

    private void requestData() {
        ParamsHashMap ps=new ParamsHashMap();
        ps.putParams("type", "1");
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", "10");
        netRequest.Job_Api_Headhunters(TAG+"猎头招聘职位列表", getActivity(), ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<JobListBean>>() {

            @Override
            public void result(BaseListDataBean<JobListBean> temp) {
                if (isDown) {
                    data=temp.getList();
                    adapter.setDatas(data);
                }else{
                    adapter.addDatas(temp.getList());

                }
                // The next offset is one past the rows held; for example, after 10 rows start is
                // 11. Because it counts data, data must hold every loaded row for paging to
                // advance.
                start=data.size()+1;
                total=Integer.parseInt(PublicUtil.isNum(temp.getTotal()));
                // When the held rows equal the total, start becomes -1 to stop further pull-ups;
                // for example, a total of 25 with 25 rows loaded gives start 26, and 26 - 1 equals
                // 25.
                if (start-1==total) {
                    start=-1;
                }
                imavNoDateView.setVisibility(View.GONE);
            }

            @Override
            public void error() {
                // On a full reload, the error toast and no-data image appear only if no rows are
                // held yet, so a failed refresh keeps the old rows. A failed load-more always
                // shows the toast.
                if (isDown) {
                    if (data==null||data.size()==0) {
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
