package com.bririvio.talent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bririvio.personal.activity.LoginActivity;
import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.util.IsReadManagerUtil;
import com.itotem.android.utils.SPUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Base of the job tests: the replacement server, fresh for each test, and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() {
		StubServer.start();
		StubServer.reset();
		// The app keeps some preferences in static fields, set once per JVM; each test has a fresh application.
		ReflectionHelpers.setStaticField(DeliverCollectUtil.class, "spUtil", SPUtil.getInstance());
		ReflectionHelpers.setStaticField(IsReadManagerUtil.class, "spUtil", SPUtil.getInstance());
		ReflectionHelpers.setStaticField(IsFavManagerUtil.class, "ifm", null);
	}

	/** Replies still on their way belong to this test: it ends once the server has been quiet for 300 ms. */
	@After
	public void letRepliesArrive() throws Exception {
		while (System.currentTimeMillis() - StubServer.lastAnswer() < 300) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Runs the main looper, its clock going with real time, until the condition holds (replies arrive as messages on it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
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
			return Robolectric.buildActivity(cls, intent).setup().get();
		}
	}

	/** The Activity that the given one started last, as a class name. */
	protected static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	/** Signs a user in through the personal centre's sign-in; returns the user's common id. */
	protected static String signIn(String name) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.account)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText("pw");
		login.findViewById(R.id.login_btn).performClick();
		return UserInfoSharedPreferences.getInstance(login).getCommonId();
	}

	/** Stores a user of the server's data (e.g. "1001", who has a full resume) as signed in. */
	protected static void signInAs(String commonId) {
		UserInfoSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).saveUser("5" + commonId, commonId, "user" + commonId, "pw", "key");
	}
}
