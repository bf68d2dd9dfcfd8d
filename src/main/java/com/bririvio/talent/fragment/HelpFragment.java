/*
 * One page of the help guide: the "pageNum" argument (0 to 4) picks one of five help images, and
 * only page 4 shows the finish button. The finish button asks the hosting HelpActivity whether it
 * is in its initial mode. If it is, the button opens IndexActivity, stores is_show_help as true
 * and closes; otherwise it just closes.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.HelpActivity;
import com.bririvio.talent.activity.IndexActivity;

public class HelpFragment extends TalentBaseFragment{

	// ---------------------------------------------------------
	private ImageView	imavPic;
	private Button		btnEndHelp;
	
	// ---------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		imavPic = (ImageView) getView().findViewById(R.id.imavPic);
		btnEndHelp = (Button) getView().findViewById(R.id.btnEndHelp);
	}

	@Override
	protected void initData() {
		String pageNum = getArguments().getString("pageNum");
		// parseInt throws if "pageNum" is missing or not numeric; values outside 0 to 4 leave the
		// image unset and hide the button.
		int pos = Integer.parseInt(pageNum);
		switch (pos) {
		case 0:
			imavPic.setBackgroundResource(R.drawable.t_help1);
			break;
		case 1:
			imavPic.setBackgroundResource(R.drawable.t_help2);
			break;
		case 2:
			imavPic.setBackgroundResource(R.drawable.t_help3);
			break;
		case 3:
			imavPic.setBackgroundResource(R.drawable.t_help4);
			break;
		case 4:
			imavPic.setBackgroundResource(R.drawable.t_help5);
			break;

		default:
			break;
		}
		
		if(4 == pos){
			btnEndHelp.setVisibility(View.VISIBLE);
		}else{
			btnEndHelp.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void setListener() {
		btnEndHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the host activity to be a HelpActivity.
				HelpActivity activity = (HelpActivity) getActivity();
				if(activity.isInit()){
					startActivity(new Intent(getActivity(), IndexActivity.class));
					// The flag is written only on the isInit path, before the activity finishes.
					spUtil.putBoolean("is_show_help", true);
					getActivity().finish();
				}else{
					getActivity().finish();
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_help, container, false);
	}

	@Override
	public void refreshData() {
		
	}
}
