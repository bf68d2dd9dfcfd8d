/*
 * Checks the dictionary pickers, which show one level of a cascading list at a time as a fragment
 * in flContent and return the chosen rows to the caller. The helpers shared with ResumeTest find
 * the shown level, tap rows by Di_Name and hand results back. Dictionaries are cached as
 * list_type_<type>.json in the cache directory. The single-choice test writes those files itself
 * so the picker reads known data; the multi-choice test takes the server's dictionary and then
 * checks that the file was written.
 */
package com.bririvio.talent;

import static com.bririvio.talent.ResumeTest.back;
import static com.bririvio.talent.ResumeTest.click;
import static com.bririvio.talent.ResumeTest.current;
import static com.bririvio.talent.ResumeTest.image;
import static com.bririvio.talent.ResumeTest.level;
import static com.bririvio.talent.ResumeTest.pick;
import static com.bririvio.talent.ResumeTest.row;
import static com.bririvio.talent.ResumeTest.tap;
import static com.bririvio.talent.ResumeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririvio.talent.activity.EduBaActivity;
import com.bririvio.talent.activity.MoreChoiceActivity;
import com.bririvio.talent.activity.SingleChoiceActivity;
import com.bririvio.talent.bean.EducationBean;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The dictionary pickers: the single choice as an editor opens it, the multiple choice for a caller that wants a result. */
public class PickerTest extends AppTest {

	@Test
	public void singlePickerReadsTheCachedDictionaryMarksTheCurrentValueAndCascades() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		// write turns the single quotes into double quotes, keeping the JSON readable inside Java
		// strings; Di_value 3 matches the degree set on the bean below.
		write(new File(cache, "list_type_EduLevel.json"), "[{'Di_Name':'本科','Di_value':'3'},{'Di_Name':'双学位','Di_value':'9'}]");
		write(new File(cache, "list_type_Education.json"), "[{'Di_Name':'工学','Di_value':'08','Di_list':[{'Di_Name':'软件工程','Di_value':'0835'}]}]");
		EducationBean edu = new EducationBean();
		edu.setDegree("3");
		edu.setDegreeshow("本科");
		signInAs("1001");
		EduBaActivity e = start(EduBaActivity.class, new Intent(RuntimeEnvironment.getApplication(), EduBaActivity.class).putExtra("data", edu));

		IntentForResult r = click(e, R.id.ll_edu_background);
		SingleChoiceActivity p = start(SingleChoiceActivity.class, r.intent);
		// level waits until the named row is listed, so count and marks are read only after the
		// dictionary has loaded.
		ListView lv = level(p, R.id.lvSingleChoice, "双学位");
		assertEquals(2, lv.getCount());
		// The row whose value matches the bean's degree 3 gets t_point_s; every other row gets
		// t_point.
		assertEquals(R.drawable.t_point_s, flag(lv, "本科"));
		assertEquals(R.drawable.t_point, flag(lv, "双学位"));
		tap(p, R.id.lvSingleChoice, "双学位");
		back(e, r, p);
		assertEquals("双学位", text(e, R.id.tv_edu_background));

		r = click(e, R.id.ll_special);
		p = start(SingleChoiceActivity.class, r.intent);
		// The tapped row has a Di_list, so the tap descends to its child level instead of
		// answering.
		tap(p, R.id.lvSingleChoice, "工学");
		level(p, R.id.lvSingleChoice, "软件工程");
		// The first title back climbs from the child level to the top; the second, at the top,
		// leaves the picker with nothing chosen.
		titleBack(p);
		level(p, R.id.lvSingleChoice, "工学");
		titleBack(p);
		back(e, r, p);
		// With nothing picked, the field keeps its placeholder text after the result is handed
		// back.
		assertEquals("请选择专业名称", text(e, R.id.tv_special));
		// Walking both levels returns the leaf, and the field shows parent and child names joined
		// without a separator.
		pick(e, R.id.ll_special, "工学", "软件工程");
		assertEquals("工学软件工程", text(e, R.id.tv_special));
	}

	@Test
	public void multiPickerShowsEarlierChoicesCountsToFiveAndRefusesASixth() throws Exception {
		final int list = R.id.lvMoreChoice;
		// showID and showText preselect one entry, which is why the counter reads 1/5 before any
		// choice in this test.
		MoreChoiceActivity m = start(MoreChoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreChoiceActivity.class)
				.putExtra("type", "Industry").putExtra("title", "期望从事行业").putExtra("showID", "101").putExtra("showText", "计算机软件"));
		tap(m, list, "IT/互联网");
		// The preselected entry is marked in its own child level.
		assertEquals(R.drawable.t_point_s, flag(level(m, list, "计算机软件"), "计算机软件"));
		assertEquals("1/5", text(current(m), R.id.tvChoiceNum));
		tap(m, list, "电子商务");
		// Climbing one level lets the next top-level parent be tapped.
		titleBack(m);
		tap(m, list, "制造业");
		tap(m, list, "电子/半导体");
		tap(m, list, "机械/设备");
		titleBack(m);
		tap(m, list, "金融");
		tap(m, list, "银行");
		tap(m, list, "保险");
		// The sixth tap is refused with this toast and leaves the count at 5.
		assertEquals("很抱歉！最多选择5项", ShadowToast.getTextOfLatestToast());
		assertEquals("5/5", text(current(m), R.id.tvChoiceNum));
		titleBack(m);
		level(m, list, "金融");
		// Backing out of the top level finishes the picker with its result: names joined by
		// commas, then the IDs in the same order.
		titleBack(m);
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		Intent out = shadowOf(m).getResultIntent();
		assertEquals("计算机软件,电子商务,电子/半导体,机械/设备,银行 101,102,201,202,301", out.getStringExtra("showText") + " " + out.getStringExtra("ID"));
		// The dictionary fetched from the server is cached for later pickers.
		assertTrue(new File(m.getCacheDir(), "list_type_Industry.json").exists());
	}

	/** The selection mark that the list's adapter draws for the named row. */
	private static int flag(ListView lv, String name) {
		// getView with a null convertView builds a fresh row, so this works even for rows that are
		// not laid out on screen.
		return image(lv.getAdapter().getView(row(lv, name), null, lv), R.id.imavSelectFlag);
	}

	/** The back button in the title of the picker's shown level. */
	private static void titleBack(FragmentActivity p) {
		ViewGroup t = (ViewGroup) current(p).findViewById(R.id.title);
		t.getChildAt(t.getChildCount() - 1).performClick();
		// Idling completes the level change before the next lookup of the shown fragment.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File f, String json) throws Exception {
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(json.replace('\'', '"').getBytes("UTF-8"));
		}
	}
}
