/*
 * Shows one advertisement as a full-size image page and opens its detail screen when tapped.
 * onCreateView builds a bare ImageView with a grey placeholder. initData reads the ADBean passed
 * under the "bean" argument and loads its picture into that view, and setListener attaches the
 * click handler to the same view. Both initData and setListener use the view created in
 * onCreateView, so they must run after it.
 */
package com.bririvio.talent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.ADInfoActivity;
import com.bririvio.talent.bean.ADBean;
import com.umeng.analytics.MobclickAgent;

public class IndexAdPagerFragment extends TalentBaseFragment {
	private static final String TAG="** IndexAdPagerFragment ** ";
	ImageView imageView;
	/**
	 * Null until initData runs, or when no "bean" argument was given; while it is null, taps do
	 * nothing.
	 */
	private ADBean adBean;
	public IndexAdPagerFragment() {
		super();
		LogUtil.e(TAG+"IndexAdPagerFragment");
		
	}
	@Override
	public void onAttach(Activity activity) {
		LogUtil.e(TAG+"onAttach");
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageView=new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.t_pic_grey);
		return imageView;
	}

	@Override
	public void refreshData() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments bundle.
		adBean=(ADBean) getArguments().getSerializable("bean");
		if ( adBean!= null) {
			imageLoader.displayImage(adBean.getPicurl(), imageView);
		}
		
	}

	@Override
	protected void setListener() {
		getView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (adBean!=null) {
					// The end time is in seconds, and appending "000" turns it into milliseconds
					// for comparison with currentTimeMillis; for example, "1700000000" becomes
					// 1700000000000.
					long endTime=Long.parseLong(PublicUtil.isNum(adBean.getEndtime()+"000"));
					long now=System.currentTimeMillis();
					if (endTime<now) {
						ToastAlone.show(getActivity(), "广告已过期");
					}else{
						MobclickAgent.onEvent(getActivity(), "talent_ad_click", adBean.getName());
						startActivity(new Intent(getActivity(), ADInfoActivity.class)
										.putExtra("name", adBean.getName())
										.putExtra("aid", adBean.getId())
										.putExtra("contentid", adBean.getContentid()));
					}
					
				}
			}
		});
		
	}
	
}
