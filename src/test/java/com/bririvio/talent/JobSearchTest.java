/*
 * Runs the job-search screens against StubServer and checks both what they show and what the
 * server records afterwards. List checks go through rows, which waits for a number of data rows
 * with the pull-to-refresh header left out. row and text add one to a data index for that header
 * and scroll the row into view. Deliver and collect are checked in the UI, by toasts, dialogs and
 * text colours, and on the server, by fetching a user's list and extracting its position ids in
 * order. Tests sign in through inherited helpers before opening screens and often wait for SPUtil
 * entries to appear before acting.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvio.personal.activity.LoginActivity;
import com.bririvio.talent.activity.CompanyPositionListActivity;
import com.bririvio.talent.activity.LTPositionInfoActivity;
import com.bririvio.talent.activity.OtherPositionActivity;
import com.bririvio.talent.activity.QYPositionInfoActivity;
import com.bririvio.talent.activity.QZYPActivity;
import com.bririvio.talent.activity.SingleChoiceActivity;
import com.bririvio.talent.activity.ZWSearchResultActivity;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.util.IsReadManagerUtil;
import com.bririvio.talent.view.TitleLayout;
import com.itotem.android.utils.SPUtil;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Job search and positions (求职应聘) against the replacement server. */
public class JobSearchTest extends AppTest {

	@Test
	public void bothListsPageWithPullUpAndReloadWithPullDown() throws Exception {
		QZYPActivity qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		PullToRefreshListView ptr = (PullToRefreshListView) qzyp.findViewById(R.id.ptrlvQYZWZP);
		// rows counts data rows only, so 10 is the first page, and the text indices below are data
		// indices with the header left out.
		ListView lv = rows(ptr, 10);
		assertEquals("行政专员", text(lv, 0, R.id.tvJobName));
		assertEquals("昆山远航机械有限公司", text(lv, 0, R.id.tvCompanyName));
		assertEquals("昆山", text(lv, 0, R.id.tvAddress));
		assertEquals("昆山市前进西路88号", text(lv, 8, R.id.tvAddress));
		// A pull of -1 pulls up for the next page. Two more positions arrive, then a second
		// pull-up finds nothing left and toasts.
		pull(ptr, -1);
		rows(ptr, 12);
		assertEquals("Java工程师", text(lv, 11, R.id.tvJobName));
		pull(ptr, -1);
		assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());
		// A pull of 1 is the pull-down reload. The list drops back to ten rows, so the reload
		// replaces the rows rather than appending to them.
		pull(ptr, 1);
		rows(ptr, 10);

		tab(qzyp, R.id.rbtnLTZP);
		ptr = (PullToRefreshListView) qzyp.findViewById(R.id.ptrlvLTZP);
		lv = rows(ptr, 10);
		assertEquals("Java开发经理", text(lv, 0, R.id.tvJobName));
		pull(ptr, -1);
		// The LTZP list has one position beyond its first page of ten.
		rows(ptr, 11);
		assertEquals("高级Java架构师", text(lv, 10, R.id.tvJobName));
		// A pull-up while the pull-down still looks up the signed-in user's marks adds no rows twice.
		signInAs("1001");
		// Both pulls start inside one block synchronized on StubServer.class, so both are issued
		// before that lock is released.
		synchronized (StubServer.class) {
			pull(ptr, 1);
			pull(ptr, -1);
		}
		letRepliesArrive();
		// After both replies only the reloaded first page remains: ten rows, with the pull-up's
		// extra row not added on top.
		assertEquals(10, lv.getCount() - lv.getHeaderViewsCount());
	}

	@Test
	public void searchByKeywordOrIndustryOpensTheResults() throws Exception {
		QZYPActivity qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		tab(qzyp, R.id.rbtnLTZP);
		// Title child 2 switches to the search form, which renames the title.
		titleButton(qzyp, 2);
		assertEquals("搜索职位", titleText(qzyp));
		// A query with neither keyword nor industry only toasts.
		qzyp.findViewById(R.id.btnQuery).performClick();
		assertEquals("请输入关键字/选择行业类别", ShadowToast.getTextOfLatestToast());
		((TextView) qzyp.findViewById(R.id.etKeyName)).setText("Java");
		qzyp.findViewById(R.id.btnQuery).performClick();
		// Robolectric only records the started intent, so the result screen is started here by
		// hand.
		Intent search = shadowOf(qzyp).getNextStartedActivity();
		assertEquals(ZWSearchResultActivity.class.getName(), search.getComponent().getClassName());
		ZWSearchResultActivity result = start(ZWSearchResultActivity.class, search);
		ListView lv = rows((PullToRefreshListView) result.findViewById(R.id.ptrlvQYZWZP), 2);
		assertEquals(Arrays.asList("Java开发经理", "高级Java架构师"), Arrays.asList(text(lv, 0, R.id.tvJobName), text(lv, 1, R.id.tvJobName)));

		// Title child 1 leaves the form and restores the list title.
		titleButton(qzyp, 1);
		assertEquals("求职应聘", titleText(qzyp));
		tab(qzyp, R.id.rbtnQYZWZP);
		titleButton(qzyp, 2);
		View form = qzyp.getSupportFragmentManager().findFragmentByTag("qyzwzp_search").getView();
		form.findViewById(R.id.rlHYCategory).performClick();
		// The industry row opens SingleChoiceActivity with type Industry. receiveResult then plays
		// back a reply as if an entry had been picked, with its shown text and the id pair 1,101.
		Intent picker = shadowOf(qzyp).getNextStartedActivity();
		assertEquals(SingleChoiceActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals("Industry", picker.getStringExtra("type"));
		shadowOf(qzyp).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("showText", "计算机软件").putExtra("ID", "1,101"));
		assertEquals("计算机软件", ((TextView) form.findViewById(R.id.tvHY)).getText().toString());
		form.findViewById(R.id.btnQuery).performClick();
		// All four industry matches belong to one company, so every row shows the same company
		// name.
		result = start(ZWSearchResultActivity.class, shadowOf(qzyp).getNextStartedActivity());
		lv = rows((PullToRefreshListView) result.findViewById(R.id.ptrlvQYZWZP), 4);
		for (int i = 0; i < 4; i++) {
			assertEquals("昆山星辰软件有限公司", text(lv, i, R.id.tvCompanyName));
		}
	}

	@Test
	public void deliverAndCollectTheSelectedRows() throws Exception {
		signInAs("1001");
		QZYPActivity qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		waitFor(() -> "1".equals(SPUtil.getInstance().getString("is_have_intention1001", "0")));
		ListView lv = rows((PullToRefreshListView) qzyp.findViewById(R.id.ptrlvQYZWZP), 10);
		// Rows 0 and 2 are ticked through each row's vChBSelectClick view. Row 1 stays unticked
		// for contrast below.
		select(lv, 0);
		select(lv, 2);
		qzyp.findViewById(R.id.imavDeliver).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您确定要向该企业发送简历吗？", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		dialog.findViewById(R.id.ibtnOk).performClick();
		waitForToast("简历投递成功");
		// The two new applications come before 1002, which was already in user 1001's list.
		assertEquals(Arrays.asList("1010", "1012", "1002"), positionIds("application", "1001"));
		int grey = qzyp.getResources().getColor(R.color.lv_sub_item_color);
		// Delivered rows show their job name in lv_sub_item_color, while the unticked row 1 keeps
		// another colour.
		assertEquals(grey, ((TextView) row(lv, 0).findViewById(R.id.tvJobName)).getCurrentTextColor());
		assertTrue(grey != ((TextView) row(lv, 1).findViewById(R.id.tvJobName)).getCurrentTextColor());

		// The ticks survive the delivery, so collect acts on the same two positions and adds them
		// before the existing 2001. A second collect with the same ticks is refused.
		qzyp.findViewById(R.id.imavCollect).performClick();
		waitForToast("收藏职位成功");
		assertEquals(Arrays.asList("1010", "1012", "2001"), positionIds("collect_list", "1001"));
		qzyp.findViewById(R.id.imavCollect).performClick();
		assertEquals("请不要选择重复的职位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deliverAndCollectRefuseWhenSignedOutThenWithoutIntentionOrSelection() throws Exception {
		QZYPActivity qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		ListView lv = rows((PullToRefreshListView) qzyp.findViewById(R.id.ptrlvQYZWZP), 10);
		// With nothing ticked, deliver refuses before any sign-in question.
		qzyp.findViewById(R.id.imavDeliver).performClick();
		assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
		select(lv, 0);
		qzyp.findViewById(R.id.imavDeliver).performClick();
		// Confirming while signed out toasts and opens the sign-in screen. Collect opens it at
		// once, with no dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.ibtnOk).performClick();
		assertEquals("很抱歉，请先在个人中心进行登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(qzyp));
		qzyp.findViewById(R.id.imavCollect).performClick();
		assertEquals(LoginActivity.class.getName(), next(qzyp));

		// Signed in through the sign-in that opened, the deliver goes on to the resume's checks.
		final String user = signIn("wangwu");
		qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		waitFor(() -> !"0".equals(SPUtil.getInstance().getString("resume_id" + user, "0")));
		lv = rows((PullToRefreshListView) qzyp.findViewById(R.id.ptrlvQYZWZP), 10);
		select(lv, 0);
		qzyp.findViewById(R.id.imavDeliver).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ibtnOk).performClick();
		// With a resume id but no job intention, the deliver stops at the intention check, and
		// user 1001's list on the server still holds only 1002.
		assertEquals("很抱歉，请先完善求职意向", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("1002"), positionIds("application", "1001"));
	}

	@Test
	public void positionDetailShowsNamesCollectsUncollectsAndShares() throws Exception {
		signInAs("1001");
		QZYPActivity qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		ListView lv = rows((PullToRefreshListView) qzyp.findViewById(R.id.ptrlvQYZWZP), 10);
		// Data row 0 is list position 1 because of the header.
		lv.performItemClick(row(lv, 0), 1, 0);
		final QYPositionInfoActivity info = start(QYPositionInfoActivity.class, shadowOf(qzyp).getNextStartedActivity());
		waitFor(() -> "行政专员".equals(((TextView) info.findViewById(R.id.tvJobName)).getText().toString()));
		// The marks of the user's collections and applications are in (the collect button toggles by them).
		waitFor(() -> IsFavManagerUtil.isFaV("QAZMLP_SEND1002"));
		View job = info.getSupportFragmentManager().findFragmentByTag("job").getView();
		assertEquals(Arrays.asList("兼职", "大专", "2000-3999", "昆山", "3"), Arrays.asList(text(job, R.id.tvXingZhi),
				text(job, R.id.tvXueLi), text(job, R.id.tvYueXin), text(job, R.id.tvChengShi), text(job, R.id.tvRenShu)));
		// Switching tabs adds the company fragment, which is then looked up by its tag.
		tab(info, R.id.rbtnCompany);
		View company = info.getSupportFragmentManager().findFragmentByTag("company").getView();
		assertEquals(Arrays.asList("昆山远航机械有限公司", "合资企业", "机械/设备", "20-99人", "无"), Arrays.asList(text(company, R.id.tvCompanyName),
				text(company, R.id.tvXingZhi), text(company, R.id.tvHangYe), text(company, R.id.tvGuiMo), text(company, R.id.tvDiZhi)));

		ImageView collect = (ImageView) info.findViewById(R.id.btnCollect);
		// Collecting swaps the button to t_btn_collect_s and adds 1012 before the user's existing
		// 2001. The second click undoes both.
		collect.performClick();
		waitForToast("收藏职位成功");
		assertEquals(R.drawable.t_btn_collect_s, shadowOf(collect.getDrawable()).getCreatedFromResId());
		assertEquals(Arrays.asList("1012", "2001"), positionIds("collect_list", "1001"));
		collect.performClick();
		waitForToast("已取消收藏");
		assertEquals(R.drawable.t_btn_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
		assertEquals(Arrays.asList("2001"), positionIds("collect_list", "1001"));

		// Here title child 2 shares. Robolectric records a chooser whose EXTRA_INTENT is the
		// ACTION_SEND carrying subject and text.
		titleButton(info, 2);
		Intent chooser = shadowOf(info).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("昆山人才分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is a prefix line, the job name, the start of the description followed by an
		// ellipsis, and a closing phrase.
		assertEquals("昆山人才客户端推荐：\n行政专员\n招聘行政专员，要求责任心强。...具体详情查看昆山人才", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void deliveredPositionIsRefusedAndOtherPositionsLeaveItOut() throws Exception {
		signInAs("1001");
		// The detail screen is started directly with pid 1002, a position user 1001 has already
		// applied to.
		final QYPositionInfoActivity info = start(QYPositionInfoActivity.class, new Intent().putExtra("pid", "1002"));
		waitFor(() -> "测试工程师".equals(((TextView) info.findViewById(R.id.tvJobName)).getText().toString()));
		// Waiting for both the intention flag and the mark ending in 1002 means the duplicate
		// check, not the intention check, decides the deliver below.
		waitFor(() -> "1".equals(SPUtil.getInstance().getString("is_have_intention1001", "0")) && IsFavManagerUtil.isFaV("QAZMLP_SEND1002"));
		info.findViewById(R.id.btnDeliver).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ibtnOk).performClick();
		assertEquals("请不要选择重复的职位", ShadowToast.getTextOfLatestToast());

		info.findViewById(R.id.btnJobs).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(OtherPositionActivity.class.getName(), intent.getComponent().getClassName());
		OtherPositionActivity other = start(OtherPositionActivity.class, intent);
		assertEquals("昆山星辰软件有限公司", titleText(other));
		// The company's other positions leave out 1002, the 测试工程师 shown on this detail screen.
		ListView lv = rows((PullToRefreshListView) other.findViewById(R.id.ptrlvQYZWZP), 3);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			names.add(text(lv, i, R.id.tvJobName));
		}
		assertEquals(Arrays.asList("产品经理", "Android开发工程师", "Java工程师"), names);
	}

	@Test
	public void headhunterPositionDeliversFromItsDetail() throws Exception {
		signInAs("1001");
		QZYPActivity qzyp = open(R.id.btnQZYP, QZYPActivity.class);
		waitFor(() -> "1".equals(SPUtil.getInstance().getString("is_have_intention1001", "0")));
		tab(qzyp, R.id.rbtnLTZP);
		ListView lv = rows((PullToRefreshListView) qzyp.findViewById(R.id.ptrlvLTZP), 10);
		// Data row 1 is list position 2. The intent carries the whole JobListBean under data, not
		// just an id.
		lv.performItemClick(row(lv, 1), 2, 0);
		Intent intent = shadowOf(qzyp).getNextStartedActivity();
		assertEquals("2010", ((JobListBean) intent.getSerializableExtra("data")).getPositionid());
		final LTPositionInfoActivity info = start(LTPositionInfoActivity.class, intent);
		waitFor(() -> "运营总监".equals(((TextView) info.findViewById(R.id.tvJobName)).getText().toString()));
		assertEquals("硕士", ((TextView) info.findViewById(R.id.tvXueLi)).getText().toString());
		info.findViewById(R.id.btnDeliver).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ibtnOk).performClick();
		waitForToast("简历投递成功");
		// The new application 2010 comes first, ahead of the existing 1002.
		assertEquals(Arrays.asList("2010", "1002"), positionIds("application", "1001"));
	}

	@Test
	public void companyPositionsListAndTheViewRecordIsMarkedRead() throws Exception {
		signInAs("1001");
		// viewResume returns the lid that the company list then receives as an extra.
		String lid = StubServer.viewResume("1001", "304");
		Intent intent = new Intent().putExtra("cid", "304").putExtra("cname", "昆山远航机械有限公司").putExtra("lid", lid);
		CompanyPositionListActivity list = start(CompanyPositionListActivity.class, intent);
		assertEquals("昆山远航机械有限公司", titleText(list));
		ListView lv = rows((PullToRefreshListView) list.findViewById(R.id.ptrlvQYZWZP), 2);
		assertEquals(Arrays.asList("行政专员", "机械设计师"), Arrays.asList(text(lv, 0, R.id.tvJobName), text(lv, 1, R.id.tvJobName)));
		// Opening the list marks the record read locally under WhoSeeResumeBean plus the lid, and
		// the server's resume_looked list must show it with islook True.
		waitFor(() -> IsReadManagerUtil.isRead("WhoSeeResumeBean" + lid));
		// The regex needs the lid followed directly by companyid 304, and islook True before the
		// next closing brace, so all three sit in the same JSON object.
		assertTrue(Pattern.compile("\"lid\":\"" + lid + "\",\"companyid\":\"304\"[^}]*\"islook\":\"True\"").matcher(fetch("resume_looked", "1001")).find());
	}

	// ---- helpers

	/** Waits until the list holds n rows and is laid out; returns the inner ListView. */
	private static ListView rows(PullToRefreshListView ptr, final int n) throws Exception {
		final ListView lv = ptr.getRefreshableView();
		// Header rows are subtracted, so n counts data only. The settle after it lets the rows lay
		// out before they are read.
		waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() == n);
		settle();
		return lv;
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The laid-out view of data row i, scrolled into sight. */
	private static View row(ListView lv, int i) {
		// The header at position 0 puts data row i at position i+1, and the list scrolls only when
		// that position is off screen. Data row 8 with positions 3 to 9 visible needs no scroll
		// and is child 9 − 3 = 6.
		if (i + 1 < lv.getFirstVisiblePosition() || i + 1 > lv.getLastVisiblePosition()) {
			lv.setSelection(i + 1);
			settle();
		}
		return lv.getChildAt(i + 1 - lv.getFirstVisiblePosition());
	}

	private static String text(ListView lv, int i, int id) {
		return text(row(lv, i), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void select(ListView lv, int i) {
		row(lv, i).findViewById(R.id.vChBSelectClick).performClick();
	}

	/** Clicks a button of the title bar: 1 back, 2 func (children after the title text). */
	private static void titleButton(Activity a, int child) {
		((TitleLayout) a.findViewById(R.id.title)).getChildAt(child).performClick();
		// The settle lets the click's effects, such as a switch to the search form, run before the
		// caller reads the screen.
		settle();
	}

	private static void tab(Activity a, int id) {
		((RadioGroup) a.findViewById(R.id.rgTab)).check(id);
		settle();
	}

	private static String titleText(Activity a) {
		// The title text is TitleLayout's child 0, ahead of the buttons at 1 and 2.
		return ((TextView) ((TitleLayout) a.findViewById(R.id.title)).getChildAt(0)).getText().toString();
	}

	/** The server's list (application / collect_list / resume_looked) for a user, as it answers the app. */
	private static String fetch(String action, String userid) throws Exception {
		// start=1 with limit=99 asks for up to 99 entries from the first, which covers every list
		// these tests build.
		return fetch("http://127.0.0.1:9527/index.php?m=resume&c=api&a=" + action + "&userid=" + userid + "&start=1&limit=99");
	}

	/** The position ids of the server's application or collection list for a user, newest first. */
	private static List<String> positionIds(String action, String userid) throws Exception {
		List<String> ids = new ArrayList<String>();
		// Ids are collected in the order the reply lists them, so the assertions also check the
		// server's ordering.
		Matcher m = Pattern.compile("\"positionid\":\"(\\d+)\"").matcher(fetch(action, userid));
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}
}
