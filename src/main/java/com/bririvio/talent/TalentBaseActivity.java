/*
 * Base class for the app's activities. onCreate prepares shared helpers: the HTTP client, image
 * loader, preference helpers and request wrapper. It copies the member id into preferences, then
 * calls initView, initData and setListener in that order. Subclasses implement those three hooks
 * and onClick. onResume and onPause report to Umeng analytics and turn the news box service's
 * isRequest flag on and off, so it is on only while one of these activities is in the foreground.
 */
package com.bririvio.talent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.itotem.android.utils.SPUtil;
import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.personal.server.GetNewsBoxServer;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.view.TitleLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * @desc activity的父类
 */
public abstract class TalentBaseActivity extends FragmentActivity implements TitleLayout.TitleBackFunc {

    /**
     * 用户信息SharedPreferences工具类
     */
    protected UserInfoSharedPreferences mSPUtil;
    /**
     * 用于加载Url图片的工具类
     */
    protected ImageLoader imageLoader;
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 网络请求
     */
    protected AsyncHttpClient asyncHttpClient;
    protected TalentNetRequest netRequest;
    /**
     * SharedPreferences工具类
     */
    protected SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        asyncHttpClient = new AsyncHttpClient();
        imageLoader = ImageLoader.getInstance();
        spUtil = SPUtil.getInstance();
        mSPUtil = UserInfoSharedPreferences.getInstance(this);
        // This runs on every activity creation, so SPUtil readers see the current member id.
        spUtil.putString("member_id", mSPUtil.getMemberId());
        netRequest = new TalentNetRequest();
        IsFavManagerUtil.getInstance(this);
        // The hooks run last, after all helpers exist. A subclass that needs its layout in these
        // hooks must set it before calling super.onCreate.
        initView();
        initData();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        GetNewsBoxServer.isRequest = true;//在Activity显示时，开启向后台请求消息
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        GetNewsBoxServer.isRequest = false;//在Activity不显示时，停止向后台请求消息
    }


    /**
     * title左边按钮返回
     */
    @Override
    public void onBack() {
        // The title bar's back button finishes only this activity.
        finish();
    }

    /**
     * title右边按钮
     */
    @Override
    public void onFunc() {

    }

    /**
     * 加载视图布局相关
     */
    protected abstract void initView();

    /**
     * 加载数据相关内容
     */
    protected abstract void initData();

    /**
     * 设置各种监听事件
     */
    protected abstract void setListener();

    /**
     * 实现了BaseActivity 的子activity 覆盖此onClick()用以实现统一调用onClick();
     * @param v
     */
    public abstract void onClick(View v);

}
