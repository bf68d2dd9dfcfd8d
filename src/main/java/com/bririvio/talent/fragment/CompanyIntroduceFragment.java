/*
 * Shows one company's profile in six text views: name, nature, industry, address, scale, and a
 * description rendered from HTML. initView binds the views, and changeData fills them from a
 * CompanyIntroduceBean, so changeData depends on initView having run first or its fields are still
 * null. Every field except the name falls back to "无" when its text is empty.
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
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.bean.CompanyIntroduceBean;

/**
 * 企业介绍
 */
public class CompanyIntroduceFragment extends TalentBaseFragment{

	private static final String TAG = "** CompanyIntroduceFragment ** ";

	// ---------------------------------------------------------
	private TextView				tvCompanyName, tvXingZhi, tvHangYe, tvDiZhi, tvGuiMo, tvCompanyDescribe;

	// ---------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tvCompanyName = (TextView) getView().findViewById(R.id.tvCompanyName);
		tvXingZhi = (TextView) getView().findViewById(R.id.tvXingZhi);
		tvHangYe = (TextView) getView().findViewById(R.id.tvHangYe);
		tvDiZhi = (TextView) getView().findViewById(R.id.tvDiZhi);
		tvGuiMo = (TextView) getView().findViewById(R.id.tvGuiMo);
		tvCompanyDescribe = (TextView) getView().findViewById(R.id.tvCompanyDescribe);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_company_introduce, container, false);
	}

	@Override
	public void refreshData() {
		
	}
	
	/**更改数据*/
	public void changeData(CompanyIntroduceBean data){
		// A null bean is only logged, and whatever the views showed before stays on screen.
		if(data == null){
			LogUtil.e(TAG+"更改数据 data == null");
		}else{
			LogUtil.e(TAG+"更改数据 data == " + data.toString());
			// The name has no "无" fallback, so a null name leaves the view with empty text.
			tvCompanyName.setText(data.getCompanynname());
			tvXingZhi.setText(TextUtils.isEmpty(data.getPropertyshow())?"无":data.getPropertyshow());
			tvHangYe.setText(TextUtils.isEmpty(data.getIndustryshow())?"无":data.getIndustryshow());
			tvDiZhi.setText(TextUtils.isEmpty(data.getAddress())?"无":data.getAddress());
			tvGuiMo.setText(TextUtils.isEmpty(data.getScaleshow())?"无":data.getScaleshow());
			// The emptiness check runs on the raw string before HTML parsing, so a description
			// such as "<p></p>" renders blank rather than as "无".
			tvCompanyDescribe.setText(TextUtils.isEmpty(data.getDescription())?"无":Html.fromHtml(data.getDescription()));
			
		}
	}

}
