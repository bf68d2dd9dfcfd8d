/*
 * Shows, in a pull-to-refresh list, who has looked at the user's resume, fetched ten records a
 * page with a 1-based start offset. requestData either replaces the list (pull down, isDown true)
 * or appends to it (pull up). It then moves start past the rows held, or sets it to -1 once the
 * server total is reached so that later pull-ups only show a done message. Swiping a row away
 * removes it locally and deleteData asks the server to delete it; a failure puts the row back, and
 * a success pulls start back by one. The title's function button plays a hint animation of the
 * swipe gesture.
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
import com.bririvio.talent.adapter.SeeResumeAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.WhoSeeResumeBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * 看过我的简历
 */

public class SeeResumeActivity extends TalentBaseActivity {

    private final static String TAG = "** SeeResumeActivity ** ";

    private PullToRefreshListView ptrLv;
    private ListView lv;
    private ArrayList<WhoSeeResumeBean> data;
    private SeeResumeAdapter adapter;
    /**
     * 1-based offset of the next record to request; -1 means every record has been loaded.
     */
    private int start;
    /**
     * True when the next result replaces the list, false when it is appended to it.
     */
    private boolean isDown = true;
    /**
     * Server's record total from the last page, compared with the rows held to detect the end.
     */
    private int total;

    private ImageView imavSwapHand;
    private LinearLayout llDeleteHelp;
    private TitleLayout tl;

    /**
     * Holds the last swiped item and its index so a failed delete can put it back in the same
     * place. Only the last removal is held here; deleteData hands each callback its own.
     */
    private WhoSeeResumeBean removeData;
    private int removeDataPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.manager_letter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tl = (TitleLayout) findViewById(R.id.title);
        tl.setTitleName("谁看过我的简历");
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
        adapter = new SeeResumeAdapter(mContext, data);

        SwipeDismissAdapter swipeAdapter_ = new SwipeDismissAdapter(adapter,
                new OnDismissCallback() {

                    @Override
                    public void onDismiss(AbsListView listView, final int[] ints) {
                        LogUtil.e(TAG + "ints = " + ints[0]);
                        // ints[0] is used directly as the index into data, and is kept so the
                        // error path in deleteData can reinsert the row at the same spot.
                        removeDataPos = ints[0];
                        removeData = data.remove(removeDataPos);
                        adapter.setDatas(data);
                        // The row leaves the list before the server replies, so the screen updates
                        // at once; deleteData reads the removeData and removeDataPos values set
                        // just above.
                        deleteData();
                    }
                });
        swipeAdapter_.setAbsListView(lv);
        lv.setAdapter(swipeAdapter_);

        // The first load takes the same path as a pull down: start at record 1 and replace the
        // list.
        isDown = true;
        start = 1;
        requestData();
    }

    @Override
    protected void onResume() {
        // adapter is assigned only in initData, so the check covers a resume before it exists.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onClick(View v) {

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
                // A pull down always restarts from the first record and replaces whatever was
                // loaded.
                isDown = true;
                start = 1;
                requestData();
                ptrLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                // start is -1 once requestData has seen every record, so no request is sent; the
                // indicator is closed and a done message is shown.
                if (-1 == start) {
                    ptrLv.onRefreshComplete();
                    ToastAlone.dataLoadingDone(mContext);
                } else {
                    // With isDown false the result is appended, starting at the offset requestData
                    // computed last time.
                    isDown = false;
                    requestData();
                    ptrLv.onRefreshComplete();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position runs one ahead of data, so position 1 maps to data index 0;
                // the row's company id, company name and lid are passed on.
                startActivity(new Intent(mContext, CompanyPositionListActivity.class)
                        .putExtra("cid", data.get(position - 1).getCompanyid())
                        .putExtra("cname", data.get(position - 1).getCompanyname())
                        .putExtra("lid", data.get(position - 1).getLid())
                );
            }
        });
    }

    @Override
    public void onFunc() {
        // The hint only shows when there is at least one row to swipe.
        if (data != null && data.size() > 0) {
            llDeleteHelp.setVisibility(View.VISIBLE);

            int ww = llDeleteHelp.getWidth();
            // The hand slides from x 40 to 40 short of the help layout's right edge, minus its own
            // width; a width of 720 and a hand of 80 give 40 to 600.
            ObjectAnimator ox = ObjectAnimator.ofFloat(imavSwapHand, "x", 40, ww - 40 - imavSwapHand.getWidth());
            ox.setRepeatMode(ObjectAnimator.REVERSE);
            // Two repeats in REVERSE mode give three 800 ms passes, there, back and there again,
            // 2400 ms in total.
            ox.setRepeatCount(2);
            ox.setDuration(800);
            ox.start();
        }
    }

    private void deleteData() {
        // The callbacks keep this swipe's row, as a later swipe replaces the fields.
        final WhoSeeResumeBean removed = removeData;
        final int removedPos = removeDataPos;
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("cart", "lookresume");
        // The aid sent to the server is the removed row's lid.
        ps.putParams("aid", removed.getLid());

        netRequest.Talent_Api_DeleteData(TAG + "看过我的简历删除", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
            @Override
            public void result(EduIdBean eduIdBean) {
                ToastAlone.show(mContext, "删除成功");
                // The server's later records move up by one, so the next page starts one earlier.
                if (start != -1) {
                    start--;
                }
            }

            @Override
            public void error() {
                ToastAlone.show(mContext, "删除失败");
                // Reinserting at the saved index puts the row back where it was swiped from.
                data.add(removedPos, removed);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void noData() {

            }
        });
    }

    private void requestData() {

        ParamsHashMap ps = new ParamsHashMap();
        // Page request: the user's id, the 1-based start offset and a fixed page size of 10.
        ps.putParams("userid", mSPUtil.getCommonId());
        ps.putParams("start", String.valueOf(start));
        ps.putParams("limit", "10");

        netRequest.Resume_Api__Resume_looked(TAG + "谁看我的简历", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<WhoSeeResumeBean>>() {
            @Override
            public void result(BaseListDataBean<WhoSeeResumeBean> baseListDataBean) {
                // data is reassigned to the new list only when replacing; appending goes through
                // the adapter.
                if (isDown) {
                    data = baseListDataBean.getList();
                    LogUtil.e(TAG + "data.toString() = " + data.toString());
                    adapter.setDatas(data);
                } else {
                    adapter.addDatas(baseListDataBean.getList());
                }
                // The next start is one past the rows held in data, so 10 rows give 11.
                start = data.size() + 1;

                total = Integer.parseInt(PublicUtil.isNum(baseListDataBean.getTotal()));
                // Reaching the server total marks the end. With total 25 and 25 rows held, start
                // is 26, and 26 - 1 equals 25, so start becomes -1 and pull-up stops requesting.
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
