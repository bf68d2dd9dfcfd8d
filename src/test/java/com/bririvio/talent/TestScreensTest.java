/*
 * Exercises the splash screen's test buttons and the screens they open. Each test starts its
 * activity through AppTest's start, clicks views or feeds in results and touch events, then checks
 * the started intents, toasts, adapter states or the Robolectric shadows of the camera and
 * recorder. The interface tests depend on server replies, so they poll the screen with waitFor
 * instead of assuming a fixed delay. The helpers rowOf and text read list rows and text views.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.test.interface_.TestInterfaceActivity;
import com.bririvio.talent.test.interface_.TestInterfaceBean;
import com.bririvio.talent.test.interface_.TestInterfaceSingleActivity;
import com.bririvio.talent.test.listview_anim.TestListViewAnimActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The splash's test buttons and the test screens they open. */
public class TestScreensTest extends AppTest {

	@Test
	public void splashButtonsOpenTheirScreensAndTheRecorderResultIsToasted() throws Exception {
		// Each button starts its screen at once, and next(splash) is compared with the class name
		// of the activity that click started.
		SplashActivity splash = start(SplashActivity.class);
		splash.findViewById(R.id.btnStartApp).performClick();
		assertEquals(IndexActivity.class.getName(), next(splash));
		splash.findViewById(R.id.btnVideo).performClick();
		assertEquals(TestInterfaceActivity.class.getName(), next(splash));
		splash.findViewById(R.id.btnListViewTest).performClick();
		assertEquals(TestListViewAnimActivity.class.getName(), next(splash));

		// Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the
		// subject and the text.
		splash.findViewById(R.id.btnShareTest).performClick();
		Intent chooser = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("talent share", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I would like to share this with you...", send.getStringExtra(Intent.EXTRA_TEXT));

		// The system-video button asks a camera app for a clip of at most 20 s, written to a fixed
		// file URI.
		splash.findViewById(R.id.btnSysVideo).performClick();
		Intent capture = shadowOf(splash).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
		assertEquals(Uri.parse("file:///sdcard/sys_video.mp4"), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(20, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
		// An OK result is fed back with that URI as its data, as a camera app would return it. The
		// splash then toasts the saved path after a newline.
		shadowOf(splash).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/sys_video.mp4")));
		assertEquals("Video saved to:\nfile:///sdcard/sys_video.mp4", ShadowToast.getTextOfLatestToast());

		// Left with back before its 3 s, the splash opens nothing more.
		splash.onBackPressed();
		// Idles for the same 3 s the splash waits before moving on, so any pending start would
		// have happened by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(null, next(splash));
	}

	@Test
	public void singleTestShowsTheEndpointAndTheServersReply() throws Exception {
		TestInterfaceActivity tester = start(TestInterfaceActivity.class);
		ListView lv = (ListView) tester.findViewById(R.id.lvInterfaces);
		// Looks the row up by title, so the test does not depend on list order. performItemClick
		// with a null view still reaches the list's item click listener.
		int row = rowOf(lv, "地区、行业、企业性质");
		lv.performItemClick(null, row, 0);
		Intent intent = shadowOf(tester).getNextStartedActivity();
		assertEquals(TestInterfaceSingleActivity.class.getName(), intent.getComponent().getClassName());

		final TestInterfaceSingleActivity single = start(TestInterfaceSingleActivity.class, intent);
		assertEquals("地区、行业、企业性质", text(single, R.id.tvName));
		// The address field shows only the query part, and this endpoint's parameter field shows
		// 无.
		assertEquals("m=talent&c=api&a=dic&cartid=Industry", text(single, R.id.tvAddress));
		assertEquals("无", text(single, R.id.tvParam));
		// The reply arrives asynchronously, so the test waits until the placeholder 稍等。。。 has been
		// replaced rather than reading the field at once.
		waitFor(() -> !text(single, R.id.tvResult).equals("稍等。。。"));
		// A successful reply is JSON whose result field is "1", and for Industry it includes
		// 计算机软件.
		assertTrue(text(single, R.id.tvResult).startsWith("{\"result\":\"1\""));
		assertTrue(text(single, R.id.tvResult).contains("计算机软件"));
	}

	@Test
	public void singleTestShowsAnErrorWhenTheRequestFails() throws Exception {
		// The server does not know this action; the same URL is passed as both of the bean's
		// address arguments.
		String unknown = "http://service.example:9527/index.php?m=talent&c=api&a=unknown";
		final TestInterfaceSingleActivity single = start(TestInterfaceSingleActivity.class, new Intent()
				.putExtra("data", new TestInterfaceBean("未知接口", unknown, unknown, 0)));
		// A failed request replaces the placeholder with 数据请求错误, and waitFor returns only once
		// that text appears.
		waitFor(() -> text(single, R.id.tvResult).equals("数据请求错误"));
	}

	@Test
	public void manyTestPostsEveryEndpointAndMarksEachRow() throws Exception {
		TestInterfaceActivity tester = start(TestInterfaceActivity.class);
		final ListView lv = (ListView) tester.findViewById(R.id.lvInterfaces);
		View btnTest = tester.findViewById(R.id.btnTest);
		// The test button stays gone until many mode is chosen with rbMany.
		assertEquals(View.GONE, btnTest.getVisibility());
		tester.findViewById(R.id.rbMany).performClick();
		assertEquals(View.VISIBLE, btnTest.getVisibility());
		// In many mode a row click only shows a toast and starts no activity.
		lv.performItemClick(null, 0, 0);
		assertEquals("多接口测试，直接修改listview", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(tester).getNextStartedActivity());

		// The click disables the button and sets every row to state 1 before any reply is in,
		// which the loop below checks straight away.
		btnTest.performClick();
		assertFalse(btnTest.isClickable());
		final ListAdapter adapter = lv.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			assertEquals(1, ((TestInterfaceBean) adapter.getItem(i)).getState());
		}
		// Waits until no row is left in state 1.
		waitFor(() -> {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (((TestInterfaceBean) adapter.getItem(i)).getState() == 1) return false;
			}
			return true;
		});
		// Collects every row whose final state is not 2 as "title state;", so a failing assert
		// names the endpoints. For example, a row Foo ending in state 0 adds "Foo 0;".
		StringBuilder failed = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			TestInterfaceBean bean = (TestInterfaceBean) adapter.getItem(i);
			if (bean.getState() != 2) failed.append(bean.getTitle()).append(' ').append(bean.getState()).append(';');
		}
		assertEquals("", failed.toString());
		// Once every row has settled, the button is clickable again.
		assertTrue(btnTest.isClickable());
	}

	@Test
	public void swipedRowIsGone() throws Exception {
		TestListViewAnimActivity activity = start(TestListViewAnimActivity.class);
		ListView lv = (ListView) activity.findViewById(R.id.lvTestListviewAnim);
		// Idling lets the list lay out its rows, so getChildAt(0) returns a view.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, lv.getAdapter().getCount());
		assertEquals("条目 1", ((TextView) lv.getChildAt(0).findViewById(R.id.tvNum)).getText().toString());
		int[] loc = new int[2];
		lv.getLocationOnScreen(loc);
		// This is the screen y of the first row's vertical middle: the list's top on screen, plus
		// the row's top within the list, plus half the row's height.
		float y = loc[1] + lv.getChildAt(0).getTop() + lv.getChildAt(0).getHeight() / 2f;
		View decor = activity.getWindow().getDecorView();
		long t = 0;
		// Sends a horizontal drag along that row from x 10 to x 300, with events 10 ms apart. It
		// is dispatched through the decor view so it takes the same touch path as a real swipe.
		decor.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int x : new int[] {40, 100, 200, 300}) {
			decor.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		decor.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, 300, y, 0));
		// One second lets the dismiss animation end and the row be removed from the adapter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(19, lv.getAdapter().getCount());
		// The adapter items are the row texts, so the former second row now comes first.
		assertEquals("条目 2", lv.getAdapter().getItem(0));
	}

	@Test
	public void cameraScreenStartsAndStopsRecording() throws Exception {
		TempVideoActivity activity = start(TempVideoActivity.class);
		// Each SurfaceHolder callback the activity registered is called by hand, as if the surface
		// had been created and then sized to 320×240.
		SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.sv)).getHolder();
		for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) activity.findViewById(R.id.sv)).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 320, 240);
		}
		// camera and mediaRecorder are private fields of the activity; they are read by reflection
		// to reach their shadows.
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		ShadowCamera shadowCamera = shadowOf(camera);
		assertTrue(shadowCamera.isPreviewing());
		assertEquals(holder, shadowCamera.getPreviewDisplay());

		// Start hands the camera to the recorder, which requires the camera to be unlocked first.
		// The recorder writes MPEG-4 to a fixed file with a 20000 ms (20 s) limit.
		activity.findViewById(R.id.btnStart).performClick();
		MediaRecorder recorder = ReflectionHelpers.getField(activity, "mediaRecorder");
		ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
		assertEquals(camera, shadowRecorder.getCamera());
		assertFalse(shadowCamera.isLocked());
		assertEquals("/sdcard/dsaf.mp4", shadowRecorder.getOutputPath());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, shadowRecorder.getOutputFormat());
		assertEquals(320, shadowRecorder.getVideoWidth());
		assertEquals(20000, shadowRecorder.getMaxDuration());

		// Save releases the recorder; the second click checks that saving again after release does
		// not throw.
		activity.findViewById(R.id.btnSave).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
		activity.findViewById(R.id.btnSave).performClick();
	}

	/**
	 * Returns the index of the first row whose bean has this title; a title that is not found
	 * fails the test with the title as the message.
	 */
	private static int rowOf(ListView lv, String title) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (((TestInterfaceBean) lv.getAdapter().getItem(i)).getTitle().equals(title)) return i;
		}
		throw new AssertionError(title);
	}

	/**
	 * Reads the text of the view with this id; a view that is not a TextView throws
	 * ClassCastException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
