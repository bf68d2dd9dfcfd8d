/*
 * Shows a pull-to-refresh list of NewsBean items for one category picked by the "type" argument,
 * loaded ten at a time from the service-list request. initData maps type to a title and a category
 * id, attaches an adapter over an empty list and asks for the first items. The fields isDown and
 * start are shared between the refresh listeners and the request callback. isDown says whether a
 * reply replaces the list or is appended to it. start holds the 1-based position of the next item
 * to fetch, or -1 once everything is loaded, and tapping a row opens a detail screen for that
 * item.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.itotem.view.pullrefreshview.PullToRefreshBase;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.WorksInfoItemInfo;
import com.bririvio.talent.adapter.NewsAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.NewsBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class OpenClassFragment extends TalentBaseFragment {
    private static final String TAG = "** OpenClassFragment **";
    private PullToRefreshListView ptrLv;
    private ListView lv;
    /**
     * catid is the value sent as the request's type parameter; it stays null unless initData
     * recognizes the type argument.
     */
    private String type, titleName,catid;
    private ArrayList<NewsBean> data;
    private NewsAdapter adapter;
    private boolean isDown = true;
    /**
     * start is a 1-based item offset, not a page number, and -1 means the last items have been
     * loaded; total is the server's item count from the latest reply.
     */
    private int start, total;
    private ImageView imavNoDateView;
    private TextView tv_name ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.open_class, null);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initView() {
        ptrLv = (PullToRefreshListView) getView().findViewById(R.id.lv_talent_server);
        lv = ptrLv.getRefreshableView();
        lv.setFooterDividersEnabled(false);
        lv.setDividerHeight(0);

        imavNoDateView = (ImageView) getView().findViewById(R.id.imavNoDateView);
    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
        // Each known type gives a display title and a category id from 1 to 4; any other value
        // blanks the title and type and leaves catid unassigned.
        if("gongkaike".equals(type)){
            titleName="公开课程";
            catid= "1";
        }else if("zyzg".equals(type)){
            titleName="职业资格";
            catid= "2";
        }else if("rcpc".equals(type)){
            titleName="人才评测";
            catid= "3";
        }else if("zygh".equals(type)){
            titleName="职业规划";
            catid= "4";
        }else{
            titleName="";
            type="";
        }

        data = new ArrayList<>();
        adapter = new NewsAdapter(getActivity(), data);
        lv.setAdapter(adapter);

        // The first load works like a pull down: the reply replaces the list, starting from item
        // 1.
        isDown = true;
        start = 1;
        requestData();
    }

    @Override
    protected void setListener() {
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh() {
                isDown = true;
                start = 1;
                requestData();
                // The refresh indicator is closed right after the request is started, not when its
                // reply arrives.
                ptrLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // The reply handler sets -1 once every item is loaded, so no further request is
                // made.
                if (-1 == start) {
                    ptrLv.onRefreshComplete();
                    ToastAlone.dataLoadingDone(getActivity());
                } else {
                    isDown = false;
                    requestData();
                    ptrLv.onRefreshComplete();
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row positions are one ahead of data indexes, so row p shows data item p - 1; the
                // detail URL appends that item's s_id as lid.
                startActivity(new Intent(getActivity(),
                        WorksInfoItemInfo.class).putExtra("title",titleName)
                        .putExtra("data", (Serializable) data.get(position - 1))
                        .putExtra("url",
                                NI.TalentService_api_SelectServiceContent
                                        + "&lid="
                                        + data.get(position - 1).getS_id()));
            }
        });

    }

    private void requestData() {
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("type", catid);
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", "10");
        netRequest.TalentService_Api_SelectServiceList(TAG + "人才服务列表",
                getActivity(), ps, true,
                new TalentNetRequest.HttpRequestCallback<
                        BaseListDataBean<NewsBean>>() {
                    @Override
                    public void result(
                            BaseListDataBean<NewsBean> newsBeanBaseListDataBean) {
                        // A pull-down reply replaces the data field itself, so later size checks
                        // and clicks read the new list; a pull-up reply is handed to the adapter
                        // to append.
                        if (isDown) {
                            data = newsBeanBaseListDataBean.getList();
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(newsBeanBaseListDataBean.getList
                                    ());
                        }
                        // The next start is one past the current list size: with 10 items loaded
                        // it becomes 11, and if total is also 10 the check below sets it to -1.
                        start = data.size() + 1;
                        total = Integer.parseInt(PublicUtil.isNum
                                (newsBeanBaseListDataBean.getTotal()));
                        if (start - 1 == total) {
                            start = -1;
                        }
                        imavNoDateView.setVisibility(View.GONE);
                    }

                    @Override
                    public void error() {
                        // After a failed first load or pull down the empty-list image is shown,
                        // but the error toast appears only if nothing is listed yet.
                        if (isDown) {
                            if (data == null ||
                                    data.size() == 0) {
                                ToastAlone.returnDataError(getActivity());
                            }
                            imavNoDateView.setVisibility(View.VISIBLE);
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
