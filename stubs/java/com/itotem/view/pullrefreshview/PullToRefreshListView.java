package com.itotem.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Replaces the 1.x pull-to-refresh library's PullToRefreshListView (no registry serves it): a
 * PullToRefreshBase around a ListView whose one header view is the refresh header, so list
 * positions of the rows start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, View header) {
		ListView lv = new ListView(context);
		lv.addHeaderView(header, null, false);
		return lv;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView lv = getRefreshableView();
		return lv.getFirstVisiblePosition() == 0
				&& (lv.getChildCount() == 0 || lv.getChildAt(0).getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView lv = getRefreshableView();
		int last = lv.getChildCount() - 1;
		return last < 0 || (lv.getLastVisiblePosition() == lv.getCount() - 1
				&& lv.getChildAt(last).getBottom() <= lv.getHeight());
	}
}
