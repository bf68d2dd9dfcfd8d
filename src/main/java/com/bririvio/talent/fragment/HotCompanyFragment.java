/*
 * Shows one page of hot companies as a grid of logos, at most nine per page in three rows of
 * three. The full list comes in the "data" argument and the page index in "position", so this page
 * covers items position*9 onward. initData works out how many of those items remain and fills one,
 * two or three rows. Each row method builds three equally weighted image cells, loads logos
 * through the image loader, and hides cells past the end of the list. A tap opens
 * HotCompanyInfoActivity only when thisPageType is "1".
 */
package com.bririvio.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.HotCompanyInfoActivity;
import com.bririvio.talent.bean.HotEnterpriseBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class HotCompanyFragment extends TalentBaseFragment {

	/**
	 * Page index; this page covers data indices position*9 through position*9+8.
	 */
	private int							position;
	private String						thisPageType;
	private ArrayList<HotEnterpriseBean>	data;
	private DisplayImageOptions			imageOptions;

	// ---------------------------------------------------------
	private LinearLayout	ll1, ll2, ll3;

	// ---------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		ll1 = (LinearLayout) getView().findViewById(R.id.ll1);
		ll2 = (LinearLayout) getView().findViewById(R.id.ll2);
		ll3 = (LinearLayout) getView().findViewById(R.id.ll3);
	}

	@Override
	protected void initData() {
		// The same grey placeholder is used for an empty URL, a load failure and while loading;
		// images are cached in memory and on disc.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.t_greypic_hot)
				.showImageOnFail(R.drawable.t_greypic_hot).showStubImage(R.drawable.t_greypic_hot).build();

		data = (ArrayList<HotEnterpriseBean>) getArguments().getSerializable("data");
		position = getArguments().getInt("position");
		thisPageType = getArguments().getString("thisPageType");
		// Example: with 20 items, page 1 gives 11, so all three rows fill; page 2 gives 2, so only
		// the first row is built, with two visible cells.
		int showNum = data.size() - position * 9;

		// Below 4 everything fits in the first row and below 7 in two rows; rows not filled here
		// are never touched and stay as inflated.
		if (showNum < 4) {
			showCompanyOne(showNum);
		} else if (showNum < 7) {
			showCompanyOne(showNum);
			showCompanyTwo(showNum);
		} else {
			showCompanyOne(showNum);
			showCompanyTwo(showNum);
			showCompanyThree(showNum);
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_hot_company, container, false);
	}

	private void showCompanyOne(int showNum) {
		// Clearing first keeps a repeated call from stacking extra cells.
		ll1.removeAllViews();
		for (int i = 0; i < 3; i++) {
			// Absolute index into data, declared final so the click listener can capture it.
			final int pp = i + position * 9;
			ImageView imageView = new ImageView(getActivity());
			imageView.setPadding(40, 40, 40, 40);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Weight 1 splits the row into equal thirds.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			switch (i) {
			case 0:
				// Adjacent cells get 5 px each, so neighbours sit 10 px apart, with no margin on
				// the outer edges.
				layoutParams.setMargins(0, 0, 5, 5);
				break;
			case 1:
				layoutParams.setMargins(5, 0, 5, 5);
				break;
			case 2:
				layoutParams.setMargins(5, 0, 0, 5);
				break;
			}
			ll1.addView(imageView, layoutParams);
			imageView.setBackgroundResource(R.drawable.t_hot_company_item_bg);
			// Unused cells are set INVISIBLE rather than GONE, so they keep their space and the
			// visible cells stay one third wide.
			if (i < showNum) {
				imageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(data.get(pp).getImage_url(), imageView, imageOptions);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("1".equals(thisPageType)) {
							startInfoActivity(pp);
						}
					}
				});
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void showCompanyTwo(int showNum) {
		ll2.removeAllViews();
		for (int i = 0; i < 3; i++) {
			// The second row starts three items further on, and a cell shows only while i <
			// showNum - 3; with showNum 5, cells 0 and 1 show.
			final int pp = position * 9 + i + 3;
			ImageView imageView = new ImageView(getActivity());
			imageView.setPadding(40, 40, 40, 40);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			switch (i) {
			case 0:
				layoutParams.setMargins(0, 5, 5, 5);
				break;
			case 1:
				layoutParams.setMargins(5, 5, 5, 5);
				break;
			case 2:
				layoutParams.setMargins(5, 5, 0, 5);
				break;
			}
			imageView.setBackgroundResource(R.drawable.t_hot_company_item_bg);
			ll2.addView(imageView, layoutParams);
			if (i < showNum - 3) {
				imageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(data.get(pp).getImage_url(), imageView, imageOptions);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("1".equals(thisPageType)) {
							startInfoActivity(pp);
						}
					}
				});
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void showCompanyThree(int showNum) {
		ll3.removeAllViews();
		for (int i = 0; i < 3; i++) {
			// The third row starts six items into the page, and a cell shows only while i <
			// showNum - 6.
			final int pp = position * 9 + i + 6;
			ImageView imageView = new ImageView(getActivity());
			imageView.setPadding(40, 40, 40, 40);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			switch (i) {
			case 0:
				// Third-row cells have no bottom margin because this is the grid's last row.
				layoutParams.setMargins(0, 5, 5, 0);
				break;
			case 1:
				layoutParams.setMargins(5, 5, 5, 0);
				break;
			case 2:
				layoutParams.setMargins(5, 5, 0, 0);
				break;
			}
			ll3.addView(imageView, layoutParams);
			imageView.setBackgroundResource(R.drawable.t_hot_company_item_bg);
			if (i < showNum - 6) {
				imageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(data.get(pp).getImage_url(), imageView, imageOptions);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("1".equals(thisPageType)) {
							startInfoActivity(pp);
						}
					}
				});
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Passes the company id, pid and name of the item at this absolute index as the "id", "pid"
	 * and "cname" extras.
	 */
	private void startInfoActivity(int index) {
		startActivity(new Intent(getActivity(), HotCompanyInfoActivity.class).putExtra("id", data.get(index).getCompanyid())
				.putExtra("pid", data.get(index).getPid()).putExtra("cname", data.get(index).getName()));
	}

	@Override
	public void refreshData() {
		
	}
}
