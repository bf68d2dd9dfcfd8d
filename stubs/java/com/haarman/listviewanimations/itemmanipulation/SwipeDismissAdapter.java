/*
 * Both arguments pass unchanged to super.
 */
package com.haarman.listviewanimations.itemmanipulation;

import android.widget.BaseAdapter;

/**
 * Stands in for ListViewAnimations' old com.haarman SwipeDismissAdapter, which no registry
 * serves: hands on to the served library's (com.nhaarman 2.6.0) SwipeDismissAdapter. That one
 * forwards data-set observers to the decorated adapter, and setAbsListView installs the swipe
 * touch listener, which reports positions with the list's header views left out.
 */
public class SwipeDismissAdapter extends com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter {

	public SwipeDismissAdapter(BaseAdapter baseAdapter, OnDismissCallback callback) {
		super(baseAdapter, callback);
	}
}
