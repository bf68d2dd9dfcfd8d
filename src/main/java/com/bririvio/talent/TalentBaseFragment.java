/*
 * Base class for the app's fragments. onCreate prepares the HTTP client, image loader, preference
 * helper and request wrapper. onActivityCreated then calls initView, initData and setListener in
 * that order, after the fragment's view and host activity exist. Subclasses also implement
 * refreshData.
 */
package com.bririvio.talent;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.itotem.android.utils.SPUtil;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @desc fragment基类
 */
public abstract class TalentBaseFragment extends Fragment {
    /**
     * 网络请求
     */
    protected AsyncHttpClient asyncHttpClient;
    /**
     * 用于加载Url图片的工具类
     */
    protected ImageLoader imageLoader;
    /**
     * SPUtil工具类
     */
    protected SPUtil spUtil;
    /**
     * 网络请求
     */
    protected TalentNetRequest netRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        asyncHttpClient = new AsyncHttpClient();
        imageLoader = ImageLoader.getInstance();
        spUtil = SPUtil.getInstance();
        IsFavManagerUtil.getInstance(getActivity());
        netRequest = new TalentNetRequest();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hooks run here rather than in onCreate, because the view from onCreateView exists
        // only by this point.
        initView();
        initData();
        setListener();
    }

    /**
     * 加载视图相关
     */
    protected abstract void initView();
    /**
     * 加载数据相关
     */
    protected abstract void initData();
    /**
     * 设置监听事件
     */
    protected abstract void setListener();
    /**
     * 刷新页面
     * */
    public abstract void refreshData();
}
