/*
 * Drives the resume screens against StubServer. Each test calls centre, which signs in, opens
 * ResumeCenterActivity from the home screen, and keeps its controller and the user id in fields.
 * refreshed can then pause and resume that activity to make it fetch again. Editors are started
 * from captured for-result intents, filled through type, popup, date and pick, and saved through
 * the title bar's last child. back then feeds their result to the caller. Server side effects are
 * read back from the myResume<user>.json cache that the centre writes after each fetch.
 * Pull-to-refresh lists count a header at child 0, so data rows start at index 1.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvio.talent.activity.ApplyPositionActivity;
import com.bririvio.talent.activity.CollectPositionActivity;
import com.bririvio.talent.activity.CompanyPositionListActivity;
import com.bririvio.talent.activity.EduActAdd;
import com.bririvio.talent.activity.EduBaActivity;
import com.bririvio.talent.activity.EvaluationAct;
import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.activity.IntentionActivity;
import com.bririvio.talent.activity.ManagerLetterActivity;
import com.bririvio.talent.activity.ManagerLetterInfoActivity;
import com.bririvio.talent.activity.PersonInfoActivity;
import com.bririvio.talent.activity.QYPositionInfoActivity;
import com.bririvio.talent.activity.ResumeCenterActivity;
import com.bririvio.talent.activity.SeeResumeActivity;
import com.bririvio.talent.activity.ShowResumeActivity;
import com.bririvio.talent.activity.SingleChoiceActivity;
import com.bririvio.talent.activity.WorkActAdd;
import com.bririvio.talent.activity.WorkExperAct;
import com.bririvio.talent.bean.CascadeBean;
import com.bririvio.talent.bean.EducationBean;
import com.bririvio.talent.bean.MyConditionBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.ProfileBean;
import com.bririvio.talent.bean.WorkExperienceBean;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.util.IsReadManagerUtil;
import com.google.gson.Gson;
import com.itotem.android.utils.SPUtil;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

/** The resume section from the home's btnJLZX, against the replacement server. */
public class ResumeTest extends AppTest {

	/**
	 * Set by centre; refreshed needs it to name the cache file.
	 */
	private String user;
	/**
	 * Kept so a test can pause and resume the centre, which makes it fetch the resume again.
	 */
	private ActivityController<ResumeCenterActivity> centre;

	@Test
	public void dashboardShowsTheResumeItsProgressAndTheReplyCountsAndOpensEachRow() throws Exception {
		final ResumeCenterActivity c = centre("1001", true);
		assertEquals("张三", text(c, R.id.tv_name));
		assertEquals("100%", text(c, R.id.tv_progress));
		// The date is formatted in the default time zone, so the expected text is computed the
		// same way rather than written as a fixed string.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1398909600000L)), text(c, R.id.tv_createTime));
		// Reply counts arrive after the resume itself, so the test waits for the look count to
		// turn visible.
		waitFor(() -> c.findViewById(R.id.tv_looknum).getVisibility() == View.VISIBLE);
		assertEquals("2", text(c, R.id.tv_looknum));
		assertEquals(View.VISIBLE, c.findViewById(R.id.tv_hrnum).getVisibility());
		assertEquals("1", text(c, R.id.tv_hrnum));
		assertEquals("3", SPUtil.getInstance().getString("Total", ""));
		// rows and screens are parallel arrays, matched by index.
		int[] rows = {R.id.rl_people, R.id.rl_intention, R.id.rl_jiaoyu, R.id.rl_work, R.id.rl_good, R.id.ll_jjlx, R.id.ll_whoSee, R.id.ll_sqdzw, R.id.ll_szdzw};
		Class<?>[] screens = {PersonInfoActivity.class, IntentionActivity.class, EduActAdd.class, WorkActAdd.class, EvaluationAct.class,
				ManagerLetterActivity.class, SeeResumeActivity.class, ApplyPositionActivity.class, CollectPositionActivity.class};
		for (int i = 0; i < rows.length; i++) {
			Intent in = click(c, rows[i]).intent;
			assertEquals(screens[i].getName(), in.getComponent().getClassName());
			// Only the first five rows pass the resume as the bean extra.
			if (i < 5) assertEquals("张三", ((MyResumeBean) in.getSerializableExtra("bean")).getName());
		}
		Intent dial = click(c, R.id.ll_zxkf).intent;
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:055501234567", dial.getDataString());
	}

	@Test
	public void personalInfoIsSavedAndItsResumeIdUnlocksTheOtherParts() throws Exception {
		// Without init the app knows no resume id for this user, so every section but personal
		// info is locked.
		ResumeCenterActivity c = centre("1002", false);
		c.findViewById(R.id.rl_intention).performClick();
		assertEquals("请先完成个人信息", ShadowToast.getTextOfLatestToast());
		assertEquals("0%", text(c, R.id.tv_progress));
		PersonInfoActivity p = open(c, R.id.rl_people, PersonInfoActivity.class);
		type(p, R.id.et_name, "李四");
		// With only the name filled, the first missing field reported is sex.
		save(p, R.id.title);
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		// The second popup entry is chosen; the end of the test expects it to be stored as sex 2
		// and shown as 女.
		popup(p, R.id.ll_sex, R.id.tvPop2);
		date(p, R.id.ll_birthday, 1995, 3);
		pick(p, R.id.ll_worktime, "应届生");
		pick(p, R.id.ll_liveplace, "上海市", "浦东新区");
		popup(p, R.id.ll_marrige, R.id.tvPop2);
		pick(p, R.id.ll_card_type, "护照");
		type(p, R.id.et_card_num, "e1234567");
		type(p, R.id.et_mob_num, "13900000000");
		type(p, R.id.et_home_num, "051200000000");
		type(p, R.id.et_work_num, "051211111111");
		pick(p, R.id.ll_card_loc, "浙江省", "杭州市");
		// This resume id makes the server refuse the save; clearing it lets the save go through as
		// a new resume, and the server's id 9001 is stored.
		SPUtil.getInstance().putString("resume_id1002", "77");
		save(p, R.id.title);
		waitForToast("很抱歉，个人信息保存失败！");
		SPUtil.getInstance().putString("resume_id1002", "");
		save(p, R.id.title);
		waitForToast("个人信息保存成功");
		assertTrue(p.isFinishing());
		assertEquals("9001", SPUtil.getInstance().getString("resume_id1002", ""));
		ProfileBean pf = refreshed().getList().getProfile();
		// The birthday is kept in seconds, hence the factor of 1000; the typed card number
		// e1234567 comes back upper-cased as E1234567.
		assertEquals("李四 1995-03 应届生 上海市浦东新区 已婚 护照 E1234567 浙江省杭州市", pf.getNanme() + " "
				+ new SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong(pf.getBirthday()) * 1000)) + " " + pf.getJobtimeshow() + " "
				+ pf.getLivecityshow() + " " + pf.getMarriedshow() + " " + pf.getIdtypeshow() + " " + pf.getIdnumber() + " " + pf.getLocationshow());
		assertEquals("2", pf.getSex());
		assertEquals("李四", text(c, R.id.tv_name));
		// One finished section moves the progress from 0% to 20%.
		assertEquals("20%", text(c, R.id.tv_progress));
		PersonInfoActivity again = open(c, R.id.rl_people, PersonInfoActivity.class);
		// Reopening the editor shows the popup and picker choices as saved, not as raw values.
		assertEquals("女 已婚 护照", texts(again, R.id.tv_sex, R.id.tv_marrige, R.id.tv_card_type));
	}

	@Test
	public void intentionIsSavedFromThePickedValues() throws Exception {
		ResumeCenterActivity c = centre("1002", true);
		IntentionActivity in = open(c, R.id.rl_intention, IntentionActivity.class);
		save(in, R.id.title);
		assertEquals("请选择期望工作性质", ShadowToast.getTextOfLatestToast());
		popup(in, R.id.tv_work_property, R.id.tvPop2);
		type(in, R.id.et_workplace, "苏州");
		pick(in, R.id.ll_profession, "销售", "销售经理");
		pick(in, R.id.ll_industry, "金融", "银行");
		pick(in, R.id.ll_month_salary, "8000以上");
		assertEquals("销售经理", text(in, R.id.tv_profession));
		// The real id is kept so it can be restored after a deliberate failed save with 77.
		String rid = SPUtil.getInstance().getString("resume_id1002", "");
		SPUtil.getInstance().putString("resume_id1002", "77");
		save(in, R.id.title);
		waitForToast("很抱歉，求职意向保存失败！");
		SPUtil.getInstance().putString("resume_id1002", rid);
		save(in, R.id.title);
		waitForToast("求职意向保存成功");
		assertEquals("1", SPUtil.getInstance().getString("is_have_intention1002", ""));
		MyConditionBean r = refreshed().getList();
		// The position keeps the IDs of both picker levels joined by a comma, while the shown text
		// has only the leaf name.
		assertEquals("兼职 苏州 销售经理 2,202 银行 8000以上", r.getIntension().getPropertyshow() + " " + r.getIntension().getPlace() + " "
				+ r.getIntension().getPositionshow() + " " + r.getIntension().getPosition() + " " + r.getIntension().getIndustryshow() + " "
				+ r.getIntension().getSalaryshow());
		assertEquals("20%", text(c, R.id.tv_progress));
	}

	@Test
	public void educationEntriesAreAddedEditedAndSwipedAway() throws Exception {
		EduActAdd list = open(centre("1001", true), R.id.rl_jiaoyu, EduActAdd.class);
		ListView lv = (ListView) list.findViewById(R.id.reply_lv);
		assertEquals(1, lv.getCount());
		IntentForResult add = click(list, R.id.rl_add);
		EduBaActivity e = start(EduBaActivity.class, add.intent);
		date(e, R.id.ll_start_time, 2016, 9);
		// A start date equal to the end date is refused locally, before any request.
		date(e, R.id.ll_end_time, 2016, 9);
		save(e, R.id.title);
		assertEquals("开始时间不能大于或等于结束时间", ShadowToast.getTextOfLatestToast());
		date(e, R.id.ll_end_time, 2019, 6);
		type(e, R.id.et_school_name, "南京大学");
		pick(e, R.id.ll_special, "会计学");
		pick(e, R.id.ll_edu_background, "硕士");
		// The first popup entry is the one later shown as 是.
		popup(e, R.id.ll_is_overseas, R.id.tvPop1);
		save(e, R.id.title);
		waitForToast("教育背景保存成功");
		back(list, add, e);
		assertEquals(2, lv.getCount());
		// The new entry is appended at position 1 with the id the server gave it.
		assertEquals("9001", ((EducationBean) lv.getItemAtPosition(1)).getEduid());
		// Opened with a resume whose sections did not load, the list still takes an added entry.
		EduActAdd bare = start(EduActAdd.class, new Intent().putExtra("bean", new MyResumeBean()));
		IntentForResult bareAdd = click(bare, R.id.rl_add);
		// Hands back a NEW_DATA result as the editor would; the list starts from an empty resume
		// and ends with one row.
		shadowOf(bare).receiveResult(bareAdd.intent, Constant.NEW_DATA, new Intent().putExtra("data", (EducationBean) lv.getItemAtPosition(1)));
		assertEquals(1, ((ListView) bare.findViewById(R.id.reply_lv)).getCount());

		lv.performItemClick(null, 0, 0);
		IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
		EduBaActivity e2 = start(EduBaActivity.class, edit.intent);
		type(e2, R.id.et_school_name, "苏州大学文正学院");
		save(e2, R.id.title);
		// The edit save is asynchronous, so the test waits for the editor to finish before reading
		// the toast.
		waitFor(e2::isFinishing);
		assertEquals("教育背景保存成功", ShadowToast.getTextOfLatestToast());
		back(list, edit, e2);
		assertEquals("苏州大学文正学院", ((EducationBean) lv.getItemAtPosition(0)).getSchool());

		MyConditionBean r = refreshed().getList();
		EducationBean n = r.getEducation().get(1);
		assertEquals("苏州大学文正学院 南京大学 会计学 硕士 是", r.getEducation().get(0).getSchool() + " " + n.getSchool() + " " + n.getProfessionshow() + " "
				+ n.getDegreeshow() + " " + n.getIsoverseasshow());
		// Child 1 here is the entry added above; this list has no header.
		swipe(list, lv, 1);
		waitForToast("删除成功");
		assertEquals(1, lv.getCount());
		assertEquals(1, refreshed().getList().getEducation().size());
	}

	@Test
	public void workEntriesAreAddedEditedAndSwipedAway() throws Exception {
		WorkActAdd list = open(centre("1001", true), R.id.rl_work, WorkActAdd.class);
		ListView lv = (ListView) list.findViewById(R.id.reply_lv);
		IntentForResult add = click(list, R.id.rl_add);
		WorkExperAct w = start(WorkExperAct.class, add.intent);
		date(w, R.id.ll_start_time, 2014, 6);
		date(w, R.id.ll_end_time, 2018, 3);
		type(w, R.id.et_com_name, "苏州华越电子有限公司");
		pick(w, R.id.ll_industry_kind, "制造业", "电子/半导体");
		pick(w, R.id.ll_com_scale, "500人以上");
		pick(w, R.id.ll_com_property, "外资企业");
		save(w, R.id.title);
		// Department is checked only after the earlier required fields are filled.
		assertEquals("所在部门未填写", ShadowToast.getTextOfLatestToast());
		type(w, R.id.et_com_part, "测试部");
		pick(w, R.id.ll_profession_name, "计算机/互联网", "测试工程师");
		pick(w, R.id.ll_month_salary, "8000以上");
		type(w, R.id.et_work_des, "负责产品测试。");
		save(w, R.id.title);
		waitForToast("工作经验保存成功");
		back(list, add, w);
		assertEquals(2, lv.getCount());

		lv.performItemClick(null, 0, 0);
		IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
		WorkExperAct w2 = start(WorkExperAct.class, edit.intent);
		type(w2, R.id.et_com_part, "平台部");
		save(w2, R.id.title);
		waitFor(w2::isFinishing);
		assertEquals("工作经验保存成功", ShadowToast.getTextOfLatestToast());
		back(list, edit, w2);
		assertEquals("平台部", ((WorkExperienceBean) lv.getItemAtPosition(0)).getDepartment());

		// Child 0 is the edited entry, so the one left on the server is the one added in this
		// test.
		swipe(list, lv, 0);
		waitForToast("删除成功");
		MyConditionBean r = refreshed().getList();
		assertEquals(1, r.getWorkexperience().size());
		WorkExperienceBean x = r.getWorkexperience().get(0);
		assertEquals("苏州华越电子有限公司 电子/半导体 500人以上 外资企业 测试部 测试工程师 8000以上", x.getCompany() + " " + x.getIndustryshow() + " "
				+ x.getSclaeshow() + " " + x.getPropertyshow() + " " + x.getDepartment() + " " + x.getPositionshow() + " " + x.getSalaryshow());
	}

	@Test
	public void selfEvaluationCountsDownTwentyCharactersAndIsSaved() throws Exception {
		EvaluationAct ev = open(centre("1001", true), R.id.rl_good, EvaluationAct.class);
		TextView et = (TextView) ev.findViewById(R.id.et_evaluation);
		// The stored evaluation is 10 characters long and the counter shows the 10 left of the 20
		// allowed.
		assertEquals("踏实肯干，善于沟通。", et.getText().toString());
		assertEquals("还可以输入字符10", text(ev, R.id.tv_num));
		type(ev, R.id.et_evaluation, "");
		save(ev, R.id.title);
		assertEquals("请输入自我评价", ShadowToast.getTextOfLatestToast());
		// Appended one character at a time, so the length limit applies to each edit; everything
		// past the 20th character is dropped.
		for (char ch : "认真负责，学习能力强，乐于接受挑战和新的任务。".toCharArray()) {
			((EditText) et).getText().append(ch);
		}
		assertEquals("认真负责，学习能力强，乐于接受挑战和新的", et.getText().toString());
		assertEquals("还可以输入字符0", text(ev, R.id.tv_num));
		save(ev, R.id.title);
		waitForToast("自我评价保存成功");
		assertEquals("认真负责，学习能力强，乐于接受挑战和新的", refreshed().getList().getSelf_comment());
	}

	@Test
	public void whoViewedMyResumeListsCompaniesWithReadMarksAndSwipesOneAway() throws Exception {
		SeeResumeActivity a = open(centre("1001", true), R.id.ll_whoSee, SeeResumeActivity.class);
		// Waits for three data rows; children 1 and 2 are the first two after the header.
		ListView lv = rows(a, 3);
		View first = lv.getChildAt(1), second = lv.getChildAt(2);
		assertEquals("昆山农商银行 500人以上 国有企业", texts(first, R.id.companyName, R.id.tv_guimo, R.id.tv_property));
		// The two rows carry different letter icons, one per read state.
		assertEquals(R.drawable.t_icon_letter_grey, image(first, R.id.img_email));
		assertEquals(R.drawable.t_icon_letter_blue, image(second, R.id.img_email));
		lv.performItemClick(second, 2, 0);
		Intent company = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CompanyPositionListActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("302 32", company.getStringExtra("cid") + " " + company.getStringExtra("lid"));
		// Removes the first data row; after the refresh two rows remain, headed by the former
		// second row.
		swipe(a, lv, 1);
		waitForToast("删除成功");
		pull((PullToRefreshListView) a.findViewById(R.id.reply_lv), 1);
		rows(a, 2);
		assertEquals("苏州华越电子有限公司", text(lv.getChildAt(1), R.id.companyName));
		// A row swiped from a full first page leaves the next page whole.
		for (int i = 0; i < 9; i++) {
			StubServer.viewResume("1001", "304");
		}
		SeeResumeActivity full = start(SeeResumeActivity.class);
		// The nine extra views make a full first page of 10 rows.
		ListView fullLv = rows(full, 10);
		swipe(full, fullLv, 1);
		waitForToast("删除成功");
		pull((PullToRefreshListView) full.findViewById(R.id.reply_lv), -1);
		// Even after one row is swiped away, the reloaded page still holds 10 rows.
		rows(full, 10);
	}

	@Test
	public void appliedPositionsListAndSwipeDeletesTheApplication() throws Exception {
		swipeThePosition(R.id.ll_sqdzw, ApplyPositionActivity.class, "QAZMLP_SEND1002", "测试工程师 有1人申请 1002");
	}

	@Test
	public void collectedPositionsListAndSwipeUncollects() throws Exception {
		swipeThePosition(R.id.ll_szdzw, CollectPositionActivity.class, "QAZMLP2001", "高级Java架构师 有2人申请 2001");
	}

	/** The user's one applied or collected position (marked so by the app's lookup), its details, and its swipe delete. */
	private void swipeThePosition(int rowId, Class<? extends Activity> cls, final String mark, String shown) throws Exception {
		Activity a = open(centre("1001", true), rowId, cls);
		// Waits until the app's lookup has marked the position before the list is read.
		waitFor(() -> IsFavManagerUtil.isFaV(mark));
		ListView lv = rows(a, 1);
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		Intent info = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(QYPositionInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(shown, text(lv.getChildAt(1), R.id.tvJobName) + " " + text(lv.getChildAt(1), R.id.tvPerson) + " " + info.getStringExtra("pid"));
		swipe(a, lv, 1);
		waitForToast("删除成功");
		// The swipe delete also clears the mark in the app's lookup.
		assertFalse(IsFavManagerUtil.isFaV(mark));
		pull((PullToRefreshListView) a.findViewById(R.id.reply_lv), 1);
		// The refreshed list is empty, which the screen reports with this toast.
		waitForToast("暂无数据");
	}

	@Test
	public void hrLetterIsReadAndMarkedReadOnTheServer() throws Exception {
		ResumeCenterActivity c = centre("1001", true);
		// The centre stores one unread letter under Hr_Num before the list is opened.
		waitFor(() -> "1".equals(SPUtil.getInstance().getString("Hr_Num", "")));
		ManagerLetterActivity letters = open(c, R.id.ll_jjlx, ManagerLetterActivity.class);
		ListView lv = rows(letters, 2);
		assertEquals(View.INVISIBLE, letters.findViewById(R.id.llDeleteHelp).getVisibility());
		assertEquals("面试邀请", text(lv.getChildAt(2), R.id.tv_content));
		lv.performItemClick(lv.getChildAt(2), 2, 0);
		ManagerLetterInfoActivity info = start(ManagerLetterInfoActivity.class, shadowOf(letters).getNextStartedActivityForResult().intent);
		assertEquals("面试邀请 昆山星辰软件有限公司 请于下周一上午9点来公司面试。",
				texts(info, R.id.tvZhuTi, R.id.tvForm, R.id.tvContent));
		// Opening the letter records it as read under this key once the server call returns.
		waitFor(() -> IsReadManagerUtil.isRead("ManagetLetterBean41"));
		// Pausing and resuming makes the centre fetch the counts again, which drop to 0.
		centre.pause().resume();
		waitFor(() -> "0".equals(SPUtil.getInstance().getString("Hr_Num", "")));
	}

	@Test
	public void previewShowsEverySectionOfTheResume() throws Exception {
		ResumeCenterActivity c = centre("1001", true);
		// The right-hand button of the centre's title bar opens the preview.
		save(c, R.id.tl);
		ShowResumeActivity s = start(ShowResumeActivity.class, shadowOf(c).getNextStartedActivityForResult().intent);
		assertEquals("张三 男 江苏省苏州市 未婚 未填写 全职 Java工程师 6000-7999 踏实肯干，善于沟通。", texts(s, R.id.resume_name,
				R.id.resume_sex, R.id.resume_liveplace, R.id.resume_marrige, R.id.resume_homenum, R.id.resume_workproperty, R.id.resume_profession,
				R.id.resume_monthsalary, R.id.resume_des));
		LinearLayout edu = (LinearLayout) s.findViewById(R.id.resume_edu_ll), work = (LinearLayout) s.findViewById(R.id.resume_work_ll);
		assertEquals(1, edu.getChildCount());
		assertEquals("苏州大学 计算机科学与技术 本科 否",
				texts(edu, R.id.resume_edu_schoolname, R.id.resume_edu_special, R.id.resume_edu_background, R.id.resume_edu_overseas));
		assertEquals("昆山恒通科技有限公司 计算机软件 民营企业 20-99人",
				texts(work, R.id.resume_work_comname, R.id.resume_work_industry, R.id.resume_work_comproperty, R.id.resume_work_comscale));
	}

	// ---- helpers

	/**
	 * Signs in as a user of the server's data. With init the app first learns the user's resume id, as on entering the job
	 * search (DeliverCollectUtil). Then the home's btnJLZX opens the resume centre, which fetches the resume.
	 */
	private ResumeCenterActivity centre(final String user, boolean init) throws Exception {
		// Stored before anything else so refreshed can find this user's cache file.
		this.user = user;
		signInAs(user);
		IndexActivity index = start(IndexActivity.class);
		final File cache = new File(index.getCacheDir(), "myResume" + user + ".json");
		if (init) {
			// initUserInfo writes the same cache file; deleting it makes the next wait see only
			// the centre's own fetch.
			DeliverCollectUtil.initUserInfo(index, null);
			waitFor(cache::exists);
			cache.delete();
		}
		// setup runs create, start and resume, so the centre begins its fetch here.
		centre = Robolectric.buildActivity(ResumeCenterActivity.class, click(index, R.id.btnJLZX).intent).setup();
		// Only with init does the test wait for that fetch to land in the cache.
		if (init) {
			waitFor(cache::exists);
		}
		return centre.get();
	}

	/** Back on the centre: it fetches the resume again and caches what the server sent, which is returned. */
	private MyResumeBean refreshed() throws Exception {
		final File cache = new File(centre.get().getCacheDir(), "myResume" + user + ".json");
		// Deleted first, so the wait below sees a fresh write rather than the old file.
		cache.delete();
		centre.pause().resume();
		waitFor(cache::exists);
		return new Gson().fromJson(new FileReader(cache), MyResumeBean.class);
	}

	static IntentForResult click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Returns the next intent that the activity has started and not yet read.
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/** Clicks a row and starts the screen it opened, with the extras the row put. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		Intent i = click(from, id).intent;
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return start(cls, i);
	}

	/** A finished editor's result handed back to the screen that started it. */
	static void back(Activity to, IntentForResult request, Activity done) {
		// A result is delivered only from an editor that has finished, passing on its result code
		// and intent unchanged.
		assertTrue(done.isFinishing());
		shadowOf(to).callOnActivityResult(request.requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** The title bar's right-hand button (save, preview). */
	static void save(Activity a, int title) {
		ViewGroup t = (ViewGroup) a.findViewById(title);
		// The last child of the title bar is taken as the right-hand button.
		t.getChildAt(t.getChildCount() - 1).performClick();
	}

	/** The texts of the views, joined by spaces. */
	static String texts(Object in, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) {
			// A space goes before every text but the first.
			b.append(b.length() > 0 ? " " : "").append(text(in, id));
		}
		return b.toString();
	}

	static String text(Object in, int id) {
		// Accepts either an Activity or a View, so row views and whole screens share the helper.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The drawable resource an ImageView shows. */
	static int image(View in, int id) {
		// Reads which resource the drawable was created from, letting tests compare against
		// R.drawable ids.
		return shadowOf(((ImageView) in.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void popup(Activity a, int id, int item) {
		a.findViewById(id).performClick();
		// The choice is clicked in the most recent popup window the application shows.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	private static void date(Activity a, int id, int year, int month) {
		a.findViewById(id).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is 1-based here and 0-based in the dialog, and the day is always 1: date(p,
		// id, 1995, 3) sets 1995, 2, 1, which the profile later shows as 1995-03.
		d.updateDate(year, month - 1, 1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the date listener's posted work before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the named rows, level by level, in the single-choice picker that the click opened; the answer goes back. */
	static SingleChoiceActivity pick(Activity from, int id, String... names) throws Exception {
		IntentForResult r = click(from, id);
		SingleChoiceActivity p = start(SingleChoiceActivity.class, r.intent);
		for (String name : names) {
			// Each name taps into the next level; the last one is the leaf that answers.
			tap(p, R.id.lvSingleChoice, name);
		}
		back(from, r, p);
		return p;
	}

	/** The view of a picker's shown level (the fragment in flContent), or null. */
	static View current(FragmentActivity p) {
		// Null until the picker has attached a fragment to flContent.
		Fragment f = p.getSupportFragmentManager().findFragmentById(R.id.flContent);
		return f == null ? null : f.getView();
	}

	/** Waits for the picker's shown level to list the named row; returns its list. */
	static ListView level(final FragmentActivity p, final int list, final String name) throws Exception {
		// Waits for both the fragment and the row; row tolerates a null list by returning -1.
		waitFor(() -> current(p) != null && row((ListView) current(p).findViewById(list), name) >= 0);
		return (ListView) current(p).findViewById(list);
	}

	static void tap(FragmentActivity p, int list, String name) throws Exception {
		ListView lv = level(p, list, name);
		// Clicks by position with no view; the position comes from the row's Di_Name.
		lv.performItemClick(null, row(lv, name), 0);
	}

	static int row(ListView lv, String name) {
		// A null list or an absent name gives -1.
		for (int i = 0; lv != null && i < lv.getCount(); i++) {
			if (name.equals(((CascadeBean) lv.getItemAtPosition(i)).getDi_Name())) return i;
		}
		return -1;
	}

	/** Waits for a pull-to-refresh list to hold the number of data rows and lays it out. */
	private static ListView rows(Activity a, final int n) throws Exception {
		final ListView lv = ((PullToRefreshListView) a.findViewById(R.id.reply_lv)).getRefreshableView();
		// n + 1 because the pull-to-refresh header is counted too.
		waitFor(() -> lv.getCount() == n + 1);
		// A short idle lets the list lay out its children for getChildAt.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return lv;
	}

	/** A finger swipes the list's child (0 = header in pull-to-refresh lists) to the right; the dismiss animation ends. */
	private static void swipe(Activity a, ListView lv, int child) {
		// Idles first so the target row has a position to aim at.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int[] loc = new int[2];
		lv.getLocationOnScreen(loc);
		View row = lv.getChildAt(child);
		// Aims at the row's vertical centre in screen coordinates, because the events go to the
		// decor view.
		float y = loc[1] + row.getTop() + row.getHeight() / 2f;
		View decor = a.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// The finger goes down at x 10 and moves right to 300 over 400 ms before lifting.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int x : new int[] {40, 100, 200, 300}) {
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, y, 0));
		// One second covers the dismiss animation and lets the delete request start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
