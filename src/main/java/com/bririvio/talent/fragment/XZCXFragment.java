/*
 * Salary-query screen that collects search conditions and opens XZCXResultActivity when the query
 * button is tapped. initView binds the views, and setListener wires them, so initView must run
 * first. Tapping the work-experience row toggles the checkbox. The checkbox's listener then swaps
 * the label texts between two sets: one asks for expected monthly salary and job level, the other
 * for expected starting salary and education. No conditions are read from the views or passed to
 * the result activity.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.XZCXResultActivity;

/**
 * 薪酬查询
 */
public class XZCXFragment extends TalentBaseFragment{
	
	private RelativeLayout rlWorkExperience;
	private CheckBox chbHaveWorkExperience;
	private Button btnQuery;
	private TextView tvMoney,tvZW_XL_1,tvZW_XL_2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_xzcx, container, false);
	}

	@Override
	protected void initView() {
		// Every field bound here is dereferenced in setListener, so this has to run before it.
		btnQuery = (Button) getView().findViewById(R.id.btnQuery);
		rlWorkExperience = (RelativeLayout) getView().findViewById(R.id.rlWorkExperience);
		chbHaveWorkExperience = (CheckBox)getView().findViewById(R.id.chbHaveWorkExperience);
		tvMoney = (TextView)getView().findViewById(R.id.tvMoney);
		tvZW_XL_1 = (TextView)getView().findViewById(R.id.tvZW_XL_1);
		tvZW_XL_2 = (TextView)getView().findViewById(R.id.tvZW_XL_2);
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void setListener() {
		btnQuery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), XZCXResultActivity.class));
			}
		});
		
		rlWorkExperience.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flipping the checkbox from code still fires its checked-change listener, so both
				// tap targets update the labels the same way.
				chbHaveWorkExperience.setChecked(!chbHaveWorkExperience.isChecked());
			}
		});
		chbHaveWorkExperience.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Labels stay as the layout defines them until the first toggle, because nothing
				// sets them on creation.
				if(isChecked){
					tvMoney.setText("期望月薪");
					tvZW_XL_1.setText("职位级别");
					tvZW_XL_2.setText("请选择职位级别");
				}else{
					tvMoney.setText("期望起薪");
					tvZW_XL_1.setText("学历");
					tvZW_XL_2.setText("请选择学历");
				}
			}
		});
	}
	@Override
	public void refreshData() {
		
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
}
