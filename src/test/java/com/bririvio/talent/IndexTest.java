/*
 * Checks the home screen. Each button must start its screen, the badge must show the Total saved
 * in SPUtil, back must ask before exiting, and the ad banner must page the server's ads and open a
 * live one. ACRA must be installed once the screen starts. Started activities are only recorded by
 * Robolectric, so the test starts a follow-up screen itself from the recorded intent.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvio.talent.activity.ADInfoActivity;
import com.bririvio.talent.activity.HotCompanyActivity;
import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.activity.MoreActivity;
import com.bririvio.talent.activity.QZYPActivity;
import com.bririvio.talent.activity.ResumeCenterActivity;
import com.bririvio.talent.activity.TalentRecruitActivity;
import com.bririvio.talent.activity.TalentServerActivity;
import com.bririvio.talent.activity.WorksInforActivity;
import com.bririvio.personal.activity.LoginActivity;
import com.itotem.android.utils.SPUtil;
import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class IndexTest extends AppTest {

	@Test
	public void homeButtonsOpenTheirSectionsBadgeShowsStoredTotalAndBackAsksToExit() {
		// The Total is stored before the activity starts so the badge can show it from the first
		// layout.
		SPUtil.getInstance().putString("Total", "3");
		IndexActivity index = start(IndexActivity.class);
		TextView badge = (TextView) index.findViewById(R.id.tv_num);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		int[] buttons = {R.id.btnQZYP, R.id.btnJLZX, R.id.btnRCFW, R.id.btnRCZPH, R.id.btnRMQY, R.id.btnZCZX, R.id.btnMore, R.id.btnBririVioPersonal};
		Class<?>[] screens = {QZYPActivity.class, ResumeCenterActivity.class, TalentServerActivity.class, TalentRecruitActivity.class,
				HotCompanyActivity.class, WorksInforActivity.class, MoreActivity.class, LoginActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			index.findViewById(buttons[i]).performClick();
			// next gives the class name of the activity the click started, so each button is
			// checked before the next click.
			assertEquals(screens[i].getName(), next(index));
		}
		// onKeyDown is called directly. The back key raises an exit confirmation dialog instead of
		// finishing.
		index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您确定要退出吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void bannerShowsServerAdsAndOpensTheAdPageUnlessExpired() throws Exception {
		final IndexActivity index = start(IndexActivity.class);
		final ViewPager pager = (ViewPager) index.findViewById(R.id.adPager);
		waitFor(() -> pager.getAdapter().getCount() == 3);
		// The idle lets the indicator dots, one per ad, be added after the adapter fills.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ((LinearLayout) index.findViewById(R.id.llCircularFlag)).getChildCount());
		FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
		((Fragment) adapter.instantiateItem(pager, 0)).getView().performClick();
		waitForToast("广告已过期");
		((Fragment) adapter.instantiateItem(pager, 1)).getView().performClick();
		// The second ad is live, so its click records an ADInfoActivity intent with aid 72, which
		// is then started by hand to read the page URL.
		Intent ad = shadowOf(index).getNextStartedActivity();
		assertEquals(ADInfoActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("72", ad.getStringExtra("aid"));
		ADInfoActivity info = start(ADInfoActivity.class, ad);
		WebView page = (WebView) info.findViewById(R.id.wvContent);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("a=SelectTalentAdContent&aid=72"));
	}

	@Test
	public void crashReporterIsInForce() {
		start(IndexActivity.class);
		// Once the home screen has started, ACRA's reporter must be the default uncaught-exception
		// handler, in DIALOG mode with the app's crash text.
		assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
		assertEquals(ReportingInteractionMode.DIALOG, ACRA.getConfig().mode());
		assertEquals(R.string.crash_dialog_text, ACRA.getConfig().resDialogText());
	}
}
