/*
 * Shows a six-month strip of month tabs and, below it, the recruitment list for the selected
 * month, fetched from the server. setTime fixes the base time oldTime and which half of the twelve
 * months before it is shown. It then picks the selected month flagTime, redraws the tabs and loads
 * that month's list. Tapping a tab recomputes flagTime from oldTime and the tab's position and
 * reloads; tapping a list row opens the detail screen for that entry. The hosting
 * TalentRecruitActivity is called back to switch pages, show the pager and request data when no
 * base time is set.
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.TalentRecruitActivity;
import com.bririvio.talent.activity.TalentRecruitInfoActivity;
import com.bririvio.talent.adapter.TalentRecurtAdapter;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.TalentListBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.view.TalentRecruitMonthLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;

public class TalentRecruitFragment extends TalentBaseFragment implements View.OnClickListener {
	private static final String TAG = "** TalentRecruitFragment ** ";
	
	/**	ListView */
	private ListView lvRecruits;
	
	/**	Adapter */
	private TalentRecurtAdapter adapter;
	
	/**	Data */
	private ArrayList<TalentListBean> data;
	
	/** 无数据时显示的布局 */
	private ImageView imavNoDateView;
	
	/**TalentListBean*/
	private TalentListBean bean;
	
	/**基准时间*/
	private long oldTime;
	
	/**当前选中月份的时间*/
	private long flagTime;
	
	/**The type*/
	private int type;
	
	/**
	 * The six tabs, left to right; the months they show depend on type, as laid out in
	 * changeTimeView.
	 */
	private TalentRecruitMonthLayout  monthLayout1,monthLayout2,monthLayout3,monthLayout4,monthLayout5,monthLayout6;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.talent_fragment, null);
	}

	@Override
	protected void initView() {
		
		lvRecruits = (ListView) getView().findViewById(R.id.lvRecruits);
		monthLayout1 = (TalentRecruitMonthLayout) getView().findViewById(R.id.monthLayout1);
		monthLayout2 = (TalentRecruitMonthLayout) getView().findViewById(R.id.monthLayout2);
		monthLayout3 = (TalentRecruitMonthLayout) getView().findViewById(R.id.monthLayout3);
		monthLayout4 = (TalentRecruitMonthLayout) getView().findViewById(R.id.monthLayout4);
		monthLayout5 = (TalentRecruitMonthLayout) getView().findViewById(R.id.monthLayout5);
		monthLayout6 = (TalentRecruitMonthLayout) getView().findViewById(R.id.monthLayout6);
		
		imavNoDateView = (ImageView) getView().findViewById(R.id.imavNoDateView);
		// The empty-state image stays visible until a month's list arrives.
		imavNoDateView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		lvRecruits.setDivider(null);
		
		data = new ArrayList<TalentListBean>();
		
		adapter = new TalentRecurtAdapter(getActivity(), data);
		
		lvRecruits.setAdapter(adapter);
		
	}

	@Override
	protected void setListener() {
		lvRecruits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped entry goes to the detail screen both as a Serializable bean and as a
				// detail URL keyed by its rid; data must be the same list the adapter shows so
				// positions match.
				startActivity(new Intent(getActivity(),TalentRecruitInfoActivity.class).putExtra("data", (Serializable) data.get(position))
						.putExtra("url", NI.Talent_Api_TalentListdetail + "&lid=" + data.get(position).getRid()));
			}
		});
		
		monthLayout1.setOnClickListener(this);
		monthLayout2.setOnClickListener(this);
		monthLayout3.setOnClickListener(this);
		monthLayout4.setOnClickListener(this);
		monthLayout5.setOnClickListener(this);
		monthLayout6.setOnClickListener(this);
	}
	
	/**
	 * 设置时间 每次更新数据后执行
	 * @param type
	 *        1  后6个月
	 *        2  前6个月
	 */
	public void setTime(int type , long time){
		// type is the half the caller asks for, while getType reports the half that actually holds
		// the current month.
		this.type = type;
		oldTime = time;
		int t = getType();
		// When the current month lies in the requested half it is selected directly; otherwise the
		// first tab is selected. A result of 2 also makes the activity change page, whichever type
		// was asked for.
		if(1 == t){
			if(1 == type){
				flagTime = System.currentTimeMillis();
				changeTimeView();
			}else{
				refreshTime(1);
			}
		}else if(2 == t){
			if(1 == type){
				refreshTime(1);
			}else{
				flagTime = System.currentTimeMillis();
				changeTimeView();
			}
			
			TalentRecruitActivity tr = (TalentRecruitActivity) getActivity();
			tr.changePage2();
		}else{
			refreshTime(1);
		}
		
		// 延迟一秒后显示页面
		new Handler(){}.postDelayed(new Runnable() {
			@Override
			public void run() {
				TalentRecruitActivity  tr = (TalentRecruitActivity) getActivity();
				if (tr != null) {
					tr.showPager();
				}
			}
		}, 1000);
		// Runs on every call, after one of the branches above has set flagTime.
		changeList();
	}

	/**
	 *@return  1  后6个月
	 *         2  前6个月
	 */
	private int  getType(){
		// Only year and month are compared. Example: with oldTime in June and now in March of the
		// same year, June minus 3 months matches, giving 2; with now in the December before, June
		// minus 6 matches, giving 1; with now in July, neither loop matches and 0 is returned.
		int  resultype = 0;
		
		for (int i = 0; i < 6; i++) {
			DateTime d1 = new DateTime(oldTime).minusMonths(i);
			DateTime d2 = new DateTime(System.currentTimeMillis());
			if(d1.getYear() == d2.getYear() && d1.getMonthOfYear() == d2.getMonthOfYear()){
				resultype = 2;
			}
		}
		
		for (int i = 6; i < 12; i++) {
			DateTime d1 = new DateTime(oldTime).minusMonths(i);
			DateTime d2 = new DateTime(System.currentTimeMillis());
			if(d1.getYear() == d2.getYear() && d1.getMonthOfYear() == d2.getMonthOfYear()){
				resultype = 1;
			}
		}
		
		return resultype;
	}

	/**
	 * 设置title显示时间
	 */
	private void changeTimeView() {
		// Type 1 labels the tabs with the months 11 down to 6 before oldTime, type 2 with 5 down
		// to 0, oldest on the left. The first and last tab get their own status values, and
		// flagTime decides which tab is selected. Any other type leaves the tabs unchanged.
		if(1 == type){
			monthLayout1.setShowStatus(time_long(oldTime, 11), flagTime, 1);
			monthLayout2.setShowStatus(time_long(oldTime, 10), flagTime, 0);
			monthLayout3.setShowStatus(time_long(oldTime, 9),  flagTime, 0);
			monthLayout4.setShowStatus(time_long(oldTime, 8),  flagTime, 0);
			monthLayout5.setShowStatus(time_long(oldTime, 7),  flagTime, 0);
			monthLayout6.setShowStatus(time_long(oldTime, 6),  flagTime, 2);
		}else if(2 == type){
			monthLayout1.setShowStatus(time_long(oldTime, 5),  flagTime, 1);
			monthLayout2.setShowStatus(time_long(oldTime, 4),  flagTime, 0);
			monthLayout3.setShowStatus(time_long(oldTime, 3),  flagTime, 0);
			monthLayout4.setShowStatus(time_long(oldTime, 2),  flagTime, 0);
			monthLayout5.setShowStatus(time_long(oldTime, 1),  flagTime, 0);
			monthLayout6.setShowStatus(time_long(oldTime, 0),  flagTime, 2);
		}
		
		// 缓存第一个布局的宽度
		spUtil.putInt("mlw", monthLayout1.getWidth());
		
	}

	/**
	 * 改变布局中的列表
	 */
	private void changeList(){
		ParamsHashMap ps = new ParamsHashMap();
		DateTime dateTime = new DateTime(flagTime);
		// The month goes as two digits and the limit as the largest int value, asking for the
		// whole month in one request.
		ps.putParams("month", dateTime.toString("MM"));
		ps.putParams("year", dateTime.toString("yyyy"));
		ps.putParams("limit", String.valueOf(Integer.MAX_VALUE));    
		
		netRequest.talent_Api_talentList(TAG + "人才招聘会-每月的数据", getActivity(), ps, true, new TalentNetRequest.HttpRequestCallback<BaseListDataBean<TalentListBean>>() {
			@Override
			public void result(BaseListDataBean<TalentListBean> info) {
				// data is replaced, not filled, so the row-click listener and the adapter both
				// switch to the new list.
				data =  info.getList();
				
				//This here for the data sorting
				Collections.sort(data, new Comparator<TalentListBean>() {

					@Override
					public int compare(TalentListBean lhs, TalentListBean rhs) {
						int  result ;
						// This sorts ascending by the numeric zptime.
						result = Long.compare(Long.parseLong(PublicUtil.isNum((lhs.getZptime()))), Long.parseLong(PublicUtil.isNum(rhs.getZptime())));
						if(lhs.getZptime().equals(rhs.getZptime())){
							result = 0;
						}
						return result;
					}
				});
				
				adapter.setDatas(data);
				// A successful reply hides the empty-state image even when the list is empty.
				imavNoDateView.setVisibility(View.GONE);
			}

			@Override
			public void error() {
				// A reply that comes after the screen was left has no screen to tell.
				if (getActivity() == null) {
					return;
				}
				ToastAlone.returnDataError(getActivity());
				// On failure the list is cleared rather than left showing the previously selected
				// month.
				data = new ArrayList<TalentListBean>();
				adapter.setDatas(data);
				imavNoDateView.setVisibility(View.VISIBLE);
			}

			@Override
			public void noData() {
				// A reply that comes after the screen was left has no screen to tell.
				if (getActivity() == null) {
					return;
				}
				ToastAlone.noData(getActivity());
				data = new ArrayList<TalentListBean>();
				adapter.setDatas(data);
				imavNoDateView.setVisibility(View.VISIBLE);
			}
			
		});
		
	}

	/**
	 * 计算从oldTime往前推step个月的毫秒数
	 * @param oldTime
	 * @param step
	 * @return
	 */
	private long time_long(long oldTime,int step){
		
		// Joda subtracts calendar months and clamps a day past the end of the target month to its
		// last day; callers only use the year and month.
		return new DateTime(oldTime).minusMonths(step).getMillis();
	}
	
	/**
	 * 根据点击的日期刷新页面 
	 * @param layoutNum
	 */
	private void refreshTime(int layoutNum) {
		// A base time of 0 means setTime has not supplied one yet, so the activity is asked for
		// data instead of selecting a month.
		if(oldTime == 0){
			TalentRecruitActivity tr = (TalentRecruitActivity) getActivity();
			tr.requestData();
		}else{
			// The offset mirrors changeTimeView so each tab selects the month it shows: for type
			// 1, tab 1 gives 12 - 1 = 11 months before oldTime; for type 2, tab 6 gives 6 - 6 = 0,
			// the month of oldTime itself.
			if(1 == type){
				flagTime = getFlagTime(12 - layoutNum);
			}else if(2 == type){
				flagTime = getFlagTime(6 - layoutNum);
			}
			changeTimeView();
		}
	}

	@Override
	public void refreshData() {}

	@Override
	public void onClick(View v) {
		// Each tab passes its position, 1 to 6 from the left, and the list then reloads for the
		// new flagTime.
		switch (v.getId()) {
		case R.id.monthLayout1:
			refreshTime(1);
			changeList();
			break;
		case R.id.monthLayout2:
			refreshTime(2);
			changeList();
			break;
		case R.id.monthLayout3:
			refreshTime(3);
			changeList();
			break;
		case R.id.monthLayout4:
			refreshTime(4);
			changeList();
			break;
		case R.id.monthLayout5:
			refreshTime(5);
			changeList();
			break;
		case R.id.monthLayout6:
			refreshTime(6);
			changeList();
			break;
		default:
			break;
		}
	}

	private long  getFlagTime(int step){
		return new DateTime(oldTime).minusMonths(step).getMillis();
	}

	public long getNearNowTime() {
		return 0;
	}
}
