/*
 * Switches tabs in one container through a map from tag to FragmentInfo plus the FragmentInfo last
 * shown. addFragment registers a tag and picks up any fragment the FragmentManager already holds
 * under it; onFragmentChanged then hides the last fragment and shows or creates the new one in one
 * transaction. Tags must be registered before they are shown, since unknown tags are ignored.
 */
package com.bririvio.talent.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

/**
 * 在同一个容器里切换fragment（标签页）。
 * A fragment is created the first time its tag is shown and added under that tag, so
 * findFragmentByTag(tag) finds it from then on. After that it is only hidden and shown, so data
 * pushed into a hidden fragment is still there when it comes back.
 */
public class FragmentChangeManager {
	private final FragmentActivity mActivity;
	private final int mContainerId;
	/**
	 * Keyed by tag; adding the same tag again replaces the entry, while mLastFragment may still
	 * point at the replaced one.
	 */
	private final HashMap<String, FragmentInfo> mFragments = new HashMap<String, FragmentInfo>();
	/**
	 * Null until a tag is first shown; identity-compared in onFragmentChanged to skip a tab that
	 * is already showing.
	 */
	private FragmentInfo mLastFragment;

	private static final class FragmentInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;
		/**
		 * Null until the fragment is first shown or found already restored in the FragmentManager.
		 */
		private Fragment fragment;

		FragmentInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	public FragmentChangeManager(FragmentActivity activity, int containerId) {
		mActivity = activity;
		mContainerId = containerId;
	}

	/**
	 * 注册一个标签，fragment在第一次显示时才创建
	 */
	public void addFragment(String tag, Class<? extends Fragment> clss, Bundle args) {
		FragmentInfo info = new FragmentInfo(tag, clss, args);
		// A fragment the system restored under this tag (e.g. after rotation) is reused, hidden
		// until its tag is shown again.
		FragmentManager fm = mActivity.getSupportFragmentManager();
		info.fragment = fm.findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isHidden()) {
			// A separate commit only schedules this hide, but it runs before any later transaction
			// this manager commits, since transactions run in commit order.
			fm.beginTransaction().hide(info.fragment).commit();
		}
		mFragments.put(tag, info);
	}

	/**
	 * 显示tag对应的fragment，隐藏当前的；tag为null、未注册或已显示时不变
	 */
	public void onFragmentChanged(String tag) {
		FragmentInfo newFragment = mFragments.get(tag);
		if (newFragment == null || newFragment == mLastFragment) {
			return;
		}
		FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
		if (mLastFragment != null && mLastFragment.fragment != null) {
			ft.hide(mLastFragment.fragment);
		}
		if (newFragment.fragment == null) {
			// Fragment.instantiate builds it by class name with the registered Bundle as its
			// arguments, so the class needs a public no-argument constructor.
			newFragment.fragment = Fragment.instantiate(mActivity, newFragment.clss.getName(), newFragment.args);
			ft.add(mContainerId, newFragment.fragment, newFragment.tag);
		} else {
			ft.show(newFragment.fragment);
		}
		// Recorded before the commit, which only schedules the transaction, so the new fragment
		// may not be attached yet when this method returns.
		mLastFragment = newFragment;
		ft.commit();
	}

	/**
	 * 当前显示的fragment，还没有显示过时为null
	 */
	public Fragment getCurrFragment() {
		return mLastFragment == null ? null : mLastFragment.fragment;
	}
}
