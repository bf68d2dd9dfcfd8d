/*
 * Shows a headhunting job position's details and lets the user collect it, send a resume to it, or
 * share it as text. onCreate takes the job from the "data" extra, marks it selected and makes it
 * the only item of datas, the list handed to the deliver and collect helpers. initData hosts
 * JobIntroduceFragment and requests the position info; the reply fills bean and the fragment, and
 * the collect, deliver and share actions stop with a toast while bean is null. onResume reloads
 * user info and sets the collect icon from a local favourite flag keyed by "QAZMLP" plus the
 * position id.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.JAndCIntroduceBean;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.fragment.JobIntroduceFragment;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.FragmentChangeManager;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.view.SubmitResumeDialog;
import com.bririvio.talent.view.TitleLayout;

import java.util.ArrayList;

/**
 * 猎头业务端 职位详情
 * 
 */
public class LTPositionInfoActivity extends TalentBaseActivity {
    private static final String TAG = "** LTPositionInfoActivity ** ";
    /** 标题 */
    private TitleLayout title;
    /** 收藏 */
    private ImageView btnCollect;
    /** 投递 */
    private ImageView btnDeliver;
    /** 职位简介的fragment */
    private FragmentChangeManager manager;
    /**
     * Position info from the server; null until the request in initData returns a result.
     */
    private JAndCIntroduceBean bean;
    private JobListBean data;

    private SubmitResumeDialog btnDeliverDialog;

    /** 投递集合 */
    private ArrayList<JobListBean> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_lt_position_info);
        // The "data" extra is required; without it the next lines throw.
        data = (JobListBean) getIntent().getSerializableExtra("data");
        datas = new ArrayList<JobListBean>();
        data.setSelect(true);
        datas.add(data);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        DeliverCollectUtil.initUserInfo(LTPositionInfoActivity.this, new DeliverCollectUtil.InitUserCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSearchSuc() {
                // The icon shows the selected state when the local favourite flag for this
                // position is set.
                if (IsFavManagerUtil.isFaV("QAZMLP" + data.getPositionid())) {
                    btnCollect.setImageResource(R.drawable.t_btn_collect_s);
                } else {
                    btnCollect.setImageResource(R.drawable.t_btn_collect);
                }
            }
        });
        super.onResume();
    }

    @Override
    protected void initView() {
        title = (TitleLayout) findViewById(R.id.title);
        btnCollect = (ImageView) findViewById(R.id.btnCollect);
        btnDeliver = (ImageView) findViewById(R.id.btnDeliver);
    }

    @Override
    protected void initData() {
        btnDeliverDialog = new SubmitResumeDialog(mContext, "您确定要向该企业发送简历吗？");

        manager = new FragmentChangeManager(this, R.id.flContent);
        // The fragment is registered and shown under the tag "JobIntroduceFragment", the tag the
        // request callback uses to find it.
        manager.addFragment("JobIntroduceFragment", JobIntroduceFragment.class, null);
        manager.onFragmentChanged("JobIntroduceFragment");
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("pid", String.valueOf(data.getPositionid()));
        ps.putParams("type", "1");
        netRequest.Job_Api_HuntPositionInfo(TAG, mContext, ps, true,
                new TalentNetRequest.HttpRequestCallback<JAndCIntroduceBean>() {

                    @Override
                    public void result(JAndCIntroduceBean t) {
                        bean = t;
                        if (bean != null) {
                            JobIntroduceFragment fragment = (JobIntroduceFragment) getSupportFragmentManager()
                                    .findFragmentByTag("JobIntroduceFragment");
                            // Only the position part of the reply is handed to the fragment.
                            fragment.changeData(bean.getPosition());
                        } else {
                            ToastAlone.returnDataError(mContext);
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

    @Override
    protected void setListener() {
        title.setBackAndFunc(this);
        btnCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean == null) {
                    ToastAlone.show(mContext, "无数据");
                    return;
                }

                collectResume();
            }
        });
        btnDeliver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean == null) {
                    ToastAlone.show(mContext, "无数据");
                    return;
                }
                // Delivery happens only after the user confirms in this dialog.
                btnDeliverDialog.show();
            }
        });
        btnDeliverDialog.setOKListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnDeliverDialog.dismiss();
                // Sends datas with "1"; on success the flag "QAZMLP_SEND" plus position id is set,
                // a key kept apart from the collect flag.
                DeliverCollectUtil.deliver(LTPositionInfoActivity.this, datas, new DeliverCollectUtil.DeliverCollect() {

                    @Override
                    public void onSuccess() {
                        IsFavManagerUtil.setFav("QAZMLP_SEND" + data.getPositionid());
                    }
                }, "1");
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFunc() {
        // Sharing needs a description, because getShareMsg builds its body from it.
        if (bean == null || bean.getPosition() == null || TextUtils.isEmpty(bean.getPosition().getDescription())) {
            ToastAlone.show(mContext, "无数据");
            return;
        }

        // 分享
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "昆山人才分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getShareMsg(bean.getPosition().getPositionname(), bean.getPosition().getDescription()));
        // The chooser is titled with this activity's title.
        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    /**
     * 返回分享的信息
     * 
     * @param inputString1
     * @param inputString2
     * @return
     */
    @SuppressWarnings("deprecation")
    private String getShareMsg(String inputString1, String inputString2) {
        String startString = "昆山人才客户端推荐：\n";
        String endString = "...具体详情查看昆山人才";
        String substringStr2 = "";
        // The HTML-stripped body is cut to 100 characters minus the title length; a 10-character
        // title with a 150-character body keeps the first 90 body characters.
        int titleLength = inputString1.length();
        // 标题和正文合计截取100个字
        substringStr2 = Html.fromHtml(inputString2).toString().trim();
        if (substringStr2.length() > (100 - titleLength)) {
            substringStr2 = substringStr2.substring(0, 100 - titleLength);
        }
        return startString + inputString1 + "\n" + substringStr2 + endString;
    }

    /** 收藏 */
    private void collectResume() {
        // Acts as a toggle on the local favourite flag: if set, a delete request with pid "1" and
        // type "2" is sent and the flag and icon are cleared on success; otherwise
        // DeliverCollectUtil.collect runs and sets them on success.
        if (IsFavManagerUtil.isFaV("QAZMLP" + data.getPositionid())) {
            // 取消收藏
            ParamsHashMap ps = new ParamsHashMap();
            ps.putParams("pid", "1");
            ps.putParams("uid", mSPUtil.getCommonId());
            ps.putParams("postid", data.getPositionid());
            ps.putParams("type", "2");
            netRequest.Job_Api_Delecollection(TAG + "收藏职位删除", mContext, ps, true,
                    new TalentNetRequest.HttpRequestCallback<EduIdBean>() {

                        @Override
                        public void result(EduIdBean t) {
                            IsFavManagerUtil.setUnFav("QAZMLP" + data.getPositionid());
                            btnCollect.setImageResource(R.drawable.t_btn_collect);
                            ToastAlone.show(mContext, "已取消收藏");
                        }

                        @Override
                        public void noData() {
                        }

                        @Override
                        public void error() {
                            ToastAlone.show(mContext, "取消收藏失败");
                        }
                    });
        } else {

            DeliverCollectUtil.collect(LTPositionInfoActivity.this, datas, new DeliverCollectUtil.DeliverCollect() {

                @Override
                public void onSuccess() {
                    IsFavManagerUtil.setFav("QAZMLP" + data.getPositionid());
                    btnCollect.setImageResource(R.drawable.t_btn_collect_s);
                }

            }, "1");

        }
    }
}
