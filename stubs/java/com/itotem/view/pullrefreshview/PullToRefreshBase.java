/*
 * Pulls use friction 2 and a 60 dp threshold, so a release refreshes only after the finger has
 * moved at least 120 dp from where it went down. For example, at density 2 a 240 px drag gives a
 * distance of 120 px, which meets the 120 px threshold. A pull starts only once the finger is past
 * the touch slop. While refreshing, no new pull starts until onRefreshComplete(). The header hides
 * through a negative top padding equal to its measured height, and the footer through GONE. A
 * short or cancelled release resets without calling the listener.
 */
package com.itotem.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvio.talent.R;

/**
 * Replaces the 1.x pull-to-refresh library's PullToRefreshBase (no registry serves it): a
 * vertical LinearLayout holding the refreshable view and, below it, a footer shown while pulling
 * up. A drag down while the view is at its top shows the refresh header (layout
 * pull_to_refresh_header, placed by the subclass) and, released past the threshold, calls
 * onPullDownToRefresh(); a drag up while its end is shown does the same with the footer and
 * onPullUpToRefresh(). onRefreshComplete() hides both again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static interface OnRefreshListener2 {

		public void onPullDownToRefresh();

		public void onPullUpToRefresh();
	}

	/** The header follows the finger at half its speed. */
	private static final float FRICTION = 2f;

	/** Pull, in dp after friction, past which a release refreshes. */
	private static final int THRESHOLD_DP = 60;

	private static final int MODE_NONE = 0;
	private static final int MODE_DOWN = 1;
	private static final int MODE_UP = 2;

	private final T refreshableView;
	private final View header;
	private final View footer;
	private final int headerHeight;
	private final int touchSlop;
	private final int threshold;

	private OnRefreshListener2 listener;
	private float initialY;
	private int mode = MODE_NONE;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (THRESHOLD_DP * getResources().getDisplayMetrics().density);

		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.pull_to_refresh_header, null);
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		footer = inflater.inflate(R.layout.pull_to_refresh_header, this, false);

		refreshableView = createRefreshableView(context, header);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer);
		reset();
	}

	/** Creates the refreshable view; the header goes inside it, at its top. */
	protected abstract T createRefreshableView(Context context, View header);

	/** True when the refreshable view shows its first row at the top. */
	protected abstract boolean isReadyForPullDown();

	/** True when the refreshable view shows its last row at the bottom. */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2 listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		reset();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = ev.getY();
			mode = MODE_NONE;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			startPull(ev);
		}
		return mode != MODE_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child takes the touch.
			initialY = ev.getY();
			mode = MODE_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			startPull(ev);
			if (mode != MODE_NONE) {
				showPull(pullDistance(ev));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mode != MODE_NONE) {
				if (ev.getAction() == MotionEvent.ACTION_UP && pullDistance(ev) >= threshold) {
					refresh();
				} else {
					reset();
				}
			}
			mode = MODE_NONE;
			return true;
		}
		return false;
	}

	/** Sets the mode once the finger has moved past the touch slop towards a free end. */
	private void startPull(MotionEvent ev) {
		if (mode != MODE_NONE || refreshing) {
			return;
		}
		float dy = ev.getY() - initialY;
		if (dy > touchSlop && isReadyForPullDown()) {
			mode = MODE_DOWN;
		} else if (dy < -touchSlop && isReadyForPullUp()) {
			mode = MODE_UP;
		}
	}

	private int pullDistance(MotionEvent ev) {
		float dy = (ev.getY() - initialY) / FRICTION;
		return (int) Math.max(0, mode == MODE_DOWN ? dy : -dy);
	}

	private void showPull(int distance) {
		boolean release = distance >= threshold;
		if (mode == MODE_DOWN) {
			header.setPadding(0, distance - headerHeight, 0, 0);
			setLabel(header, release ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label,
					release ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
		} else {
			footer.setVisibility(View.VISIBLE);
			setLabel(footer, release ? R.string.pull_to_load_release_label : R.string.pull_to_load_pull_label,
					release ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
		}
	}

	private void refresh() {
		refreshing = true;
		View view = mode == MODE_DOWN ? header : footer;
		if (mode == MODE_DOWN) {
			header.setPadding(0, 0, 0, 0);
		}
		((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(mode == MODE_DOWN
				? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_load_loading_label);
		view.findViewById(R.id.pull_to_refresh_image).setVisibility(View.GONE);
		view.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
		if (listener != null) {
			if (mode == MODE_DOWN) {
				listener.onPullDownToRefresh();
			} else {
				listener.onPullUpToRefresh();
			}
		}
	}

	/** Hides the header and the footer. */
	private void reset() {
		header.setPadding(0, -headerHeight, 0, 0);
		footer.setVisibility(View.GONE);
		setLabel(header, R.string.pull_to_refresh_pull_label, android.R.drawable.arrow_down_float);
		setLabel(footer, R.string.pull_to_load_pull_label, android.R.drawable.arrow_up_float);
	}

	private static void setLabel(View view, int textId, int arrowId) {
		((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(textId);
		ImageView image = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
		image.setImageResource(arrowId);
		image.setVisibility(View.VISIBLE);
		view.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
	}
}
