/*
 * Base class for the Robolectric tests that run the app against StubServer. Before each test the
 * server is started and reset, and static preference holders are pointed at the new application.
 * The helpers start activities while holding the StubServer class lock, follow the intents an
 * activity started, drive pull-to-refresh lists with touch events, and pump the main looper in 20
 * ms real-time steps until a condition holds or the server falls quiet. signIn goes through the
 * login screen, while signInAs writes the user record directly.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.bririvio.personal.activity.LoginActivity;
import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.util.IsReadManagerUtil;
import com.itotem.android.utils.SPUtil;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Base of the tests: the replacement server, fresh for each test, and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() {
		StubServer.start();
		StubServer.reset();
		// The app keeps some preferences in static fields, set once per JVM; each test has a fresh application.
		ReflectionHelpers.setStaticField(DeliverCollectUtil.class, "spUtil", SPUtil.getInstance());
		ReflectionHelpers.setStaticField(IsReadManagerUtil.class, "spUtil", SPUtil.getInstance());
		// Set to null, unlike the two fields above, which receive the current SPUtil instance.
		ReflectionHelpers.setStaticField(IsFavManagerUtil.class, "ifm", null);
	}

	/** Replies still on their way belong to this test: it ends once the server has been quiet for 300 ms. */
	@After
	public void letRepliesArrive() throws Exception {
		// lastAnswer() is compared with wall-clock milliseconds; there is no deadline, so a server
		// that keeps answering keeps this loop going.
		while (System.currentTimeMillis() - StubServer.lastAnswer() < 300) {
			Thread.sleep(20);
			// The sleep lets network threads work in real time, and idleFor advances the looper's
			// clock by the same 20 ms so delayed posts come due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Runs the main looper, its clock going with real time, until the condition holds (replies arrive as messages on it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten seconds of real time; fail throws, which ends the loop.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	protected static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast counts, so a matching toast followed by a different one
				// does not satisfy the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, null);
	}

	/** The server answers only once the screen is up, as a real network is slower than the first layout. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		synchronized (StubServer.class) {
			// setup() takes the activity through create, start and resume until visible; a null
			// intent is replaced by a default one.
			return Robolectric.buildActivity(cls, intent).setup().get();
		}
	}

	/** Opens a section from its home button, as the home screen does. */
	protected static <T extends Activity> T open(int button, Class<T> cls) {
		IndexActivity index = start(IndexActivity.class);
		index.findViewById(button).performClick();
		T section = follow(index, cls);
		// Idling once lets work posted during the section's setup run before the test inspects it.
		shadowOf(Looper.getMainLooper()).idle();
		return section;
	}

	/** Starts the Activity that the given one started, with its Intent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so a later call sees the next
		// started activity, not this one.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Pulls the list as a finger would: 1 down (from its top), -1 up (from its end); it is scrolled there first. */
	protected static void pull(PullToRefreshListView ptr, int dir) {
		ListView lv = ptr.getRefreshableView();
		if (dir < 0) {
			// For an upward pull the last row is selected first, so the list sits at its end.
			lv.setSelection(lv.getCount() - 1);
		}
		// For a downward pull, scroll back half a screen at a time until row 0 is first and its
		// top is not above the list's top.
		while (dir > 0 && (lv.getFirstVisiblePosition() > 0 || lv.getChildAt(0).getTop() < 0)) {
			lv.scrollListBy(-lv.getHeight() / 2);
		}
		// 100 ms of looper time lets the scrolling settle before the touches arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float y = 100;
		// All three events share one timestamp; the finger moves 20 px and then lifts 300 px from
		// where it went down, so a downward pull goes 100 → 120 → 400 and an upward one 100 → 80 →
		// -200.
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + 20 * dir, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + 300 * dir, 0));
	}

	/** What the server answers to a GET of the URL. */
	protected static String fetch(String url) throws Exception {
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// \A matches only at the start of input, so next() returns the whole body as one
			// token; an empty body makes next() throw NoSuchElementException.
			return s.useDelimiter("\\A").next();
		}
	}

	/** The Activity that the given one started last, as a class name. */
	protected static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when nothing was started or when the intent names no component, as with an implicit
		// intent.
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	/** Signs a user in through the personal centre's sign-in; returns the user's common id. */
	protected static String signIn(String name) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.account)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText("pw");
		login.findViewById(R.id.login_btn).performClick();
		// Read straight after the click with no waiting, so this returns whatever the preferences
		// hold at that moment.
		return UserInfoSharedPreferences.getInstance(login).getCommonId();
	}

	/** Stores a user of the server's data (e.g. "1001", who has a full resume) as signed in. */
	protected static void signInAs(String commonId) {
		// The first argument is the common id with "5" in front, e.g. "51001" for "1001", with
		// user name "user1001" and password "pw".
		UserInfoSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).saveUser("5" + commonId, commonId, "user" + commonId, "pw", "key");
	}
}
