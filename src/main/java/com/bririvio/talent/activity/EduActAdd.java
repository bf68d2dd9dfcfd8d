/*
 * Lists the education entries of a resume passed in as the "bean" extra, with adding, editing and
 * swipe-to-delete. Tapping a row or the add area opens EduBaActivity for a result, and
 * onActivityResult appends or replaces entries in the shared education list. A swipe removes the
 * entry from that list at once; deleteDate then sends the delete request and puts the entry back
 * at its old index if it fails. The function button plays a hand animation that hints at swiping.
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
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.Constant;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.EduItemAdapter;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.EducationBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @描述 教育背景列表，可新增、修改和滑动删除
 */
public class EduActAdd extends TalentBaseActivity implements View.OnClickListener {
    /**
     * The list the adapter shows; swipes, clicks and returned results all change this same list.
     */
    private ArrayList<EducationBean> education;
    private ListView lv;
    private EduItemAdapter adapter;
    private MyResumeBean bean;
    private View rlView;
    private TitleLayout tl;
    private static final String TAG = "** EduActAdd ** ";
    private LinearLayout llDeleteHelp;
    private ImageView imavSwapHand;// 手的操作
    /**
     * Entry taken out by the last swipe, and its index below, read by deleteDate.
     */
    private EducationBean removeData;
    private int removeDataPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.education_add);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tl = (TitleLayout) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.reply_lv);
        lv.setDivider(null);
        rlView = findViewById(R.id.rl_add);
        llDeleteHelp = (LinearLayout) findViewById(R.id.llDeleteHelp);
        llDeleteHelp.setVisibility(View.INVISIBLE);
        imavSwapHand = (ImageView) findViewById(R.id.imavSwapHand);
    }

    @Override
    protected void initData() {
        // The intent must carry extras. If there is no bean, no adapter is set and the list stays
        // empty.
        bean = (MyResumeBean) getIntent().getExtras().get("bean");
        if (null != bean) {
            // A missing list or education field both end as an empty list, so later adds have a
            // list to go into.
            education = null == bean.getList() ? null : bean.getList().getEducation();
            if (null == education) {
                education = new ArrayList<>();
            }
            LogUtil.e(TAG + "要显示的基础数据" + education.toString());
            adapter = new EduItemAdapter(this);
            SwipeDismissAdapter stringSwipeDismissAdapter = new SwipeDismissAdapter(
                    adapter, new OnDismissCallback() {
                @Override
                public void onDismiss(AbsListView absListView, int[] ints) {
                    LogUtil.e(TAG + "ints = " + ints[0]);
                    removeDataPos = ints[0];
                    // Only the first dismissed position is used; the entry leaves the list before
                    // the delete request is sent.
                    removeData = education.remove(removeDataPos);
                    adapter.setDatas(education);
                    deleteDate();
                }
            });
            stringSwipeDismissAdapter.setAbsListView(lv);
            lv.setAdapter(stringSwipeDismissAdapter);
            adapter.setDatas(education);
        }
    }

    @Override
    protected void setListener() {
        tl.setBackAndFunc(this);
        rlView.setOnClickListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intents = new Intent(mContext, EduBaActivity.class);
                // The tapped entry is passed for editing; the result comes back to
                // onActivityResult under the same request code as adding.
                intents.putExtra("data", (Serializable) education.get(i));
                startActivityForResult(intents, request);
            }
        });
        llDeleteHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDeleteHelp.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                Intent intents = new Intent(this, EduBaActivity.class);
                startActivityForResult(intents, request);
                break;
            default:
                break;
        }
    }

    /**
     * One request code serves both add and edit; the result code tells them apart.
     */
    private int request = 1;

    @Override
    public void onFunc() {
        llDeleteHelp.setVisibility(View.VISIBLE);
        int t = llDeleteHelp.getWidth();
        // The hand slides between x = 40 and 40 px short of the right edge, running right, left,
        // right in three 800 ms passes; unlike the positions list, it runs even when there are no
        // entries.
        ObjectAnimator ox = ObjectAnimator.ofFloat(imavSwapHand, "x", 40, t - 40 - imavSwapHand.getWidth());
        ox.setRepeatMode(ObjectAnimator.REVERSE);
        ox.setRepeatCount(2);
        ox.setDuration(800);
        ox.start();
    }

    private void deleteDate() {
        // The callbacks keep this swipe's row, as a later swipe replaces the fields.
        final EducationBean removed = removeData;
        final int removedPos = removeDataPos;
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("cart", "edu");
        // The entry is identified to the server by its eduid.
        ps.putParams("aid", removed.getEduid());
        netRequest.Talent_Api_DeleteData(TAG + "删除教育背景", mContext, ps, true,
                new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
                    @Override
                    public void result(EduIdBean eduIdBean) {
                        ToastAlone.show(mContext, "删除成功");
                    }

                    @Override
                    public void error() {
                        ToastAlone.show(mContext, "很抱歉，删除教育背景失败");
                        // On failure the entry returns to the index it was swiped from.
                        education.add(removedPos, removed);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void noData() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request) {
            // A new entry is appended at the end of the list.
            if (resultCode == Constant.NEW_DATA) {
                EducationBean educationbean = (EducationBean) data.getExtras().get("data");
                LogUtil.e("TAG", education.toString());
                education.add(educationbean);
                adapter.notifyDataSetChanged();
            } else if (resultCode == Constant.EDIT_DATA) {
                EducationBean educationbean = (EducationBean) data.getExtras().get("data");
                int temp = 0;
                // Finds the edited entry by eduid and puts the returned bean at the same index,
                // e.g. a match at index 2 is removed and the new bean inserted at 2, so the order
                // is unchanged.
                for (int i = 0; i < education.size(); i++) {
                    if (education.get(i).getEduid().equals(educationbean.getEduid())) {
                        temp = i;
                        break;
                    }
                }
                education.remove(temp);
                education.add(temp, educationbean);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
