/*
 * Shows the user's resume hub: a header with name, dates and a completion percentage, rows that
 * open each resume section editor, and rows for letters, viewers, applied and saved positions and
 * a phone dial. Resume data lives in the field mybean, first filled from a per-user JSON cache in
 * initData, then refreshed from the server on every onResume, which rewrites the cache and redraws
 * the header through showViewDatas. The resume id stored under "resume_id" plus the user's common
 * id gates both network calls and every section editor except personal info. onResume also shows
 * the cached reply counts with their badges hidden, then asks the server for fresh counts and
 * reveals each non-zero one.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.MyConditionBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.MyResumeInfo;
import com.bririvio.talent.bean.ReplyInfoBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.FragmentChangeManager;
import com.bririvio.talent.view.ProgressView;
import com.bririvio.talent.view.TitleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * <p>ResumeCenterActivity<p>
 *
 * @Description : 我的简历 功能中心
 * @ActivityName : ResumeCenterActivity
 * @PackageName : com.bririvio.talent.activity
 */
public class ResumeCenterActivity extends TalentBaseActivity implements View.OnClickListener{

    private static final String TAG = "** ResumeCenterActivity ** ";

    private TextView tv_name,tv_updateTime,tv_createTime,tv_progress;
    private ProgressView progressView;

    private RelativeLayout rl_people;
    private RelativeLayout rl_intention;
    private RelativeLayout rl_jiaoyu;
    private RelativeLayout rl_work;
    private RelativeLayout rl_good;

    private RelativeLayout ll_jjlx;
    private RelativeLayout ll_whoSee;
    private RelativeLayout ll_sqdzw;
    private RelativeLayout ll_szdzw;
    private RelativeLayout ll_zxkf;
    private TitleLayout tl;
    private TextView tv_hr_num;
    private TextView tv_looknum;
    private RadioButton rb_myResume;
    private RadioButton rb_replyResume;
    private RadioGroup rg;//中间的按钮

    private FragmentChangeManager manager;
    private ImageView img_head;
    /**
     * The app's cache directory, created on demand in initData so the per-user JSON file can be
     * written inside it.
     */
    private File cacheFile;
    /**
     * Per-user cache of the last server resume, written after each successful request and read
     * back by parseLocalData.
     */
    private File myResumeFile;
    /**
     * Current resume shown by the header and passed as the "bean" extra to the section editors;
     * replaced by cached or server data when either parses.
     */
    private MyResumeBean mybean;
    private ReplyInfoBean replybean;
    /**
     * Last reply-count response; read only inside the callback that sets it.
     */
    private MyResumeInfo resume_num;
    /**
     * Toast text shown when a section other than personal info is tapped before a resume id
     * exists.
     */
    private static final String PLEASE_DONE_PERSON_INFO = "请先完成个人信息";
    private ImageView img_icon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.resume_center);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        this.tl = (TitleLayout) findViewById(R.id.tl);
        this.tv_name = (TextView) findViewById(R.id.tv_name);
        this.tv_updateTime  = (TextView) findViewById(R.id.tv_updateTime);
       this.tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        this.tv_progress = (TextView) findViewById(R.id.tv_progress);
        this.progressView = (ProgressView) findViewById(R.id.progressView);

        this.rl_people = (RelativeLayout) findViewById(R.id.rl_people);
        this.rl_intention = (RelativeLayout) findViewById(R.id.rl_intention);
        this.rl_jiaoyu = (RelativeLayout) findViewById(R.id.rl_jiaoyu);
        this.rl_work = (RelativeLayout) findViewById(R.id.rl_work);
        this.rl_good = (RelativeLayout) findViewById(R.id.rl_good);

        this.ll_jjlx = (RelativeLayout) findViewById(R.id.ll_jjlx);
        this.ll_whoSee= (RelativeLayout) findViewById(R.id.ll_whoSee);
        this.ll_sqdzw = (RelativeLayout) findViewById(R.id.ll_sqdzw);
        this.ll_szdzw = (RelativeLayout) findViewById(R.id.ll_szdzw);
        this.ll_zxkf = (RelativeLayout) findViewById(R.id.ll_zxkf);

        this.tv_hr_num = (TextView) findViewById(R.id.tv_hrnum);
        this.tv_looknum = (TextView) findViewById(R.id.tv_looknum);


        this.img_head = (ImageView) findViewById(R.id.img_head);
    }

    @Override
    protected void initData() {
        // Starts as an empty bean so showViewDatas can read it before any cache or server data
        // arrives.
        mybean = new MyResumeBean();
        cacheFile = getCacheDir();
        // The directory is created if missing, since the FileOutputStream in requestData cannot
        // create parent directories.
        if(cacheFile != null){
            boolean isCreated = cacheFile.exists();
            if(!isCreated){
                cacheFile.mkdirs();
            }
        }
        // One file per user, e.g. common id "42" gives "myResume42.json", so a different account
        // never reads another user's cached resume.
        myResumeFile = new File(cacheFile,"myResume"+mSPUtil.getCommonId()+".json");
        // Cached data is drawn at once; the request in onResume replaces it when the server
        // answers.
        parseLocalData();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so changes made in the section editors show up when
        // the user comes back.
        requestData();
        showReplyViewDatas();
        super.onResume();
    }

    @Override
    public void onFunc() {
        Intent i = new Intent(this, ShowResumeActivity.class);
        // With no bean the extra is simply left out and ShowResumeActivity opens without it.
        if(mybean != null){
            i.putExtra("bean",mybean.getList());
        }
        startActivity(i);
        super.onFunc();
    }


    @Override
    protected void setListener() {
        // Registers this activity as the title bar's back and function handler, which is how
        // onFunc gets called.
        tl.setBackAndFunc(this);
        this.rl_people.setOnClickListener(this);
        this.rl_intention.setOnClickListener(this);
        this.rl_jiaoyu.setOnClickListener(this);
        this.rl_work.setOnClickListener(this);
        this.rl_good.setOnClickListener(this);
        this.ll_jjlx.setOnClickListener(this);
        this.ll_whoSee.setOnClickListener(this);
        this.ll_sqdzw.setOnClickListener(this);
        this.ll_szdzw.setOnClickListener(this);
        this.ll_zxkf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Personal info is the only section not gated by the resume id, so it stays reachable
            // before a resume exists.
            case R.id.rl_people://个人信息
                Intent personInfo = new Intent(this,PersonInfoActivity.class);
                personInfo.putExtra("bean",mybean);
                startActivity(personInfo);
                break;
            case R.id.rl_intention:
                // An empty stored resume id means no resume yet; the same check guards education,
                // work and self-evaluation below.
                if(TextUtils.isEmpty(spUtil.getString("resume_id"+mSPUtil.getCommonId(),""))){
                    ToastAlone.show(mContext,PLEASE_DONE_PERSON_INFO);
                }else{
                    Intent i = new Intent(this,IntentionActivity.class);
                    if(mybean!= null){
                        i.putExtra("bean",mybean);
                    }
                    startActivity(i);
                }
                break;
            case R.id.rl_jiaoyu:
                if(TextUtils.isEmpty(spUtil.getString("resume_id"+mSPUtil.getCommonId(),""))){
                    ToastAlone.show(mContext,PLEASE_DONE_PERSON_INFO);
                }else{
                    Intent i = new Intent(this,EduActAdd.class);
                    if(mybean!=null){
                        i.putExtra("bean",mybean);
                    }
                    startActivity(i);
                }
                break;
            case R.id.rl_work:
                if(TextUtils.isEmpty(spUtil.getString("resume_id"+mSPUtil.getCommonId(),""))){
                    ToastAlone.show(mContext,PLEASE_DONE_PERSON_INFO);
                }else{
                    Intent i = new Intent(this,WorkActAdd.class);
                    if(mybean!=null){
                        i.putExtra("bean",mybean);
                    }
                    startActivity(i);
                }
                break;
            case R.id.rl_good:
                if(TextUtils.isEmpty(spUtil.getString("resume_id"+mSPUtil.getCommonId(),""))){
                    ToastAlone.show(mContext,PLEASE_DONE_PERSON_INFO);
                }else{
                    Intent i = new Intent(this,EvaluationAct.class);
                    if(mybean!=null){
                        i.putExtra("bean",mybean);
                    }
                    startActivity(i);
                }
                break;
            case R.id.ll_jjlx:
                startActivity(new Intent(this,ManagerLetterActivity.class));
                break;
            case R.id.ll_whoSee:
                // Records an analytics event labelled with the row's name before opening the
                // viewer list.
                MobclickAgent.onEvent(this, "talent_module_click", "谁看过我的简历");
                startActivity(new Intent(this,SeeResumeActivity.class));
                break;
            case R.id.ll_sqdzw:
                startActivity(new Intent(this,ApplyPositionActivity.class));
                break;
            case R.id.ll_szdzw:
                startActivity(new Intent(this,CollectPositionActivity.class));
                break;
            case R.id.ll_zxkf:
                MobclickAgent.onEvent(this, "talent_module_click", "在线客服");
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; the user must still
                // place the call.
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "055501234567"));
                startActivity(intent);
                break;
        }
    }

    private void requestData(){
        // Without a resume id no request is made and the header is drawn from whatever mybean
        // already holds.
        if (TextUtils.isEmpty(spUtil.getString("resume_id"+mSPUtil.getCommonId(),""))) {
            showViewDatas();
        }else {
            ParamsHashMap ps = new ParamsHashMap();
            ps.putParams("userid", mSPUtil.getCommonId());
            ps.putParams("rid", spUtil.getString("resume_id"+mSPUtil.getCommonId(),""));
            netRequest.Resume_Api_Finish_Resume(TAG + "我的简历", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<MyResumeBean>() {
                @Override
                public void result(MyResumeBean myResumeBean) {
                    try {
                        // The fresh bean is saved as JSON so the next initData can show it; write
                        // failures are only logged and the screen still updates.
                        FileOutputStream fos = new FileOutputStream(myResumeFile);
                        fos.write(new Gson().toJson(myResumeBean).getBytes());
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The server bean replaces the cached one before the header is redrawn.
                    mybean = myResumeBean;
                    showViewDatas();
                }

                @Override
                public void error() {
                    // On failure the header falls back to the cached or empty bean instead of
                    // staying blank.
                    showViewDatas();
                }

                @Override
                public void noData() {
                    // No data is handled like a failure: the current bean is redrawn unchanged.
                    showViewDatas();
                }
            });
        }
    }
    private void showViewDatas() {
        // An empty name falls back to the generic "my resume" title.
        tv_name.setText(TextUtils.isEmpty(mybean.getName())?("我的简历"):(mybean.getName()));
        // 时间戳为秒，补 "000" 转为毫秒
        tv_updateTime.setText(TextUtils.isEmpty(mybean.getUptime())?("暂无"):PublicUtil.timeStamp2DateFormatString(mybean.getUptime() + "000", "yyyy-MM-dd"));
        tv_createTime.setText(TextUtils.isEmpty(mybean.getCtime())?("暂无"):PublicUtil.timeStamp2DateFormatString(mybean.getCtime() + "000", "yyyy-MM-dd"));
        // A missing server degree is treated as "0", so the label reads "0%".
        String degree = TextUtils.isEmpty(mybean.getDegree())?("0"):(mybean.getDegree());
        tv_progress.setText(degree + "%");
        progressView.setStep(degree);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .showImageForEmptyUri(R.drawable.t_greypic_hot)
                .showImageOnFail(R.drawable.t_greypic_hot)
                .showStubImage(R.drawable.t_greypic_hot).build();
        // The head image comes from the stored face URL; the same grey placeholder shows while
        // loading, for an empty URL and on failure.
        imageLoader.displayImage(mSPUtil.getHeadFace(), img_head, options);

        // The server's degree set above is immediately overwritten by the locally computed one.
        showLocalCalculate();
    }

    /**
     * 按已填写的简历模块计算完成度，每项 20%
     */
    private void showLocalCalculate(){
        // For example profile, intention and education filled but no work entries or self comment
        // gives 60; with no bean or no list it stays 0.
        int degree = 0;
        if(mybean != null && mybean.getList() != null){
            MyConditionBean bean = mybean.getList();
            // isNull() false is taken to mean the profile section has content.
            if(bean.getProfile() != null && bean.getProfile().isNull() == false){
                degree += 20;
            }
            if(bean.getIntension() != null && bean.getIntension().isNull() == false){
                // Records that an intention exists for this user; this method only ever sets the
                // flag to "1" and never clears it.
                spUtil.putString("is_have_intention"+mSPUtil.getCommonId(),"1");
                degree += 20;
            }
            if(bean.getEducation() != null && bean.getEducation().size() != 0){
                degree += 20;
            }
            if( bean.getWorkexperience() != null && bean.getWorkexperience().size() != 0){
                degree += 20;
            }
            if(!TextUtils.isEmpty(bean.getSelf_comment())){
                degree +=20;
            }
        }
        tv_progress.setText(degree+"%");
        progressView.setStep(String.valueOf(degree));
    }
    private void showReplyViewDatas(){
        // Badges are hidden and filled from the last stored counts; they stay hidden unless the
        // result callback below reveals them.
        tv_hr_num.setVisibility(View.INVISIBLE);
        tv_hr_num.setText(spUtil.getString("Hr_Num","0"));
        tv_looknum.setVisibility(View.INVISIBLE);
        tv_looknum.setText(spUtil.getString("Looked_Num","0"));


        notReadInfoNums();
    }
    /**
     * 未读消息
     */
    private void notReadInfoNums() {

        // No user id or no resume id means no request at all, so both badges remain hidden.
        if (TextUtils.isEmpty(mSPUtil.getCommonId()) || TextUtils.isEmpty(spUtil.getString("resume_id"+mSPUtil.getCommonId(),""))) {

        } else {
            ParamsHashMap ps = new ParamsHashMap();
            ps.putParams("userid", mSPUtil.getCommonId());
            ps.putParams("rid", spUtil.getString("resume_id"+mSPUtil.getCommonId(),""));
            netRequest.Resume_Api_Resume_Reply(TAG + "未读消息数目", mContext, ps, false, new TalentNetRequest.HttpRequestCallback<MyResumeInfo>() {
                @Override
                public void result(MyResumeInfo myResumeInfo) {
                    resume_num = myResumeInfo;
                    // The total is only stored when both counts pass PublicUtil.isNum, e.g. "3"
                    // and "5" store "8" under "Total".
                    if (!TextUtils.isEmpty(PublicUtil.isNum(resume_num.getHr_num())) && !TextUtils.isEmpty(PublicUtil.isNum(resume_num.getLooked_num()))) {
                        int total = Integer.parseInt(resume_num.getHr_num())
                                + Integer.parseInt(resume_num.getLooked_num());
                        spUtil.putString("Total", String.valueOf(total));
                    }

                    // The raw counts are stored even when not numeric, and showReplyViewDatas puts
                    // them back in the badges next time.
                    spUtil.putString("Hr_Num", resume_num.getHr_num());
                    spUtil.putString("Looked_Num", resume_num.getLooked_num());
                    // Each count badge is shown only for a value other than "0".
                    if ("0".equals(resume_num.getHr_num())) {
                        tv_hr_num.setVisibility(View.INVISIBLE);
                    } else {
                        tv_hr_num.setVisibility(View.VISIBLE);
                        tv_hr_num.setText(resume_num.getHr_num());
                    }
                    if ("0".equals(resume_num.getLooked_num())) {
                        tv_looknum.setVisibility(View.INVISIBLE);
                    } else {
                        tv_looknum.setVisibility(View.VISIBLE);
                        tv_looknum.setText(resume_num.getLooked_num());
                    }
                }

                // Failure and no data leave the badges as showReplyViewDatas left them, that is
                // hidden.
                @Override
                public void error() {

                }

                @Override
                public void noData() {

                }
            });

        }
    }

    private void parseLocalData(){
        MyResumeBean myResumeBean = null;
        // With no cache file nothing is parsed and mybean keeps the empty bean from initData.
        if(myResumeFile.exists()){
            // The reader is closed by try-with-resources; a read error or malformed JSON leaves
            // myResumeBean null.
            try (FileReader reader = new FileReader(myResumeFile)) {
                myResumeBean = new Gson().fromJson(reader,MyResumeBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A null result, from a failed read or bad JSON, is only logged, so the empty bean
            // stays in place.
            if(myResumeBean == null){
                LogUtil.e(TAG + "本地数据为空");
            }else{
                // Only a parsed bean replaces mybean and triggers a redraw of the header from
                // cache.
                mybean = myResumeBean;
                showViewDatas();
            }
        }else{
            LogUtil.e(TAG + "本地数据为空");
        }
    }

}
