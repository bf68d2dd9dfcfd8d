/*
 * Displays the details of one job posting in a fixed set of labels. onCreateView inflates the
 * layout and initView looks up the nine TextViews, while the other lifecycle hooks do nothing.
 * Content arrives later through changeData, which writes to the views directly. It must therefore
 * only be called after initView, because before that the fields are still null.
 */
package com.bririvio.talent.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.bean.JobIntroduceBean;

public class JobIntroduceFragment extends TalentBaseFragment {
	private static final String TAG="** JobIntroduceFragment ** ";
	private TextView tvJobName,tvFaBu,tvJingYang,tvXingZhi,tvXueLi,tvChengShi,tvRenShu,tvYueXin,tvJobDescribe;
	private int id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void refreshData() {
		
	}

	@Override
	protected void initView() {
		tvJobName=(TextView) getView().findViewById(R.id.tvJobName);
		tvFaBu=(TextView) getView().findViewById(R.id.tvFaBu);
		tvJingYang=(TextView) getView().findViewById(R.id.tvJingYang);
		tvXingZhi=(TextView) getView().findViewById(R.id.tvXingZhi);
		tvXueLi=(TextView) getView().findViewById(R.id.tvXueLi);
		tvChengShi=(TextView) getView().findViewById(R.id.tvChengShi);
		tvRenShu=(TextView) getView().findViewById(R.id.tvRenShu);
		tvYueXin=(TextView) getView().findViewById(R.id.tvYueXin);
		tvJobDescribe=(TextView) getView().findViewById(R.id.tvJobDescribe);
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_job_introduce, container,false);
	}
	
	/**
	 * Null data is only logged and leaves the labels as they were. Every field except the position
	 * name falls back to "无" when it is null or empty, so those labels are not left blank by
	 * missing data.
	 */
	public void changeData(JobIntroduceBean data){
		if (data==null) {
			LogUtil.e(TAG+"更改数据 data == null");
		}else{
			LogUtil.e(TAG+"更改数据 data == "+data.toString());
			tvJobName.setText(data.getPositionname());
			// sendtime is in seconds, and "000" turns it into milliseconds before formatting, so
			// "1700000000" is shown as a yyyy-MM-dd date string.
			tvFaBu.setText(TextUtils.isEmpty(data.getSendtime())?"无":PublicUtil.timeStamp2DateFormatString(data.getSendtime()+"000", "yyyy-MM-dd"));
			tvJingYang.setText(TextUtils.isEmpty(data.getExperience())?"无":data.getExperience());
			tvXingZhi.setText(TextUtils.isEmpty(data.getPropertyshow())?"无":data.getPropertyshow());
			tvXueLi.setText(TextUtils.isEmpty(data.getDegreeshow())?"无":data.getDegreeshow());
			tvChengShi.setText(TextUtils.isEmpty(data.getCity())?"无":data.getCity());
			tvRenShu.setText(TextUtils.isEmpty(data.getPerson())?"无":data.getPerson());
			tvYueXin.setText(TextUtils.isEmpty(data.getSalaryshow())?"无":data.getSalaryshow());
			// The description is parsed as HTML, so its tags become styled text instead of
			// appearing literally.
			tvJobDescribe.setText(TextUtils.isEmpty(data.getDescription())?"无":Html.fromHtml(data.getDescription()));
		}
	}
	
}
