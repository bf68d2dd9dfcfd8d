/*
 * Lists the work-experience entries of the resume passed in the intent, and lets the user add,
 * edit and delete them. The list is held in workBean, which the adapter shows and which the swipe
 * callback, the delete request's callbacks and returned results all change in place. Swiping a row
 * away removes it at once and then asks the server to delete it; if that request fails, the row
 * goes back where it was. Tapping a row or the add area opens WorkExperAct for a result. The
 * returned entry is either appended or swapped in for the entry with the same work id.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.haarman.listviewanimations.itemmanipulation.SwipeDismissAdapter;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.Constant;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.adapter.WorkExpAdapter;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.WorkExperienceBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TitleLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkActAdd extends TalentBaseActivity implements View.OnClickListener {
	private static final String TAG = "** WorkActAdd ** ";
	private ListView lv;
	private View rlView;
	private WorkExpAdapter adapter;
	private TitleLayout tl;
	private int request = 1 ;
	private ArrayList<WorkExperienceBean> workBean;
	private MyResumeBean bean;
	private LinearLayout llDeleteHelp;
	private ImageView imavSwapHand;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, so any view lookups made during it find
		// these views.
		setContentView(R.layout.work_exper_add);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tl = (TitleLayout) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.reply_lv);
		rlView = findViewById(R.id.rl_add);
		llDeleteHelp = (LinearLayout)findViewById(R.id.llDeleteHelp);
		llDeleteHelp.setVisibility(View.INVISIBLE);
		imavSwapHand = (ImageView)findViewById(R.id.imavSwapHand);
	}

	@Override
	protected void initData() {
		bean = (MyResumeBean) getIntent().getExtras().get("bean");
		// Without a resume bean, no adapter is set up and the list stays empty.
		if(bean!=null){
			// A missing list or missing entries fall back to an empty list, so adding from
			// onActivityResult still has a list to append to.
			workBean = bean.getList()==null ? null : bean.getList().getWorkexperience();
			if(workBean==null){
				workBean = new ArrayList<WorkExperienceBean>();
			}
			adapter = new WorkExpAdapter(this);
			// The swipe wrapper sits around the real adapter; only the first dismissed position is
			// used.
			SwipeDismissAdapter swipeDismissAdapter = new SwipeDismissAdapter(adapter, new OnDismissCallback() {
				@Override
				public void onDismiss(AbsListView absListView, int[] ints) {
					LogUtil.e(TAG + "ints = " + ints[0]);
					// The position and removed bean go into fields before deleteDate reads them.
					removeDataPos = ints[0];
					removeData = workBean.remove(removeDataPos);
					adapter.setDatas(workBean);
					deleteDate();
				}
			});
			// Binds swipe detection to this list view, which must also get the wrapper as its
			// adapter.
			swipeDismissAdapter.setAbsListView(lv);
			lv.setAdapter(swipeDismissAdapter);
			adapter.setDatas(workBean);
		}
	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);
		rlView.setOnClickListener(this);
		llDeleteHelp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llDeleteHelp.setVisibility(View.INVISIBLE);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intents = new Intent(mContext , WorkExperAct.class);
				// The row position indexes workBean directly, since the wrapper keeps the same
				// order.
				intents.putExtra("data", (Serializable) workBean.get(position));
				// Adding and editing share request code 1, so onActivityResult tells them apart by
				// result code alone.
				startActivityForResult(intents, request);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add:
			Intent intents = new Intent(this , WorkExperAct.class);
			startActivityForResult(intents, request);
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onFunc() {
		llDeleteHelp.setVisibility(View.VISIBLE);
		int t = llDeleteHelp.getWidth();
		// Moves the hand from x 40 to width minus 40 minus the hand's width; for a width of 720
		// and a hand of 80 that is 40 to 600.
		ObjectAnimator ox = ObjectAnimator.ofFloat(imavSwapHand, "x", 40,t - 40
				- imavSwapHand.getWidth());
		ox.setRepeatMode(ObjectAnimator.REVERSE);
		// With REVERSE and two repeats it runs forward, back, forward: three passes of 800 ms,
		// 2400 ms in all.
		ox.setRepeatCount(2);
		ox.setDuration(800);
		ox.start();
	}
	/**
	 * 删除工作经验
	 */
	private WorkExperienceBean removeData;
	private int removeDataPos;
	private void deleteDate(){
		// The callbacks keep this swipe's row, as a later swipe replaces the fields.
		final WorkExperienceBean removed = removeData;
		final int removedPos = removeDataPos;
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("cart", "work");
		// Both the "work" category and the removed entry's work id are needed so the server
		// deletes the right record.
		ps.putParams("aid", removed.getWorkid());
		netRequest.Talent_Api_DeleteData(TAG + "删除工作经验", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
			@Override
			public void result(EduIdBean eduIdBean) {
				ToastAlone.show(mContext, "删除成功");
			}
			@Override
			public void noData() {

			}
			@Override
			public void error() {
				ToastAlone.show(mContext, "很抱歉，删除工作经验失败");
				// The row goes back at its old index, so the list keeps its order.
				workBean.add(removedPos, removed);
				adapter.notifyDataSetChanged();
			}
		});
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == request){
			if(resultCode == Constant.NEW_DATA){
				WorkExperienceBean workExperienceBean = (WorkExperienceBean) data.getExtras().get("data");
				LogUtil.e("TAG", workExperienceBean.toString());
				// A new entry is appended at the end of the list.
				workBean.add(workExperienceBean);
				adapter.notifyDataSetChanged();
			}else if(resultCode == Constant.EDIT_DATA){
				WorkExperienceBean workExperienceBean = (WorkExperienceBean) data
						.getExtras().get("data");
				int temp = 0;
				// Finds the entry by work id; for example, a match at index 2 is removed and the
				// edited bean is inserted at 2.
				for (int i = 0; i < workBean.size(); i++) {
					if (workBean.get(i).getWorkid()
							.equals(workExperienceBean.getWorkid())) {
						temp = i;
						break;
					}
				}
				workBean.remove(temp);
				workBean.add(temp, workExperienceBean);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
