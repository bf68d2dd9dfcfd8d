/*
 * Fetches the whole image list in one request, with start 1 and limit Integer.MAX_VALUE, and shows
 * it in a ViewPager through HotCompanyAdapter, with a row of dots in llFoot marking the current
 * page. The adapter is attached only once the reply arrives, and the dots are first drawn then,
 * with page 1 highlighted. The page-change listener redraws the dots on every page switch, and
 * within this fragment the data is loaded only once, from initData.
 */
package com.bririvio.talent.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.adapter.HotCompanyAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.HotEnterpriseBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;

import java.util.ArrayList;

public class PXJGFragment extends TalentBaseFragment {
    private static final String TAG = "** PXJGFragment ** ";

    private HotCompanyAdapter adapter;
    private ViewPager pager;
    private ArrayList<HotEnterpriseBean> data;
    private LinearLayout llFoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pxjj_fragment, null);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initView() {
        pager = (ViewPager) getView().findViewById(R.id.pager);
        llFoot = (LinearLayout) getView().findViewById(R.id.llFoot);

    }

    @Override
    protected void initData() {
        // The adapter is built before the request, but the pager gets it only in the reply
        // handler, so until then the pager has no adapter.
        adapter    = new HotCompanyAdapter(getFragmentManager(),"2");

        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("start", String.valueOf(1));
        ps.putParams("limit", String.valueOf(Integer.MAX_VALUE));
        netRequest.TalentService_api_SelectPxImage(
                TAG, getActivity(), ps, true,
                new TalentNetRequest.HttpRequestCallback<
                        BaseListDataBean<HotEnterpriseBean>>() {
                    @Override
                    public void result
                            (BaseListDataBean<HotEnterpriseBean> hotEnterpriseBeanBaseListDataBean) {
                        data = hotEnterpriseBeanBaseListDataBean.getList();
                        pager.setAdapter(adapter);
                        adapter.setDatas(data);
                        // Dots are drawn after setDatas so the count comes from the new list, with
                        // the first page highlighted.
                        setImavFlag(1);
                    }

                    @Override
                    public void error() {
                        // On failure the pager stays without an adapter and no dots are drawn.
                        ToastAlone.returnDataError(getActivity());
                    }

                    @Override
                    public void noData() {

                    }
                });

    }

    @Override
    protected void setListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is 0-based while setImavFlag takes a 1-based page, hence the + 1.
                setImavFlag(position + 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    // 页码指示点，每页 9 项
    private void setImavFlag(int pos) {
        int NUM;
        // One dot per page of the adapter: 20 items give 3 dots, 18 give 2 and 5 give 1.
        NUM = adapter.getCount();
        // All dots are removed and rebuilt on each call, so their number follows the adapter
        // whenever the list changes.
        llFoot.removeAllViews();
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // setMargins takes pixels, giving 8 px on each side of every dot.
        lllp.setMargins(8, 0, 8, 0);
        lllp.gravity = Gravity.CENTER;
        for (int j = 0; j < NUM; j++) {
            // pos is 1-based, so dot j is the current one when j + 1 equals pos: with 3 pages and
            // pos 2, dot 1 is grey and dots 0 and 2 are white.
            if (j + 1 == pos) {
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(R.drawable.t_hot_company_grey);
                llFoot.addView(iv, lllp);
            } else {
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(R.drawable.t_hot_company_white);
                llFoot.addView(iv, lllp);
            }
        }
    }
}
