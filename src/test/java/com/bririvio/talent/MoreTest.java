package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.talent.activity.AboutUsActivity;
import com.bririvio.talent.activity.HelpActivity;
import com.bririvio.talent.activity.IdeaFeedbackActivity;
import com.bririvio.talent.activity.MoreActivity;
import com.bririvio.talent.bean.RecommandAppBean;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer;

/** The More section, opened from the home's btnMore. */
public class MoreTest extends AppTest {

	/**
	 * Compared literally with the latest toast, so it must match the screen's text character for
	 * character.
	 */
	private static final String NO_MARKET = "谢谢，但您的手机未安装应用市场！";

	/** Lets market:// pages of this package resolve, as an installed market app would. */
	private static void installMarket(MoreActivity more, String pkg) {
		// The ResolveInfo is tied to the exact intent built below, so only that package id
		// resolves; a click for any other package still ends in NO_MARKET.
		ResolveInfo market = new ResolveInfo();
		market.activityInfo = new ActivityInfo();
		market.activityInfo.packageName = "com.example.market";
		market.activityInfo.name = "com.example.market.Details";
		shadowOf(more.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), market);
	}

	/**
	 * Casts the adapter item at position i, so it throws if the grid's adapter holds anything
	 * other than RecommandAppBean.
	 */
	private static String title(GridView grid, int i) {
		return ((RecommandAppBean) grid.getAdapter().getItem(i)).getTitle();
	}

	@Test
	public void recommendedAppsShowTheCacheThenTheServersSortedListAndATileOpensTheMarket() throws Exception {
		// Written before the screen opens, so the grid's first contents can only come from this
		// one-entry file.
		File cache = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "app.json");
		FileWriter w = new FileWriter(cache);
		w.write("{\"result\":\"1\",\"data\":{\"total\":\"1\",\"list\":[{\"title\":\"旧应用\",\"url_identifier\":\"com.example.old\",\"order\":\"1\"}]}}");
		w.close();
		MoreActivity more;
		GridView cached;
		// Both assertions must run inside the block: once the lock is released the server's list
		// may replace the cached one and the count would no longer be 1.
		synchronized (StubServer.class) { // the server answers only after the cached list is checked
			more = open(R.id.btnMore, MoreActivity.class);
			cached = (GridView) more.findViewById(R.id.appView);
			assertEquals(1, cached.getAdapter().getCount());
			assertEquals("旧应用", title(cached, 0));
		}
		// A final copy is taken because the waitFor lambda below can only capture an effectively
		// final local.
		final GridView grid = cached;

		// Polls until the server's two entries replace the cached one; the order checked next is
		// the sorted order, with index 0 expected to be the weather app.
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("昆山天气", title(grid, 0));
		assertEquals("昆山公交", title(grid, 1));
		// The cache now holds the server's list, shown by a package id that the one-entry file
		// written above never contained.
		assertTrue(new String(Files.readAllBytes(cache.toPath()), "UTF-8").contains("com.example.kunshanbus"));

		// Idling the main looper lets the grid lay out its tiles; without it getChildAt(0) has
		// nothing to return.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup tile = (ViewGroup) grid.getChildAt(0);
		assertEquals("昆山天气", ((TextView) tile.findViewById(R.id.more_app_text)).getText().toString());
		// No market is registered yet, so this click only raises the toast.
		tile.performClick();
		assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
		installMarket(more, "com.example.kunshanweather");
		tile.performClick();
		assertEquals("market://details?id=com.example.kunshanweather", shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void eachMoreRowOpensItsScreen() {
		MoreActivity more = open(R.id.btnMore, MoreActivity.class);
		assertEquals("当前版本v1.0", ((TextView) more.findViewById(R.id.tvVersion)).getText().toString());

		more.findViewById(R.id.rellHelp).performClick();
		Intent help = shadowOf(more).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// The default passed here is true, so the check passes only if the row puts isInit=false
		// explicitly.
		assertFalse(help.getBooleanExtra("isInit", true));

		more.findViewById(R.id.rellFeedBack).performClick();
		assertEquals(IdeaFeedbackActivity.class.getName(), next(more));

		more.findViewById(R.id.rellScore).performClick();
		assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
		// next returning null shows the refused rating started nothing, not merely that a toast
		// appeared.
		assertEquals(null, next(more));
		installMarket(more, "com.bririvio.talent");
		more.findViewById(R.id.rellScore).performClick();
		assertEquals("market://details?id=com.bririvio.talent", shadowOf(more).getNextStartedActivity().getDataString());

		more.findViewById(R.id.rellAboutUs).performClick();
		Intent about = shadowOf(more).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
		// The captured intent is started for real so the about screen's phone icon can be clicked.
		AboutUsActivity aboutUs = start(AboutUsActivity.class, about);
		aboutUs.findViewById(R.id.imavTel).performClick();
		Intent dial = shadowOf(aboutUs).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:055501234567", dial.getDataString());
	}

	@Test
	public void updateCheckOffersTheNewerVersion() throws Exception {
		MoreActivity more = open(R.id.btnMore, MoreActivity.class);
		more.findViewById(R.id.rellUpdate).performClick();
		// The update check answers asynchronously, so the test polls for the dialog instead of
		// reading it right away.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本v1.1", shadowOf(offer).getTitle().toString());
		assertEquals("修复若干问题。", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's work finish before the download intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://service.example:9527/apk/talent-1.1.apk", shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateCheckSaysCurrentWhenTheServerHasNothingNewer() throws Exception {
		// The server reports the same version the screen shows (v1.0), so no offer dialog should
		// be built.
		StubServer.setLatestVersion("1.0");
		MoreActivity more = open(R.id.btnMore, MoreActivity.class);
		more.findViewById(R.id.rellUpdate).performClick();
		waitForToast("已是最新版本");
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void feedbackNeedsContentThenReachesTheServerAndCloses() throws Exception {
		// Signing in first gives the feedback a member id to send, checked at the end.
		signInAs("1001");
		MoreActivity more = open(R.id.btnMore, MoreActivity.class);
		more.findViewById(R.id.rellFeedBack).performClick();
		IdeaFeedbackActivity feedback = start(IdeaFeedbackActivity.class, shadowOf(more).getNextStartedActivity());
		ViewGroup title = (ViewGroup) feedback.findViewById(R.id.title);
		// The title bar's last child is its right-hand button, which submits.
		title.getChildAt(title.getChildCount() - 1).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		// Empty content is refused locally: nothing has reached the server yet.
		assertEquals(null, StubServer.lastFeedback());

		((EditText) feedback.findViewById(R.id.etContent)).setText("希望增加更多职位");
		((EditText) feedback.findViewById(R.id.etEmail)).setText("a@example.com");
		title.getChildAt(title.getChildCount() - 1).performClick();
		waitForToast("反馈成功");
		// The screen closes itself only after the server's success toast.
		assertTrue(feedback.isFinishing());
		Map<String, String> sent = StubServer.lastFeedback();
		assertEquals(UserInfoSharedPreferences.getInstance(feedback).getMemberId(), sent.get("member"));
		assertEquals("昆山人才意见反馈", sent.get("title"));
		assertEquals("希望增加更多职位", sent.get("content"));
		assertEquals("a@example.com", sent.get("contact"));
	}
}
