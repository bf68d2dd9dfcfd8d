/*
 * Each test builds a bare FragmentActivity as the caller, either hosting a fragment through host()
 * or showing ChooseDialog through choose(), then checks the screens started, the texts shown and
 * what StubServer recorded. Uploads are looked up with StubServer.upload by common id. The device
 * side (recorder, picker) is played by feeding activity results and media-store data back to the
 * screen.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririvio.personal.widget.CountdownTextView;
import com.bririvio.talent.activity.ApplyPositionActivity;
import com.bririvio.talent.activity.ChooseVideoActivity;
import com.bririvio.talent.activity.CollectPositionActivity;
import com.bririvio.talent.activity.ManagerLetterActivity;
import com.bririvio.talent.activity.SeeResumeActivity;
import com.bririvio.talent.activity.VideoActivity;
import com.bririvio.talent.activity.XZCXResultActivity;
import com.bririvio.talent.fragment.ReplyResumeFragment;
import com.bririvio.talent.fragment.XZCXFragment;
import com.bririvio.talent.view.ChooseDialog;
import com.bririvio.talent.view.MoneyView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** The parts no screen of the app opens (video resume, reply counters, salary query, countdown), each used as a caller would. */
public class CallerPartsTest extends AppTest {

	/** A caller's screen hosting the fragment. */
	private static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// executePendingTransactions applies the add now, so the fragment's views are in the host
		// by the time this returns.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** Shows the video dialog from a caller's screen, taps a choice and starts the screen it opens. */
	private static Activity choose(int choice, Class<? extends Activity> expected) {
		FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ChooseDialog dialog = new ChooseDialog(caller);
		dialog.show();
		dialog.findViewById(choice).performClick();
		// Choosing must close the dialog itself.
		assertFalse(dialog.isShowing());
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Started with the captured intent, through start(), so it holds the same server lock as
		// the other activities.
		return start(expected, intent);
	}

	@Test
	public void aRecordedVideoIsUploadedAsAFileForTheSignedInUser() throws Exception {
		// With 1001 stored as signed in, the upload is recorded under that id.
		signInAs("1001");
		Activity video = choose(R.id.rl_record, VideoActivity.class);
		// VideoActivity must already have launched the recorder for a result during setup.
		IntentForResult recorder = shadowOf(video).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recorder.intent.getAction());

		// The device's recorder saves the video in the media store and hands back its Uri.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DISPLAY_NAME, "rec.mp4");
		values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		Uri uri = video.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		// The inserted row's DATA column gives the file path, where 1234 zero bytes are then
		// written so the upload has a real file.
		Cursor row = video.getContentResolver().query(uri, new String[] {MediaStore.Video.Media.DATA}, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[1234]);
		out.close();
		// The result carries only the Uri, so the activity has to resolve the file from it.
		shadowOf(video).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().setData(uri));

		// upload() stays null until the server has the file; its name must be the file's own name
		// and its size the byte count as text.
		waitFor(() -> StubServer.upload("1001") != null);
		assertEquals(file.getName(), StubServer.upload("1001").get("name"));
		assertEquals("1234", StubServer.upload("1001").get("size"));
		// The activity finishes once the upload is done.
		assertTrue(video.isFinishing());
	}

	@Test
	public void aChosenVideoIsUploadedAsAFileForTheSignedInUser() throws Exception {
		signInAs("1001");
		Activity chooser = choose(R.id.rl_choose, ChooseVideoActivity.class);
		IntentForResult picker = shadowOf(chooser).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("video/*", picker.intent.getType());

		// This Uri has no media row, only a registered stream of 2048 bytes, and the name expected
		// below, "8", is the Uri's last path segment.
		Uri uri = Uri.parse("content://media/external/video/media/8");
		shadowOf(chooser.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[2048]));
		shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));

		// Waits for the success toast rather than for the upload record, so the record must exist
		// once the toast appears.
		waitForToast("视频上传成功");
		Map<String, String> up = StubServer.upload("1001");
		assertEquals("8", up.get("name"));
		assertEquals("2048", up.get("size"));
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void replyCountersShowTheSignedInUsersUnreadCountsAndEachRowOpensItsScreen() throws Exception {
		signInAs("1001");
		final FragmentActivity host = host(new ReplyResumeFragment());
		// Waits until tv_looknum reads "2"; tv_hrnum is then read without waiting, so it is
		// expected to be set by that point.
		waitFor(() -> "2".equals(((TextView) host.findViewById(R.id.tv_looknum)).getText().toString()));
		assertEquals("1", ((TextView) host.findViewById(R.id.tv_hrnum)).getText().toString());

		int[] rows = {R.id.ll_jjlx, R.id.ll_whoSee, R.id.ll_sqdzw, R.id.ll_szdzw};
		Class<?>[] screens = {ManagerLetterActivity.class, SeeResumeActivity.class, ApplyPositionActivity.class, CollectPositionActivity.class};
		// next() removes each started intent, so every row's launch is checked on its own.
		for (int i = 0; i < rows.length; i++) {
			host.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(host));
		}
	}

	@Test
	public void salaryQueryRelabelsWithWorkExperienceAndShowsTheChart() {
		FragmentActivity host = host(new XZCXFragment());
		TextView money = (TextView) host.findViewById(R.id.tvMoney), label = (TextView) host.findViewById(R.id.tvZW_XL_1),
				hint = (TextView) host.findViewById(R.id.tvZW_XL_2);
		// The three labels are joined with spaces, so one assert covers them all.
		assertEquals("期望起薪 学历 请选择学历", money.getText() + " " + label.getText() + " " + hint.getText());
		// Each tap toggles the checkbox; the second tap below switches the labels back.
		host.findViewById(R.id.rlWorkExperience).performClick();
		assertTrue(((CheckBox) host.findViewById(R.id.chbHaveWorkExperience)).isChecked());
		assertEquals("期望月薪 职位级别 请选择职位级别", money.getText() + " " + label.getText() + " " + hint.getText());
		host.findViewById(R.id.rlWorkExperience).performClick();
		assertEquals("期望起薪 学历 请选择学历", money.getText() + " " + label.getText() + " " + hint.getText());

		// Queried with nothing chosen, so the result screen must handle default inputs.
		host.findViewById(R.id.btnQuery).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(XZCXResultActivity.class.getName(), intent.getComponent().getClassName());
		XZCXResultActivity result = start(XZCXResultActivity.class, intent);
		shadowOf(Looper.getMainLooper()).idle();
		// The chart is taken as the second child of the title's parent, so this depends on the
		// order of the result layout.
		MoneyView chart = (MoneyView) ((ViewGroup) result.findViewById(R.id.title).getParent()).getChildAt(1);
		assertTrue(chart.getWidth() > 0 && chart.getHeight() > 0);
		// Drawing into a bitmap of the chart's own size; the test fails only if drawing throws.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void countdownShowsTheTimeLeftThenStaysExpired() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CountdownTextView countdown = new CountdownTextView(activity, null);
		// The widget reads the wall clock, so this one runs out a second from now in real time.
		long now = System.currentTimeMillis() / 1000;
		countdown.setTime(now - 179);
		countdown.start();
		shadowOf(Looper.getMainLooper()).idle();
		// Depending on where within the current second this runs, the text can read 0:01 or 0:00.
		assertTrue(countdown.getText().toString().matches("0:0[01]"));
		// Waits in real time until the clock reaches now + 2 whole seconds, so the expiry has
		// surely passed.
		while (System.currentTimeMillis() / 1000 <= now + 1) {
			Thread.sleep(50);
		}
		// One second of looper time lets the widget's next tick run and see that the time is up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("已失效", countdown.getText().toString());

		// Cleared after expiry: five more seconds of ticks must leave the text empty, so an
		// expired widget writes nothing further.
		countdown.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("", countdown.getText().toString());
	}
}
