/*
 * Runs a job-search screen with two list tabs, enterprise posts and headhunter posts, each of
 * which has its own search fragment, all four switched in one content area by
 * FragmentChangeManager. mSearchStatus records which tab is active and whether its search fragment
 * is showing. The title's function button opens search, the back button leaves search or closes
 * the screen, and picking a tab always returns to that tab's list. Each time the screen resumes,
 * the current fragment is refreshed once the user-info lookup succeeds.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.fragment.LTZPFragment;
import com.bririvio.talent.fragment.LTZPSearchFragment;
import com.bririvio.talent.fragment.QYZWZPFragment;
import com.bririvio.talent.fragment.QYZWZPSearchFragment;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.FragmentChangeManager;
import com.bririvio.talent.view.TitleLayout;

public class QZYPActivity extends TalentBaseActivity {
	private final String TAG = "** QZYPActivity ** ";
	private TitleLayout titleLayout;
	private RadioGroup rgTab;
	private static final String FR_TAG_QYZWZP = "qyzwzp";
	private static final String FR_TAG_LTAP = "ltzp";
	private static final String FR_TAG_QYZWZP_SEARCH = "qyzwzp_search";
	private static final String FR_TAG_LTAP_SEARCH = "ltzp_search";
	/**
	 * S values mean a tab's list is showing with the search icon; GZ values mean that tab's search
	 * fragment is showing.
	 */
	private enum SearchIconStatus {
		LT_S, QY_S, LT_GZ, QY_GZ
	}
	private enum LTStatus {
		Normal, 
		Search
	}
	
	private enum QYStatus{
		Normal, 
		Search
	}

	private SearchIconStatus mSearchStatus;
	private LTStatus mLtStatus;
	private QYStatus mQyStatus;
	private FragmentChangeManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_qzyp);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		rgTab = (RadioGroup) findViewById(R.id.rgTab);
		titleLayout = (TitleLayout) findViewById(R.id.title);
	}

	@Override
	protected void onResume() {
		// 简历投递初始化数据
		DeliverCollectUtil.initUserInfo(this, new DeliverCollectUtil.InitUserCallBack() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onSearchSuc() {
				// manager is null until initData runs, and this check skips the refresh in that
				// case.
				if (manager != null) {
					TalentBaseFragment f = (TalentBaseFragment) manager
							.getCurrFragment();
					f.refreshData();
				}
			}
		});
		super.onResume();
	}

	@Override
	protected void initData() {
		manager = new FragmentChangeManager(this, R.id.flContent);
		manager.addFragment(FR_TAG_QYZWZP, QYZWZPFragment.class, null);
		manager.addFragment(FR_TAG_LTAP, LTZPFragment.class, null);
		manager.addFragment(FR_TAG_QYZWZP_SEARCH, QYZWZPSearchFragment.class,
				null);
		manager.addFragment(FR_TAG_LTAP_SEARCH, LTZPSearchFragment.class, null);
		// The screen opens on the enterprise list, and the starting state QY_S matches it.
		setShowFragment(FR_TAG_QYZWZP);
		mLtStatus = LTStatus.Normal;
		mQyStatus = QYStatus.Normal;
		mSearchStatus = SearchIconStatus.QY_S;
	}

	@Override
	protected void setListener() {
		titleLayout.setBackAndFunc(this);
		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				LogUtil.e(TAG + "onCheckedChanged");
				switch (checkedId) {
				// Choosing a tab leaves any search fragment, shows the list, and resets the title,
				// icon and state, so back from here closes the screen.
				case R.id.rbtnQYZWZP:
					LogUtil.e(TAG + "onCheckedChanged -- 企业职位招聘");
					titleLayout.setFuncShow(true);
					setShowFragment(FR_TAG_QYZWZP);
					titleLayout.setFuncIconRes(R.drawable.t_title_search);
					mSearchStatus = SearchIconStatus.QY_S;
					titleLayout.setTitleName("求职应聘");
					break;
				case R.id.rbtnLTZP:
					LogUtil.e(TAG + "onCheckedChanged -- 猎头招聘");
					titleLayout.setFuncShow(true);
					setShowFragment(FR_TAG_LTAP);
					titleLayout.setFuncIconRes(R.drawable.t_title_search);
					mSearchStatus = SearchIconStatus.LT_S;
					titleLayout.setTitleName("求职应聘");
					break;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	private void setShowFragment(String tag) {
		manager.onFragmentChanged(tag);
	}

	@Override
	public void onBack() {
		// A hidden function button marks search mode: LT_GZ goes back to the headhunter list and
		// QY_GZ to the enterprise list. In any other case the screen closes.
		if (!titleLayout.isFuncShow()) {
			switch (mSearchStatus) {
			case LT_S:
				QZYPActivity.this.finish();
				break;
			case QY_S:
				QZYPActivity.this.finish();
				break;
			case LT_GZ:
				titleLayout.setFuncShow(true);
				titleLayout.setFuncIconRes(R.drawable.t_title_search);
				setShowFragment(FR_TAG_LTAP);
				mSearchStatus = SearchIconStatus.LT_S;
				mLtStatus = LTStatus.Normal;
				titleLayout.setTitleName("求职应聘");
				break;
			case QY_GZ:
				titleLayout.setFuncShow(true);
				titleLayout.setFuncIconRes(R.drawable.t_title_search);
				setShowFragment(FR_TAG_QYZWZP);
				mSearchStatus = SearchIconStatus.QY_S;
				mQyStatus = QYStatus.Normal;
				titleLayout.setTitleName("求职应聘");
				break;
			default:
				break;
			}
		} else {
			QZYPActivity.this.finish();
		}
	}

	@Override
	public void onFunc() {
		// Only the S states open a search fragment and hide the function button; the GZ states
		// just show a toast.
		switch (mSearchStatus) {
		case LT_S:
			titleLayout.setFuncShow(false);
			titleLayout.setFuncIconRes(R.drawable.t_title_personal);
			mSearchStatus = SearchIconStatus.LT_GZ;
			mLtStatus = LTStatus.Search;
			setShowFragment(FR_TAG_LTAP_SEARCH);
			titleLayout.setTitleName("搜索职位");
			break;
		case QY_S:
			titleLayout.setFuncShow(false);
			mSearchStatus = SearchIconStatus.QY_GZ;
			mQyStatus = QYStatus.Search;
			setShowFragment(FR_TAG_QYZWZP_SEARCH);
			titleLayout.setTitleName("搜索职位");
			break;
		case LT_GZ:
			ToastAlone.show(mContext, "实时关注");
			break;
		case QY_GZ:
			ToastAlone.show(mContext, "实时关注");
			break;
		default:
			break;
		}

	}

	public interface DeliverCollect {
		public void onSuccess();
	}

}
