/*
 * Shows a paged list of notices, category 11, ten items per request, with pull-down to reload from
 * the first item and pull-up to append the next page; tapping an item opens the detail activity
 * titled "公告" with the item and its detail URL. The fields start and isDown carry paging state
 * between the refresh listener and requestData's callback. start is the 1-based index of the next
 * item, or -1 once the total has been reached. isDown decides whether a reply replaces the list or
 * is appended. A failed reload with nothing on screen asks the user to pull down again, and an
 * empty reply shows nothing.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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

public class NoticeFragment extends TalentBaseFragment {
    private final static String TAG = "** " + NoticeFragment.class.getSimpleName() + " ** ";

    private PullToRefreshListView ptrLv;
    private ListView lv_news;

    private NewsAdapter adapter;

    private boolean isDown = true;
    private ArrayList<NewsBean> data;
    private int start;
    private int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment, container, false);
    }

    @Override
    protected void initView() {
        ptrLv = (PullToRefreshListView) getView().findViewById(R.id.lv_news);
        lv_news = ptrLv.getRefreshableView();
        lv_news.setDivider(null);
        lv_news.setDividerHeight(0);
        lv_news.setFooterDividersEnabled(false);
    }

    @Override
    protected void initData() {
        data = new ArrayList<NewsBean>();
        adapter = new NewsAdapter(getActivity(), data);
        lv_news.setAdapter(adapter);
        isDown = true;
        // Paging is 1-based, so the first request asks from item 1.
        start = 1;
        requestData();
    }

    @Override
    protected void setListener() {
        lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 maps the list row to the data index, so the first ListView row is
                // not a data item.
                startActivity(new Intent(getActivity(), WorksInfoItemInfo.class).putExtra("title", "公告").putExtra(
                        "data", (Serializable) data.get(position - 1)).putExtra(
                        "url",
                        NI.Talent_Api_Announcementdetail + "&newsid=" + data.get(position - 1).getId()));
            }
        });
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh() {
                isDown = true;
                start = 1;
                requestData();
                // The refresh indicator closes right after the request is sent, before any reply.
                ptrLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // start is -1 once every item has been loaded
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
    }

    private void requestData() {
        ParamsHashMap ps = new ParamsHashMap();
        // Category 11 selects notices from the shared announcement endpoint.
        ps.putParams("catid", 11 + "");
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", 10 + "");
        netRequest.Talent_Api_Announcement(TAG + "职场资讯 -- " + "公告", getActivity(), ps, true,
                new TalentNetRequest.HttpRequestCallback<BaseListDataBean<NewsBean>>() {

                    @Override
                    public void result(BaseListDataBean<NewsBean> newsBeanBaseListDataBean) {
                        if (isDown) {
                            // On a reload data is replaced by the reply list, so clicks index into
                            // the new items.
                            data = newsBeanBaseListDataBean.getList();
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(newsBeanBaseListDataBean.getList());
                        }
                        // Next start is one past the held count: 10 items give 11. When start - 1
                        // equals total, for example 20 of 20, start becomes -1.
                        start = 1 + data.size();
                        total = Integer.parseInt(PublicUtil.isNum(newsBeanBaseListDataBean.getTotal()));
                        if (start - 1 == total) {
                            start = -1;
                        }
                    }

                    @Override
                    public void error() {
                        // A failed reload keeps any items already shown and prompts only when the
                        // list is empty; a failed page-append always reports the error.
                        if (isDown) {
                            if (data == null || data.size() == 0) {
                                ToastAlone.show(getActivity(), "请重新下拉加载");
                            }
                        } else {
                            ToastAlone.returnDataError(getActivity());
                        }
                    }

                    @Override
                    public void noData() {
                    }
                });
    }

    @Override
    public void refreshData() {
    }

}
