/*
 * Shows two counts about replies to the user's resume and links to four related screens. initData
 * posts the stored user id to the reply endpoint and parses the JSON with Gson into a BaseDataBean
 * holding a ReplyInfoBean. On success it stores that bean and fills the two TextViews. The
 * fragment handles the clicks on the four rows itself: it registers them in initView and routes
 * them by view id in onClick.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.ApplyPositionActivity;
import com.bririvio.talent.activity.CollectPositionActivity;
import com.bririvio.talent.activity.ManagerLetterActivity;
import com.bririvio.talent.activity.SeeResumeActivity;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.ReplyInfoBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.util.SimpleAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ReplyResumeFragment extends TalentBaseFragment implements View.OnClickListener {

    private static final String TAG = "**ReplyResumeFragment**";

    private View rootView;
    private View ll_jjlx;
    private View ll_whoSee;
    private View ll_sqdzw;
    private View ll_szdzw;
    /**
     * bean stays null until a reply with result "1" arrives, and showViewDatas, which reads it, is
     * only called right after that assignment.
     */
    private ReplyInfoBean bean;
    private TextView tv_hr_num;
    private TextView tv_looknum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent passed, layout params on the XML root are not resolved against a
        // container.
        rootView = inflater.inflate(R.layout.reply_resume, null);


        return rootView;
    }

    @Override
    protected void initView() {

        // Each row is cast to RelativeLayout, so a view with one of these ids that is any other
        // type throws ClassCastException here.
        ll_jjlx = (RelativeLayout) getView().findViewById(R.id.ll_jjlx);
        ll_whoSee = (RelativeLayout) getView().findViewById(R.id.ll_whoSee);
        ll_sqdzw = (RelativeLayout) getView().findViewById(R.id.ll_sqdzw);
        ll_szdzw = (RelativeLayout) getView().findViewById(R.id.ll_szdzw);


        tv_hr_num = (TextView) getView().findViewById(R.id.tv_hrnum);
        tv_looknum = (TextView) getView().findViewById(R.id.tv_looknum);


        // With the fragment as listener, all four row clicks arrive in onClick below.
        ll_jjlx.setOnClickListener(ReplyResumeFragment.this);
        ll_whoSee.setOnClickListener(ReplyResumeFragment.this);
        ll_sqdzw.setOnClickListener(ReplyResumeFragment.this);
        ll_szdzw.setOnClickListener(ReplyResumeFragment.this);

    }

    private void showViewDatas() {

        tv_hr_num.setText(bean.getHr_num());
        tv_looknum.setText(bean.getLooked_num());

    }

    @Override
    protected void initData() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userid", UserInfoSharedPreferences.getInstance(getActivity()).getCommonId());

        asyncHttpClient.post(getActivity(), NI.Resume_Api_Resume_Reply, new RequestParams(hashMap), new SimpleAsyncHttpResponseHandler(getActivity()) {
            @Override
            public void success(String json) {

                LogUtil.e(TAG + "json = " + json);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // BaseDataBean<ReplyInfoBean> rather than raw maps.
                Type cvbType = new TypeToken<BaseDataBean<ReplyInfoBean>>() {
                }.getType();
                BaseDataBean<ReplyInfoBean> result;
                try {
                    // Malformed JSON ends in the same error toast as a bad result code.
                    result = gson.fromJson(json, cvbType);
                } catch (JsonSyntaxException e) {
                    returnDataError();
                    e.printStackTrace();
                    return;
                }
                // Gson returns null for empty input, and a null parse or any result other than the
                // string "1" counts as an error.
                if (null == result || !"1".equals(result.getResult())) {
                    returnDataError();
                    return;
                }

                bean = result.getData();
                showViewDatas();
                LogUtil.e(TAG + "bean.toString() = " + result.toString());

            }

            @Override
            public void failure(Throwable error, String content) {
                ToastAlone.returnDataError(getActivity());
            }

            @Override
            public void returnDataError() {
                ToastAlone.returnDataError(getActivity());
            }
        });


    }

    @Override
    protected void setListener() {


    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_jjlx:
                startActivity(new Intent(getActivity(), ManagerLetterActivity.class));
                break;
            case R.id.ll_whoSee:
                startActivity(new Intent(getActivity(), SeeResumeActivity.class));
                break;
            case R.id.ll_sqdzw:
                startActivity(new Intent(getActivity(), ApplyPositionActivity.class));
                break;
            case R.id.ll_szdzw:
                startActivity(new Intent(getActivity(), CollectPositionActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {

    }
}
