/*
 * Hosts a fragment that lists a company's current positions, driven by the company id, name and an
 * optional lid taken from the launching intent. The id goes to the fragment as an argument and the
 * name becomes the title. When lid is present, an update request is sent and, on success, a local
 * read flag is set under a prefixed key. Each resume reinitialises the user info and reloads the
 * fragment's list when that callback reports a search success.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.fragment.CompanyPositionListFragment;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.IsReadManagerUtil;
import com.bririvio.talent.view.TitleLayout;

/**
 * @描述 企业当前招聘职位列表
 */
public class CompanyPositionListActivity extends TalentBaseActivity {
    private static final String TAG = "** CompanyPositionListActivity ** ";
    private String cName;
    private String cid;
    private String lid;
    private TitleLayout title;
    private TalentBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_other_position);
        // cid goes to the fragment, cname to the title, and lid, which may be missing, to the read
        // update in initData.
        cid = getIntent().getStringExtra("cid");
        cName = getIntent().getStringExtra("cname");
        lid = getIntent().getStringExtra("lid");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs on every resume; after onSearchSuc the fragment's list is reloaded, while onSuccess
        // does nothing.
        DeliverCollectUtil.initUserInfo(this, new DeliverCollectUtil.InitUserCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onSearchSuc() {
                // fragment stays null until initView has created it.
                if(fragment != null){
                    fragment.refreshData();
                }
            }
        });
        super.onResume();
    }

    @Override
    protected void initView() {
        title = (TitleLayout) findViewById(R.id.title);
        fragment = new CompanyPositionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        // The fragment replaces whatever is in flContent rather than being added on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    @Override
    protected void initData() {
        title.setTitleName(cName);
        // A null or empty lid sends no update.
        if (null != lid && !"".equals(lid)) {
            updateResumeLooked(lid);
        }
    }

    @Override
    protected void setListener() {
        title.setBackAndFunc(this);
    }

    @Override
    public void onClick(View v) {

    }

    private void updateResumeLooked(final String lid) {
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("lid", lid);
        netRequest.Job_Api_UpdateResumeLooked(TAG + "看过我的简历更新", mContext, ps, true,
                new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
                    @Override
                    public void result(EduIdBean eduIdBean) {
                        // The read flag is set only after the server accepts the update; failure
                        // and no data leave it unchanged.
                        IsReadManagerUtil.setRead("WhoSeeResumeBean" + lid);
                    }

                    @Override
                    public void error() {
                    }

                    @Override
                    public void noData() {
                    }
                });
    }
}
