/*
 * Hosts a SingleChoiceFragment in the flContent container and passes on the "type" and "title"
 * intent extras as the fragment's arguments. The extras are read in onCreate before
 * super.onCreate, and initView builds the fragment from them.
 */
package com.bririvio.talent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.fragment.SingleChoiceFragment;

public class SingleChoiceActivity extends TalentBaseActivity {

    private final static String TAG = "** SingleChoiceActivity ** ";
	
	public static final String SHOW_TEXT_ID = "ID";
	public static final String SHOW_TEXT = "showText";

	private String type;
	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_single_choice);

		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// The fragment is shown without a back-stack entry, so there is no transaction for back to
		// pop.
		SingleChoiceFragment jobFragment = new SingleChoiceFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
        bundle.putString("title", title);
		jobFragment.setArguments(bundle);
		showFragment(jobFragment, false);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBack() {
		super.onBack();
	}

	/**
	 * replace swaps out whatever fragment is in flContent. With isAddToStack the change is
	 * recorded so that back reverses it, and the custom animations play; otherwise it runs with no
	 * animation.
	 */
	public void showFragment(Fragment fragment, boolean isAddToStack) {
		if (isAddToStack) {
			getSupportFragmentManager().beginTransaction().addToBackStack(null)
			.setCustomAnimations(R.anim.fr_enter, R.anim.fr_exit, R.anim.fr_pop_enter, R.anim.fr_pop_exit)
					.replace(R.id.flContent, fragment).commit();
		} else {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.flContent, fragment).commit();
		}
	}
}
