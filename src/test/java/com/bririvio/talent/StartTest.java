/*
 * Drives a first launch from start to finish under Robolectric. The splash activity fills the
 * cache directory with one JSON dictionary file per type, then after a delay opens the help pager.
 * The help pager's last page leads to the home screen and records that help was shown. A second
 * splash launch, with that flag now set, goes straight to the home screen, whose visible texts are
 * printed. The steps must keep this order, because the second launch depends on the preference the
 * help screen writes.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvio.talent.activity.HelpActivity;
import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.bean.CascadeBean;
import com.google.gson.Gson;
import com.itotem.android.utils.SPUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;

/**
 * The start: run as `mvn -q test -Dtest=StartTest`, it launches the app as the launcher would against the
 * replacement server, follows the screens it opens and prints the texts of the home screen.
 */
public class StartTest extends AppTest {

	@Test
	public void startCachesDictionariesAsTreesAndRoutesToHelpThenHome() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// These are the nine dictionary types the splash must cache, each in its own file named
		// list_type_<type>.json.
		final String[] types = {"certificate", "kind", "CompanyScale", "Industry", "JobFunction", "Education", "country", "MonthPay", "EduLevel"};
		waitFor(() -> {
			for (String t : types) {
				// File.length() is 0 both for a missing file and for an empty one, so a type
				// counts as done only once its file has content.
				if (new File(splash.getCacheDir(), "list_type_" + t + ".json").length() == 0) return false;
			}
			return true;
		});
		CascadeBean[] industries = new Gson().fromJson(new FileReader(new File(splash.getCacheDir(), "list_type_Industry.json")), CascadeBean[].class);
		// The Industry file parses as a tree of CascadeBean. A top-level entry has parent id "0",
		// and its first child's parent id is that entry's own id.
		assertEquals("0", industries[0].getDi_Pid());
		assertEquals(industries[0].getDi_id(), industries[0].getDi_list().get(0).getDi_Pid());

		// Advances the main looper's clock by 3 s so that the splash's delayed navigation runs;
		// before that, no activity has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent help = shadowOf(splash).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// The splash finishes itself as it moves on, so it is not left on the back stack.
		assertTrue(splash.isFinishing());

		HelpActivity helpActivity = start(HelpActivity.class, help);
		ViewPager pager = (ViewPager) helpActivity.findViewById(R.id.pager);
		// Page 0 is already shown. Stepping one page at a time up to page 4, with the looper idled
		// after each step, lets the pager build every page in turn.
		for (int page = 1; page < 5; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The pager keeps only the pages near the current one as children, in no fixed order. The
		// end button is therefore looked up on each child, and the visible one is kept.
		View end = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View b = pager.getChildAt(i).findViewById(R.id.btnEndHelp);
			if (b.getVisibility() == View.VISIBLE) end = b;
		}
		end.performClick();
		assertEquals(IndexActivity.class.getName(), next(helpActivity));
		// The flag written here is what changes the route of the next launch.
		assertTrue(SPUtil.getInstance().getBoolean("is_show_help", false));

		// The second launch reads is_show_help and, after the same 3 s, opens the home screen
		// directly instead of help.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent home = shadowOf(again).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
		IndexActivity index = start(IndexActivity.class, home);
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder texts = new StringBuilder();
		collectTexts(index.getWindow().getDecorView(), texts);
		System.out.println("Home screen: " + texts);
	}

	/**
	 * Walks the view tree depth first and skips any hidden view together with its whole subtree.
	 * It appends each non-empty text as [text]; for example, a visible layout holding a visible
	 * "A" and a gone "B" gives "[A] ".
	 */
	private static void collectTexts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('[').append(((TextView) v).getText()).append("] ");
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
