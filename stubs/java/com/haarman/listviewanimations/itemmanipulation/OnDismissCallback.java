package com.haarman.listviewanimations.itemmanipulation;

/**
 * Stands in for ListViewAnimations' old com.haarman OnDismissCallback, which no registry serves:
 * it is the served library's (com.nhaarman 2.6.0) callback under the old name,
 * onDismiss(AbsListView, int[] reverseSortedPositions).
 */
public interface OnDismissCallback extends com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {
}
