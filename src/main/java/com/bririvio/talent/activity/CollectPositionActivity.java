/*
 * Shows the user's saved job positions in a pull-to-refresh list, loaded from the server ten
 * records at a time. The fields start, isDown and data carry the paging state: requestData reads
 * start and isDown to build and merge each page, then moves start on or sets it to -1 when
 * everything is loaded. A swipe removes a row from data and the adapter at once, and deleteDate
 * then asks the server to delete it, putting the row back if that fails. The function button plays
 * a hand animation that hints at swiping.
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
 * @描述 我收藏的职位
 */
public class CollectPositionActivity extends TalentBaseActivity {

    private static final String TAG = "** CollectPositionActivity ** ";
    private PullToRefreshListView ptrLv;
    private TitleLayout tl;
    private ListView lv;
    private PositionAdapter adapter;
    private ArrayList<PositionBean> data;
    /**
     * The row taken out by the last swipe, and its index in data below, so deleteDate can send its
     * id and restore it.
     */
    private PositionBean removeData;
    private int removeDataPos;
    private LinearLayout llDeleteHelp;
    private ImageView imavSwapHand;// 手的操作
    /**
     * True when the next response replaces the list (first load or pull-down); false when it is
     * appended (pull-up).
     */
    private boolean isDown = true;
    /**
     * 1-based offset of the next page to request; requestData sets it to -1 once every record the
     * server counts is loaded, which stops pull-up loads, and a successful delete lowers it by
     * one.
     */
    private int start;
    /**
     * Record count last reported by the server, compared with the rows held to detect the end.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.manager_letter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tl = (TitleLayout) findViewById(R.id.title);
        tl.setTitleName("我收藏的职位");
        tl.setFuncShow(true);
        ptrLv = (PullToRefreshListView) findViewById(R.id.reply_lv);
        lv = ptrLv.getRefreshableView();
        lv.setDivider(null);
        lv.setFooterDividersEnabled(false);

        llDeleteHelp = (LinearLayout) findViewById(R.id.llDeleteHelp);
        llDeleteHelp.setVisibility(View.INVISIBLE);
        imavSwapHand = (ImageView) findViewById(R.id.imavSwapHand);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        adapter = new PositionAdapter(mContext);
        SwipeDismissAdapter stringSwipeDismissAdapter = new SwipeDismissAdapter(
                adapter, new OnDismissCallback() {
            @Override
            public void onDismiss(AbsListView absListView, int[] ints) {
                LogUtil.e(TAG + "ints = " + ints[0]);
                // Only the first dismissed position is used; the row leaves data and the adapter
                // before the server is asked, so the list updates at once.
                removeDataPos = ints[0];
                removeData = data.remove(removeDataPos);
                adapter.setDatas(data);
                deleteDate();
            }
        });
        stringSwipeDismissAdapter.setAbsListView(lv);
        lv.setAdapter(stringSwipeDismissAdapter);
        // The first load starts at record 1 and replaces whatever data holds.
        isDown = true;
        start = 1;
        requestData();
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
                ptrLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // -1 marks that all records are loaded, so only a toast is shown and no request is
                // sent.
                if (-1 == start) {
                    //已经到底了
                    ptrLv.onRefreshComplete();
                    ToastAlone.dataLoadingDone(mContext);
                } else {
                    // start keeps the value requestData last set, so this asks for the records
                    // after those already shown.
                    isDown = false;
                    requestData();
                    ptrLv.onRefreshComplete();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is one ahead of the index in data, so position i opens the
                // entry at i - 1.
                startActivity(new Intent(mContext, QYPositionInfoActivity.class)
                        .putExtra("pid", data.get(i - 1).getPositionid()));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFunc() {
        //进行删除特殊效果
        if (null != data && data.size() > 0) {
            llDeleteHelp.setVisibility(View.VISIBLE);
            int t = llDeleteHelp.getWidth();
            // The hand slides from x = 40 to 40 px short of the right edge; with REVERSE and two
            // repeats it runs right, left, right, three 800 ms passes taking 2400 ms and ending on
            // the right.
            ObjectAnimator ox = ObjectAnimator.ofFloat(imavSwapHand, "x", 40, t - 40 - imavSwapHand.getWidth());
            ox.setRepeatMode(ObjectAnimator.REVERSE);
            ox.setRepeatCount(2);
            ox.setDuration(800);
            ox.start();
        }
    }

    private void deleteDate() {
        // The callbacks keep this swipe's row, as a later swipe replaces the fields.
        final PositionBean removed = removeData;
        final int removedPos = removeDataPos;
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("pid", "1");
        ps.putParams("uid", mSPUtil.getCommonId());

        ps.putParams("postid", removed.getPositionid());
        ps.putParams("type", "2");
        netRequest.Job_Api_Delecollection(TAG + "收藏职位删除", mContext, ps, true,
                new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
                    @Override
                    public void result(EduIdBean eduIdBean) {
                        // Clears the local favourite flag stored under the prefixed position id.
                        IsFavManagerUtil.setUnFav("QAZMLP" + removed.getPositionid());
                        ToastAlone.show(mContext, "删除成功");
                        // The server's later records move up by one, so the next page starts one
                        // earlier.
                        if (start != -1) {
                            start--;
                        }
                    }

                    @Override
                    public void error() {
                        ToastAlone.show(mContext, "删除失败");
                        // The row goes back at the index it was swiped from, so the list order is
                        // as before.
                        data.add(removedPos, removed);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void noData() {

                    }
                });
    }

    private void requestData() {
        final ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("userid", mSPUtil.getCommonId());
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", "10");
        netRequest.Resume_Api_Collect_List(TAG + "我收藏的职位", mContext, ps, true,
                new TalentNetRequest.HttpRequestCallback<BaseListDataBean<PositionBean>>() {
                    @Override
                    public void result(BaseListDataBean<PositionBean> positionBeanBaseListDataBean) {
                        // A pull-down or first load swaps in the returned page as data; a pull-up
                        // appends the page through the adapter.
                        if (isDown) {
                            data = positionBeanBaseListDataBean.getList();
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(positionBeanBaseListDataBean.getList());
                        }
                        // start becomes one past the rows held, e.g. 10 rows with a total of 25
                        // gives 11 for the next page; when the rows equal the total, e.g. 25 of
                        // 25, start - 1 == total and start becomes -1.
                        start = data.size() + 1;
                        total = Integer.parseInt(PublicUtil.isNum(positionBeanBaseListDataBean.getTotal()));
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
