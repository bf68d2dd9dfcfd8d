/*
 * Shows twenty numbered rows that can be swiped sideways to remove them. An ArrayAdapter holds the
 * strings and is wrapped by SwipeDismissAdapter, which calls onDismiss with the positions to drop;
 * the callback removes those items from the inner adapter, which updates the list.
 */
package com.bririvio.talent.test.listview_anim;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.haarman.listviewanimations.itemmanipulation.SwipeDismissAdapter;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;

import java.util.ArrayList;

/**
 * 用于测试列表动画：左右滑动删除条目
 */
public class TestListViewAnimActivity extends TalentBaseActivity {

	/**
	 * Assigned in initView; initData uses it, so initView must run first.
	 */
	private ListView lvTestListviewAnim;
	private ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_test_listview_anim);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		lvTestListviewAnim = (ListView) findViewById(R.id.lvTestListviewAnim);
	}

	@Override
	protected void initData() {
		ArrayList<String> items = new ArrayList<String>();
		// Rows are numbered 1 to 20, not from 0.
		for (int i = 1; i <= 20; i++) {
			items.add("条目 " + i);
		}
		// Each string is set as the text of the tvNum TextView inside the row layout.
		adapter = new ArrayAdapter<String>(this, R.layout.lv_item_test_listview_anim, R.id.tvNum, items);
		SwipeDismissAdapter swipeAdapter = new SwipeDismissAdapter(adapter, new OnDismissCallback() {
			@Override
			public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
				// Positions come largest first, so removing in this order keeps the rest valid.
				for (int position : reverseSortedPositions) {
					// Removing by item rather than by index means a duplicate string would drop
					// its first occurrence; the labels here are all distinct.
					adapter.remove(adapter.getItem(position));
				}
			}
		});
		// The wrapper is given the list before it becomes the list's adapter.
		swipeAdapter.setAbsListView(lvTestListviewAnim);
		lvTestListviewAnim.setAdapter(swipeAdapter);
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {

	}
}
