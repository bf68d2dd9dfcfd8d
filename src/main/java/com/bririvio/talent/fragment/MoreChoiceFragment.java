/*
 * Shows a multi-level pick list of CascadeBean items and lets the user select up to five leaf
 * items, returning their names and values to the hosting activity as comma-joined strings. The
 * root instance gets a "type" argument and loads its tree through getListDatas, from a cache file
 * in the cache directory or else from the server. The server reply is a flat list, which
 * disposalData turns into a tree with iterationData and disposalData2 before writing it to the
 * cache and reloading. Tapping an item with children pushes a new instance holding that sublist.
 * All levels share the activity's selectItemIDs and selectItemTexts, and onBack pops levels until
 * the root hands back the result.
 */
package com.bririvio.talent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.MoreChoiceActivity;
import com.bririvio.talent.adapter.MoreChoiceAdapter;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.CascadeBean;
import com.bririvio.talent.net.NI;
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

public class MoreChoiceFragment extends TalentBaseFragment implements TitleLayout.TitleBackFunc {

	private final static String TAG = "** " + MoreChoiceFragment.class.getSimpleName() + " ** ";

	private MoreChoiceActivity activity;

	private TitleLayout titleLayout;
	private ListView lvMoreChoice;

	private MoreChoiceAdapter adapter;
	private ArrayList<CascadeBean> datas;

	private String title;
	private File cacheFile;
	private TextView tvChoiceNum;
	private String type;

	public MoreChoiceFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a MoreChoiceActivity, since the cast throws otherwise; its selection
		// lists are the only state shared between levels.
		this.activity = (MoreChoiceActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_more_choice, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Every instance needs arguments: the root passes "type" and "title", and nested levels
		// pass "title" and "datas".
		type = getArguments().getString("type");
		title = getArguments().getString("title");
		// Null at the root, so initData loads the list by type; non-null for nested levels, which
		// never touch the network.
		datas = (ArrayList<CascadeBean>) getArguments().getSerializable("datas");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleLayout = (TitleLayout) getView().findViewById(R.id.title);
		lvMoreChoice = (ListView) getView().findViewById(R.id.lvMoreChoice);
		tvChoiceNum = (TextView) getView().findViewById(R.id.tvChoiceNum);
	}

	@Override
	protected void initData() {
		// This is the cache directory, not a file; the cache files are created inside it and named
		// by type.
		cacheFile = getActivity().getCacheDir();
		titleLayout.setTitleName(title);
		adapter = new MoreChoiceAdapter(getActivity());
		lvMoreChoice.setAdapter(adapter);
		if (datas == null) {
			getListDatas(type);
		} else {
			LogUtil.e(TAG + "datas = " + datas.toString());
			adapter.setDatas(datas);
		}
		// The counter reflects selections made on every level, so opening a sublist after picking
		// three items shows "3/5".
		tvChoiceNum.setText(new StringBuilder(String.valueOf(activity.selectItemIDs.size())).append("/5").toString());
	}

	@Override
	protected void setListener() {
		titleLayout.setBackAndFunc(this);
		lvMoreChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items with children open a nested level; leaf items toggle selection (at most 5)
				if (datas.get(position).getDi_list() != null && datas.get(position).getDi_list().size() != 0) {
					// The nested level gets no "type" argument, which is fine because its non-null
					// datas means getListDatas is never called for it.
					MoreChoiceFragment fragment = new MoreChoiceFragment();
					Bundle b = new Bundle();
					b.putString("title", title);
					b.putSerializable("datas", datas.get(position).getDi_list());
					fragment.setArguments(b);
					showFragment(fragment, true);
				} else {
					if (datas.get(position).isSelect()) {
						datas.get(position).setSelect(false);
						activity.selectItemIDs.remove(datas.get(position).getDi_value());
						activity.selectItemTexts.remove(datas.get(position).getDi_Name());
						adapter.notifyDataSetChanged();
					} else {
						// The limit is checked before adding, so the count never passes 5;
						// returning here also leaves the counter text unchanged.
						if (5 == activity.selectItemIDs.size()) {
							ToastAlone.show(getActivity(), "很抱歉！最多选择5项");
							return;
						}
						datas.get(position).setSelect(true);
						activity.selectItemIDs.add(datas.get(position).getDi_value());
						activity.selectItemTexts.add(datas.get(position).getDi_Name());
						adapter.notifyDataSetChanged();
					}
					tvChoiceNum.setText(new StringBuilder(String.valueOf(activity.selectItemIDs.size())).append("/5")
							.toString());
				}
			}
		});
	}

	private void getListDatas(String type) {
		// Use the cached tree if present, otherwise fetch from the server and cache it
		try (FileReader fileReader = new FileReader(new File(cacheFile, "list_type_" + type + ".json"))) {
			// An empty cache list is turned into null below, so both a missing file and "[]" fall
			// through to a server request.
			Type cvbType = new TypeToken<ArrayList<CascadeBean>>() {
			}.getType();
			datas = new Gson().fromJson(fileReader, cvbType);
			if (datas != null && datas.size() == 0) {
				datas = null;
			}
		} catch (IOException e) {
			datas = null;
			e.printStackTrace();
		}
		if (datas == null) {
			// A final copy, so the anonymous handler can still build file names from the type
			// after this call returns.
			final String t = type;
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
			HashMap<String, String> p = new HashMap<>();
			// The type travels to the server under the key "cartid".
			p.put("cartid", type);
			asyncHttpClient.post(NI.Talent_Api_Dic, new RequestParams(p), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(String content) {
					LogUtil.e(TAG + "list_type_" + t + ".json == " + content);
					try {
						// The raw reply is written to the ".server.json" name, not to the
						// "list_type_<type>.json" file that the read above uses, so it never
						// serves as the tree cache.
						FileOutputStream fos = new FileOutputStream(new File(cacheFile, "list_type_" + t
								+ ".server.json"));
						fos.write(content.getBytes());
						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					BaseDataBean<BaseListDataBean<CascadeBean>> d = new BaseDataBean<>();
					Type cvbType = new TypeToken<BaseDataBean<BaseListDataBean<CascadeBean>>>() {
					}.getType();
					try {
						d = new Gson().fromJson(content, cvbType);
					} catch (JsonSyntaxException e2) {
						e2.printStackTrace();
						return;
					}
					ArrayList<CascadeBean> temp = new ArrayList<>();
					// A reply without a limit value is treated as an error even when it carries a
					// list, and so is an empty list, which would build an empty tree.
					if (d == null || d.getData() == null || d.getData().getLimit() == null || d.getData().getList() == null
							|| d.getData().getList().size() == 0) {
						ToastAlone.returnDataError(getActivity());
					} else {
						temp = d.getData().getList();
						// Writes the built tree to "list_type_<t>.json"; nothing is shown yet at
						// this point.
						disposalData(t, temp);
						// The second pass finds the file disposalData just wrote and shows it; a
						// failed write ends here.
						if (new File(cacheFile, "list_type_" + t + ".json").length() > 0) {
							getListDatas(t);
						} else {
							ToastAlone.returnDataError(getActivity());
						}
					}
				}
			});
		} else {
			adapter.setDatas(datas);
			LogUtil.e(TAG + "datas = " + datas.toString());
		}
	}

	/**
	 * With addToBackStack true the level goes on the back stack with animations, so onBack can
	 * pop to the parent. With it false it replaces the content with no way back.
	 */
	public void showFragment(Fragment f, boolean addToBackStack) {
		if (addToBackStack) {
			getFragmentManager().beginTransaction().addToBackStack(null)
					.setCustomAnimations(R.anim.fr_enter, R.anim.fr_exit, R.anim.fr_pop_enter, R.anim.fr_pop_exit)
					.replace(R.id.flContent, f).commit();
		} else {
			getFragmentManager().beginTransaction().replace(R.id.flContent, f).commit();
		}
	}

	@Override
	public void onBack() {
		// A count of 0 means the root level is showing, so back finishes the picker; any other
		// count just returns to the parent level.
		int i = getFragmentManager().getBackStackEntryCount();
		LogUtil.e(TAG + "getBackStackEntryCount == " + i);
		if (i == 0) {
			// The joined strings drop the trailing comma: texts ["A","B"] become "A,B,", then
			// "A,B". With no selection they stay "".
			String text = "";
			for (String s : activity.selectItemTexts) {
				text = new StringBuilder(text).append(s).append(",").toString();
			}
			if (!TextUtils.isEmpty(text)) {
				text = text.substring(0, text.length() - 1);
			}
			String id = "";
			for (String s : activity.selectItemIDs) {
				id = new StringBuilder(id).append(s).append(",").toString();
			}
			if (!TextUtils.isEmpty(id)) {
				id = id.substring(0, id.length() - 1);
			}
			Intent intent = new Intent();
			intent.putExtra("showText", text);
			intent.putExtra("ID", id);
			// Both extras are always set, possibly as empty strings, and the result is RESULT_OK
			// even when nothing was picked.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		} else {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onFunc() {
	}

	@Override
	public void refreshData() {
	}

	// Builds the tree from the flat list and writes it to the cache file
	private void disposalData(String type, ArrayList<CascadeBean> temp) {
		// ArrayList.clone is shallow, so the beans are shared; the child lists set in
		// iterationData are therefore on the same objects that disposalData2 later removes from t.
		ArrayList<CascadeBean> t = (ArrayList<CascadeBean>) temp.clone();
		ArrayList<CascadeBean> result = new ArrayList<CascadeBean>();
		// "0" is the parent id of top-level items.
		iterationData("0", t, result);
		disposalData2(result, t);
		// Items whose parent chain never reaches "0" remain in t and are appended as top-level
		// entries. Example: A(id 1, pid 0), B(id 2, pid 1), C(id 3, pid 9) gives result [A{B}], t
		// [C] after removal, and the file holds [A{B}, C].
		result.addAll(t);
		try {
			FileOutputStream fos = new FileOutputStream(new File(cacheFile, "list_type_" + type + ".json"));
			fos.write(new Gson().toJson(result).getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Removes every item already placed in the tree from the flat list
	private void disposalData2(ArrayList<CascadeBean> result, ArrayList<CascadeBean> temp) {
		for (CascadeBean c : result) {
			// Every bean in result got a list from iterationData, empty for leaves, so getDi_list
			// is non-null here.
			if (c.getDi_list().size() != 0) {
				disposalData2(c.getDi_list(), temp);
			}
			temp.remove(c);
		}
	}

	// Collects the children of the given parent id recursively
	private void iterationData(String id, ArrayList<CascadeBean> temp, ArrayList<CascadeBean> result) {
		// Each call scans the whole list for children of id, and every match is recursed into
		// before it is added.
		for (CascadeBean c : temp) {
			if (id.equals(c.getDi_Pid())) {
				ArrayList<CascadeBean> cs = new ArrayList<CascadeBean>();
				iterationData(c.getDi_id(), temp, cs);
				c.setDi_list(cs);
				result.add(c);
			}
		}
	}
}
