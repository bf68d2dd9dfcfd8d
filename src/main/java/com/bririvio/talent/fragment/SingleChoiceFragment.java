/*
 * Shows one level of a cascading single-choice list and lets the user drill down until a leaf is
 * picked, then returns the chosen names and ids to the calling activity. The top level comes from
 * one of three sources: the fixed years-of-work list, a tree cached as list_type_<type>.json in
 * the cache dir, or, when that file is missing or unreadable, a dictionary request. The flat reply
 * to that request is rebuilt into a parent/child tree, written to that file and read back. Loading
 * runs on a worker thread, which hands its list back through the field result and the handler's
 * message 1. Each deeper level is a new instance of this fragment that gets the child list and the
 * text and ids gathered so far as arguments.
 */
package com.bririvio.talent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.adapter.SingleChoiceAdapter;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.CascadeBean;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.view.LoadingDialog;
import com.bririvio.talent.view.TitleLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 级联页面
 * 机构类型，期望从事行业，从业年限
 *
 */
public class SingleChoiceFragment extends TalentBaseFragment implements TitleLayout.TitleBackFunc {
	private static final String TAG = "** SingleChoiceFragment ** ";
	
	private TitleLayout titleLayout;
	private ListView lvSingleChoice;
	private LoadingDialog loadingDialog;
	private File cacheFile;
	
	/** 数据类型 */
	private String type;
	/** 标题 */
	private String title;
	
	/** 用于显示的数据 */
	private ArrayList<CascadeBean> datas;
	
	/** 用于和服务器同步结束后更新页面 */
	private ArrayList<CascadeBean> result;

	/** 返回的id */
	private String returnID;
	
	/** 返回的字符串 */
	private String showText;
	
	/** 适配器 */
	private SingleChoiceAdapter adapter;
	
	/**
	 * Bound to the looper of the thread that creates the fragment, so the worker in
	 * asyncGetListDatas sends message 0 to show the loading dialog and message 1 to hide it and
	 * apply result on that thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(loadingDialog != null){
					loadingDialog.show();
				}
				break;
			case 1:
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				getListDatas(type);
				break;
			}
		};
	};
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		type = getArguments().getString("type");
		title = getArguments().getString("title");
		datas = (ArrayList<CascadeBean>) getArguments().getSerializable("datas");
		returnID = getArguments().getString("returnID");
		showText = getArguments().getString("showText");
		// A missing returnID or showText becomes an empty string so the += appends in the click
		// handler never produce the text "null".
		if(TextUtils.isEmpty(returnID)){
			returnID = "";
		}
		if(TextUtils.isEmpty(showText)){
			showText = "";
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleLayout = (TitleLayout) getView().findViewById(R.id.title);
		lvSingleChoice = (ListView) getView().findViewById(R.id.lvSingleChoice);
	}

	@Override
	protected void initData() {
		loadingDialog = new LoadingDialog(getActivity());
		cacheFile = getActivity().getCacheDir();
		titleLayout.setTitleName(title);
		adapter = new SingleChoiceAdapter(getActivity());
		lvSingleChoice.setAdapter(adapter);
		// A child level arrives with its list in the arguments and shows it at once; only the top
		// level, which gets no datas, loads asynchronously.
		if(datas == null){
			asyncGetListDatas(type);
		}else{
			adapter.setDatas(datas);
		}
		
	}

	@Override
	protected void setListener() {
		titleLayout.setBackAndFunc(this);
		lvSingleChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For these three titles only the tapped level's name is kept; for any other title
				// the names of every level are joined with no separator.
				if("期望从事行业".equals(title) || "期望从事职业".equals(title) || "行业类别".equals(title)){
					showText = datas.get(position).getDi_Name(); 
				}else{
					showText += datas.get(position).getDi_Name(); 
				}
				
				// A node without children ends the choice: its value closes returnID, e.g. levels
				// with values 10 and 1001 give "10,1001", and both strings go back to the
				// activity.
				if(datas.get(position).getDi_list() == null || datas.get(position).getDi_list().size() == 0){
					returnID += datas.get(position).getDi_value();
					
					Intent intent = new Intent();
					intent.putExtra("showText", showText);
					intent.putExtra("ID", returnID);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}else{
					// A node with children adds its value and a comma, then pushes a new level
					// with the same title and type, so the rules above stay the same at every
					// depth.
					returnID += datas.get(position).getDi_value() + ",";
					
					SingleChoiceFragment f = new SingleChoiceFragment();
					Bundle b = new Bundle();
					b.putString("title", title);
					b.putSerializable("datas", datas.get(position).getDi_list());
					b.putString("returnID", returnID);
					b.putString("showText", showText);
					b.putString("type", type);
					f.setArguments(b);
					showFragment(f,true);
				}
				
				
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_single_choice, container, false);
	}
	
	/**
	 * 异步获取数据
	 * @param type
	 */
	private void asyncGetListDatas(final String type){
		// result is assigned on the worker thread and read in getListDatas only after message 1 is
		// handled, so that message must be sent after the assignment.
		mHandler.sendEmptyMessage(0);
		new Thread(){
			@Override
			public void run() {
				// The years-of-work list is built in memory and never touches the cache or the
				// server.
				if("job_time".equals(type)){
					result = getJobTimeData();
				}else{
					try (FileReader fr = new FileReader(new File(cacheFile, "list_type_" + type + ".json"))) {
						Type cvbType=new TypeToken<ArrayList<CascadeBean>>(){}.getType();
						result = new Gson().fromJson(fr, cvbType);
					} catch (IOException e) {
						result = null;
						e.printStackTrace();
					} catch (JsonSyntaxException e) {
						result = null;
						e.printStackTrace();
					}
				}
				mHandler.sendEmptyMessage(1);
			};
		}.start();
		
	}
	
	/**
	 * 获取共用的从业年限
	 * @return
	 */
	private ArrayList<CascadeBean> getJobTimeData(){
		// Returns a fresh flat list of seven entries with no children, so every tap on it is a
		// leaf; the names are shown and the fixed value strings are what end up in returnID.
		ArrayList<CascadeBean> temp = new ArrayList<CascadeBean>();
		CascadeBean c;

		c = new CascadeBean();
		c.setDi_Name("无");
		c.setDi_value("2");
		temp.add(c);

		c = new CascadeBean();
		c.setDi_Name("应届生");
		c.setDi_value("8");
		temp.add(c);

		c = new CascadeBean();
		c.setDi_Name("一年以上");
		c.setDi_value("3");
		temp.add(c);

		c = new CascadeBean();
		c.setDi_Name("两年以上");
		c.setDi_value("4");
		temp.add(c);

		c = new CascadeBean();
		c.setDi_Name("三年以上");
		c.setDi_value("5");
		temp.add(c);

		c = new CascadeBean();
		c.setDi_Name("五年以上");
		c.setDi_value("6");
		temp.add(c);

		c = new CascadeBean();
		c.setDi_Name("十年以上");
		c.setDi_value("7");
		temp.add(c);
		return temp;
	}
	
	/**
	 * 根据数据对页面进行赋值
	 * @param type
	 */
	private void getListDatas(final String type) {
		// null here means neither the in-memory list nor the cache file gave a list.
		datas = result;
		// 没有数据就去服务器要，下一页的时候就从本地拿
		if (datas == null) {
			final String t = type;
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
			HashMap<String, String> p = new HashMap<String, String>();
			p.put("cartid", type);
			asyncHttpClient.post(NI.Talent_Api_Dic, new RequestParams(p), new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String content) {
					LogUtil.e(TAG + "list_type_" + t + ".json == " + content);
					try {
						// 本地存次数据
						FileOutputStream fos = new FileOutputStream(new File(cacheFile, "list_type_" + t + ".server.json"));
						fos.write(content.getBytes());
						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					BaseDataBean<BaseListDataBean<CascadeBean>> result = new BaseDataBean<BaseListDataBean<CascadeBean>>();
					Type cvbType=new TypeToken<BaseDataBean<BaseListDataBean<CascadeBean>>>(){}.getType();
					try {
						result = new Gson().fromJson(content, cvbType);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						return;
					}
					
					ArrayList<CascadeBean> temp = new ArrayList<CascadeBean>();
					// A reply is accepted only when its data block and its limit field are both
					// present; otherwise the user sees a data-error toast and nothing is cached.
					if(result != null && result.getData() != null && result.getData().getLimit() != null){
						temp = result.getData().getList();
					}else{
						ToastAlone.returnDataError(getActivity());
						return;
					}
					// 数据处理
					disposalData(t, temp);
					// 必须重新从硬盘里拿；写入失败就到此为止
					if (new File(cacheFile, "list_type_" + t + ".json").length() > 0) {
						asyncGetListDatas(t);
					} else {
						ToastAlone.returnDataError(getActivity());
					}
				}
				
			});
		} else {
			adapter.setDatas(datas);
			LogUtil.e(TAG + "datas.json = " + new Gson().toJson(datas));
		}
	}
	
	@Override
	public void refreshData() {}

	@Override
	public void onBack() {
		// With no back-stack entries this is the top level, so the activity finishes with an empty
		// showText and no ID extra; deeper levels just pop back one level.
		int i = getFragmentManager().getBackStackEntryCount();
		LogUtil.e(TAG + "getBackStackEntryCount == " + i);
		if(i == 0){
			Intent intent = new Intent();
			intent.putExtra("showText", "");
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}else{
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onFunc() {}

	/**
	 * 打开新页面
	 * @param f 	Fragment
	 * @param addToBackStack true是加入到堆里
	 */
	public void showFragment(Fragment f,boolean addToBackStack){
		// Deeper levels use the back stack and slide animations so that onBack can pop them; both
		// paths replace whatever fills R.id.flContent.
		if(addToBackStack){
			getFragmentManager().beginTransaction().addToBackStack(null)
			.setCustomAnimations(R.anim.fr_enter, R.anim.fr_exit, R.anim.fr_pop_enter, R.anim.fr_pop_exit)
			.replace(R.id.flContent, f).commit();
		}else{
			getFragmentManager().beginTransaction().replace(R.id.flContent, f).commit();
		}
	}
	
	/**
	 * 数据处理，把layer 0的处理成父子结构
	 * @param type
	 * @param temp
	 */
	private void disposalData(String type,ArrayList<CascadeBean> temp) {
		// The shallow copy is the working pool: its beans are the same objects as in temp, and
		// iterationData sets each matched bean's child list in place.
		ArrayList<CascadeBean> t = (ArrayList<CascadeBean>) temp.clone();
		ArrayList<CascadeBean> result = new ArrayList<CascadeBean>();
			
		// Example: A(id 1, pid 0), B(id 2, pid 1), C(id 3, pid 9). Building from "0" gives
		// [A→[B]]; removing the tree nodes leaves [C], which is appended, so the file holds [A, C]
		// and a node whose parent is not in the list stays at the top level.
		iterationData("0", t, result);
		disposalData2(result, t);
		result.addAll(t);
		
		try {
			// 本地存次数据
			FileOutputStream fos = new FileOutputStream(new File(cacheFile, "list_type_" + type + ".json"));
			fos.write(new Gson().toJson(result).getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除已归入树形结构的数据
	 * @param result
	 * @param temp
	 */
	private void disposalData2(ArrayList<CascadeBean> result, ArrayList<CascadeBean> temp) {
		// Removes each tree node and, depth first, its descendants from temp; di_list is not null
		// here because iterationData sets it on every node it adds.
		for (CascadeBean c : result) {
			if(c.getDi_list().size() != 0) disposalData2(c.getDi_list(), temp);
			temp.remove(c);
		}
	}

	/**
	 * 递归获得树形数据
	 * @param id
	 * @param temp
	 * @param result
	 */
	private void iterationData(String id, ArrayList<CascadeBean> temp, ArrayList<CascadeBean> result){
		// Collects every bean whose Di_Pid equals id, in list order, and gives each one the
		// children found by recursing on its Di_id; a bean with no children gets an empty list.
		for (CascadeBean c : temp) {
			if(id.equals(c.getDi_Pid())){
				ArrayList<CascadeBean> cs = new ArrayList<CascadeBean>();
				iterationData(c.getDi_id(), temp, cs);
				c.setDi_list(cs);
				result.add(c);
			}
		}
	}
}
