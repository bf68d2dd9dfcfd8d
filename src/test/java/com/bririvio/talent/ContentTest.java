/*
 * Drives the hot-company, fair, news and service screens from their home buttons, checks what each
 * renders from the server's replies, then follows one item to its detail screen. Every test steps
 * the main looper by hand: settle advances it a second so delayed posts run, polls a condition
 * through the inherited waitFor, then gives layout another tenth of a second. A detail screen is
 * checked twice: by the URL its WebView was asked to load, and by fetching that URL and searching
 * the body. List rows are read through row, which scrolls first so the row is a live child view.
 * The fair test fixes Joda's clock and must restore it, because later tests share it.
 */
package com.bririvio.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvio.talent.activity.HotCompanyActivity;
import com.bririvio.talent.activity.HotCompanyInfoActivity;
import com.bririvio.talent.activity.HotCompanySearchResultActivity;
import com.bririvio.talent.activity.TalentRecruitActivity;
import com.bririvio.talent.activity.TalentRecruitInfoActivity;
import com.bririvio.talent.activity.TalentServerActivity;
import com.bririvio.talent.activity.WorksInfoItemInfo;
import com.bririvio.talent.activity.WorksInforActivity;
import com.bririvio.talent.adapter.RecruitFragAdapter;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.view.TitleLayout;
import com.itotem.view.pullrefreshview.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Hot companies, recruitment fairs, workplace news and talent services, each opened from its home button. */
public class ContentTest extends AppTest {

	@Test
	public void hotCompaniesShowTheirLogosInPagesAndALogoOpensTheCompanysPage() throws Exception {
		// Four logos, c301 to c304, come back and fit on one pager page, so the adapter has one
		// page and the footer one dot.
		HotCompanyActivity hot = open(R.id.btnRMQY, HotCompanyActivity.class);
		final ViewPager pager = (ViewPager) hot.findViewById(R.id.pager);
		settle(() -> pager.getAdapter().getCount() == 1);
		assertEquals(1, ((LinearLayout) hot.findViewById(R.id.llFoot)).getChildCount());
		View page = pager.getChildAt(0);
		ViewGroup row1 = (ViewGroup) page.findViewById(R.id.ll1), row2 = (ViewGroup) page.findViewById(R.id.ll2);
		// Logos fill rows three at a time: the first row's slots 0 to 2 hold three and the second
		// row's slot 0 the fourth. Its slot 1 is kept INVISIBLE, not GONE, and the third row gets
		// no children.
		assertEquals(View.VISIBLE, row1.getChildAt(2).getVisibility());
		assertEquals(View.VISIBLE, row2.getChildAt(0).getVisibility());
		assertEquals(View.INVISIBLE, row2.getChildAt(1).getVisibility());
		assertEquals(0, ((ViewGroup) page.findViewById(R.id.ll3)).getChildCount());
		waitFor(() -> logosLoaded("c301", "c302", "c303", "c304"));

		// The fourth logo, slot 0 of the second row, is company 304, which is why the detail URL
		// ends in lid=304.
		row2.getChildAt(0).performClick();
		HotCompanyInfoActivity info = follow(hot, HotCompanyInfoActivity.class);
		// Robolectric's WebView shadow only records the requested URL and does not load it, so the
		// body is fetched separately below.
		String url = shadowOf((WebView) info.findViewById(R.id.wvContent)).getLastLoadedUrl();
		assertEquals(NI.TalentService_Api_SelectHotenterpriseContent + "&lid=304", url);
		assertTrue(fetch(url).contains("昆山远航机械有限公司"));
	}

	@Test
	public void enterpriseSearchListsTheMatchingCompaniesAndRefusesAnEmptyKeyword() throws Exception {
		HotCompanyActivity hot = open(R.id.btnRMQY, HotCompanyActivity.class);
		// With the keyword field still empty, the search only toasts and starts nothing, so next
		// returns null.
		hot.findViewById(R.id.btnSearch).performClick();
		assertEquals("很抱歉，搜索关键字不可为空！", ShadowToast.getTextOfLatestToast());
		assertNull(next(hot));

		((EditText) hot.findViewById(R.id.etCompanySearch)).setText("昆山");
		hot.findViewById(R.id.btnSearch).performClick();
		HotCompanySearchResultActivity result = follow(hot, HotCompanySearchResultActivity.class);
		final ListView lv = ((PullToRefreshListView) result.findViewById(R.id.ptrlvSearchResult)).getRefreshableView();
		// The count includes the pull-to-refresh header at position 0, so 4 means three companies,
		// which row then reads at positions 1 to 3.
		settle(() -> lv.getCount() == 4);
		assertEquals("昆山星辰软件有限公司 100-499人 民营企业", row(lv, 1, R.id.tvName, R.id.tvScale, R.id.tvProperty));
		assertEquals("昆山农商银行", row(lv, 2, R.id.tvName));
		assertEquals("昆山远航机械有限公司 20-99人 合资企业", row(lv, 3, R.id.tvName, R.id.tvScale, R.id.tvProperty));
		assertEquals(View.GONE, result.findViewById(R.id.imavNoDateView).getVisibility());
	}

	@Test
	public void fairsShowTwelveMonthsAndAMonthsFairsSortedAsPastTodayAndFuture() throws Exception {
		// The day of fair 85 (2030-04-13): fair 84 is past, 86 to come.
		DateTimeUtils.setCurrentMillisFixed(1902276000000L);
		// The try makes sure the finally block puts Joda back on system time even when an
		// assertion fails.
		try {
			TalentRecruitActivity fairs = open(R.id.btnRCZPH, TalentRecruitActivity.class);
			final ViewPager pager = (ViewPager) fairs.findViewById(R.id.viewpager);
			// The pager turns visible only once the fair data is in, and settle first advances the
			// looper a second to cover delayed posts.
			settle(() -> pager.getVisibility() == View.VISIBLE);
			// Twelve months at six cells per page give two pages, so two footer dots.
			assertEquals(2, ((LinearLayout) fairs.findViewById(R.id.llFoot)).getChildCount());
			// The latest fair is in May 2030: the pages run June 2029 - November and December - May 2030.
			View first = fragment(pager, 0).getView(), second = fragment(pager, 1).getView();
			assertEquals("6月 7月 8月 9月 10月 11月", months(first));
			assertEquals("12月 1月 2月 3月 4月 5月", months(second));
			assertEquals(color(R.drawable.t_month_blue), ((ColorDrawable) second.findViewById(R.id.monthLayout1).getBackground()).getColor());

			// On page 1 the cells run 12月 1月 2月 3月 4月 5月, so the fifth cell is 4月. It turns blue,
			// its left neighbour 3月 takes t_month_grey_right and its right neighbour 5月
			// t_month_grey_left_double.
			pager.setCurrentItem(1);
			second.findViewById(R.id.monthLayout5).performClick();
			assertEquals(color(R.drawable.t_month_blue), ((ColorDrawable) second.findViewById(R.id.monthLayout5).getBackground()).getColor());
			assertEquals(color(R.drawable.t_month_grey_right), ((ColorDrawable) second.findViewById(R.id.monthLayout4).getBackground()).getColor());
			assertEquals(color(R.drawable.t_month_grey_left_double), ((ColorDrawable) second.findViewById(R.id.monthLayout6).getBackground()).getColor());
			final ListView lv = (ListView) second.findViewById(R.id.lvRecruits);
			// This ListView has no header, unlike the pull-to-refresh lists, so its three fairs
			// sit at positions 0 to 2.
			settle(() -> lv.getCount() == 3);
			assertEquals("06日 4月综合人才招聘会", row(lv, 0, R.id.tv_date, R.id.tv_title));
			assertEquals("13日 4月IT人才专场", row(lv, 1, R.id.tv_date, R.id.tv_title));
			assertEquals("27日 4月金融人才专场", row(lv, 2, R.id.tv_date, R.id.tv_title));
			// Expected title colours in row order: the 06日 fair gets talent_recruitment_, the 13日
			// fair on the fixed day talent_recruitment_now, and the 27日 fair
			// talent_recruitment_now_.
			int[] colors = {R.color.talent_recruitment_, R.color.talent_recruitment_now, R.color.talent_recruitment_now_};
			for (int i = 0; i < 3; i++) {
				// getChildAt(i) matches position i only because all three rows are on screen with
				// position 0 first.
				assertEquals(fairs.getResources().getColor(colors[i]), ((TextView) lv.getChildAt(i).findViewById(R.id.tv_title)).getCurrentTextColor());
			}
			assertEquals(View.GONE, second.findViewById(R.id.imavNoDateView).getVisibility());

			// Position 1 is the 13日 fair, id 85, which its title and the lid in the loaded URL
			// confirm.
			lv.performItemClick(lv.getChildAt(1), 1, 0);
			TalentRecruitInfoActivity info = follow(fairs, TalentRecruitInfoActivity.class);
			assertEquals("4月IT人才专场", ((TextView) info.findViewById(R.id.tvTitle)).getText().toString());
			String url = shadowOf((WebView) info.findViewById(R.id.wvContent)).getLastLoadedUrl();
			assertEquals(NI.Talent_Api_TalentListdetail + "&lid=85", url);
			assertTrue(fetch(url).contains("2030-04-13"));

			// Leaving within the second before the pager shows.
			ActivityController<TalentRecruitActivity> left;
			// The second screen is built and set up inside a block synchronized on
			// StubServer.class, so it never overlaps other code holding that lock.
			synchronized (StubServer.class) {
				left = Robolectric.buildActivity(TalentRecruitActivity.class).setup();
			}
			final ViewPager leftPager = (ViewPager) left.get().findViewById(R.id.viewpager);
			// The wait is on the first page's month labels rather than on pager visibility,
			// because the screen is left before the pager shows.
			waitFor(() -> months(fragment(leftPager, 0).getView()).startsWith("6月"));
			// The screen is destroyed before the one-second idle, so any post still due in that
			// second runs after destroy, and an exception from it would fail the test.
			left.pause().stop().destroy();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		} finally {
			DateTimeUtils.setCurrentMillisSystem();
		}
	}

	@Test
	public void noticesAndNewsComeTenAtATimeAndAnItemOpensTheArticle() throws Exception {
		// The notices list lives in the fragment tagged notice, and its PullToRefreshListView is
		// kept so it can be pulled.
		WorksInforActivity works = open(R.id.btnZCZX, WorksInforActivity.class);
		final PullToRefreshListView notices = (PullToRefreshListView) works.getSupportFragmentManager().findFragmentByTag("notice")
				.getView().findViewById(R.id.lv_news);
		final ListView lv = notices.getRefreshableView();
		// Eleven children are the header plus a first page of ten notices, newest first, so
		// position 1 is issue 11.
		settle(() -> lv.getCount() == 11);
		assertEquals("人才公告第11期 2014-05-31", row(lv, 1, R.id.tv_news, R.id.tvDate));
		// A pull of -1 is the pull-up for the next page. Only issue 1 is left, so the count
		// becomes 12, and the next pull-up only toasts.
		pull(notices, -1);
		settle(() -> lv.getCount() == 12);
		assertEquals("人才公告第1期 2014-05-01", row(lv, 11, R.id.tv_news, R.id.tvDate));
		pull(notices, -1);
		assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());

		((RadioGroup) works.findViewById(R.id.rg_tab)).check(R.id.rg_news);
		// The idle runs the fragment switch caused by the tab check before the news fragment is
		// looked up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		final ListView news = ((PullToRefreshListView) works.getSupportFragmentManager().findFragmentByTag("news").getView()
				.findViewById(R.id.lv_news)).getRefreshableView();
		settle(() -> news.getCount() == 11);
		assertTrue(works.getSupportFragmentManager().findFragmentByTag("notice").isHidden());
		// Position 1 is the first news item under the header: issue 11, whose id 122 ends the
		// loaded URL.
		news.performItemClick(news.getChildAt(1), 1, 0);
		WorksInfoItemInfo item = follow(works, WorksInfoItemInfo.class);
		assertEquals("资讯", titleOf(item));
		assertEquals("职场资讯第11期", ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("2014-05-31", ((TextView) item.findViewById(R.id.tvDate)).getText().toString());
		String url = shadowOf((WebView) item.findViewById(R.id.wvContent)).getLastLoadedUrl();
		assertEquals(NI.Talent_Api_Announcementdetail + "&newsid=122", url);
		assertTrue(fetch(url).contains("第11期职场资讯正文。"));
	}

	@Test
	public void eachServiceCategoryListsItsArticlesAndAnArticleOpens() throws Exception {
		TalentServerActivity server = open(R.id.btnRCFW, TalentServerActivity.class);
		RadioGroup tabs = (RadioGroup) server.findViewById(R.id.rg_tab1);
		// articles looks the fragment up again on every poll. Eleven is the header plus ten
		// open-course articles.
		settle(() -> articles(server, "gongkaike").getCount() == 11);
		assertEquals("公开课程第11讲", row(articles(server, "gongkaike"), 1, R.id.tv_news));
		// The inner list's parent is the PullToRefreshListView itself, so the pull reaches the
		// widget that pages.
		pull((PullToRefreshListView) articles(server, "gongkaike").getParent(), -1);
		settle(() -> articles(server, "gongkaike").getCount() == 12);

		tabs.check(R.id.rg_rcpc);
		settle(() -> articles(server, "rcpc").getCount() == 3);
		assertEquals("人才评测第2讲", row(articles(server, "rcpc"), 1, R.id.tv_news));
		// Back on the first tab, the category picked there shows again.
		tabs.check(R.id.rg_rcpx);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.getSupportFragmentManager().findFragmentByTag("rcpc").isHidden());
		// Switching tabs hides the fragment left behind and shows the one returned to, so rcpc is
		// hidden and gongkaike visible again.
		assertTrue(!server.getSupportFragmentManager().findFragmentByTag("gongkaike").isHidden());

		pick(server, R.id.tvPop2);
		// Picking a drop-down item renames the first tab to that category, with a leading
		// full-width space, and adds the zyzg fragment.
		assertEquals("　职业资格", ((TextView) server.findViewById(R.id.rg_rcpx)).getText().toString());
		settle(() -> articles(server, "zyzg").getCount() == 3);
		assertEquals("职业资格第2讲", row(articles(server, "zyzg"), 1, R.id.tv_news));

		tabs.check(R.id.rg_zygh);
		settle(() -> articles(server, "zygh").getCount() == 3);
		ListView lv = articles(server, "zygh");
		// Articles run newest first, so position 2 under the header is 第1讲, id 416.
		lv.performItemClick(lv.getChildAt(2), 2, 0);
		WorksInfoItemInfo item = follow(server, WorksInfoItemInfo.class);
		assertEquals("职业规划", titleOf(item));
		assertEquals("职业规划第1讲", ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
		String url = shadowOf((WebView) item.findViewById(R.id.wvContent)).getLastLoadedUrl();
		assertEquals(NI.TalentService_api_SelectServiceContent + "&lid=416", url);
		assertTrue(fetch(url).contains("职业规划第1讲的内容。"));
	}

	@Test
	public void trainingInstitutionsShowAsLogoPagesThatDoNotOpen() throws Exception {
		TalentServerActivity server = open(R.id.btnRCFW, TalentServerActivity.class);
		pick(server, R.id.tvPop3);
		assertEquals("　培训机构", ((TextView) server.findViewById(R.id.rg_rcpx)).getText().toString());
		final View px = server.getSupportFragmentManager().findFragmentByTag("pxjg").getView();
		final ViewPager pager = (ViewPager) px.findViewById(R.id.pager);
		// The adapter is checked for null first because it may not be set yet when polling starts.
		settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
		assertEquals(1, ((LinearLayout) px.findViewById(R.id.llFoot)).getChildCount());
		ViewGroup row1 = (ViewGroup) pager.getChildAt(0).findViewById(R.id.ll1);
		// Three institutions fill exactly the first row's three slots, so the second row gets no
		// children.
		assertEquals(View.VISIBLE, row1.getChildAt(2).getVisibility());
		assertEquals(0, ((ViewGroup) pager.getChildAt(0).findViewById(R.id.ll2)).getChildCount());
		waitFor(() -> logosLoaded("px1", "px2", "px3"));
		row1.getChildAt(0).performClick();
		// Unlike a hot-company logo, an institution logo starts no activity.
		assertNull(next(server));
	}

	// ---- helpers

	/** Lets delayed posts run, waits for the condition, then lets the views lay out. */
	private static void settle(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// One second of looper time lets posts delayed by up to a second run before polling
		// starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(condition);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Picks an item of the 人才培训 tab's drop-down. */
	private static void pick(TalentServerActivity server, int item) {
		server.onWindowFocusChanged(true);
		server.findViewById(R.id.rg_rcpx).performClick();
		// The drop-down is taken as the latest popup window Robolectric recorded, so the tab click
		// before it must have shown one.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(item).performClick();
		// Picking an item must dismiss the drop-down. The idle then runs the fragment change it
		// causes.
		assertTrue(!popup.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView articles(TalentServerActivity server, String tag) {
		// If no fragment with this tag has been added, the lookup gives null and getView throws,
		// so call this only after its tab or drop-down item is chosen.
		Fragment f = server.getSupportFragmentManager().findFragmentByTag(tag);
		return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_talent_server)).getRefreshableView();
	}

	private static Fragment fragment(ViewPager pager, int i) {
		// Only for the fair pager: any adapter other than RecruitFragAdapter fails the cast.
		return ((RecruitFragAdapter) pager.getAdapter()).getItem(i);
	}

	/** The texts of the given views in a list row, joined by spaces. */
	private static String row(ListView lv, int position, int... ids) {
		lv.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		// ListView keeps children only for visible rows, so the child index is the position minus
		// the first visible one. Position 11 with 8 first visible is child 3.
		View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(s.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** The month labels of a fair page's six cells. */
	private static String months(View page) {
		int[] ids = {R.id.monthLayout1, R.id.monthLayout2, R.id.monthLayout3, R.id.monthLayout4, R.id.monthLayout5, R.id.monthLayout6};
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// Each cell's first child is a group whose first TextView holds the month label.
			ViewGroup texts = (ViewGroup) ((ViewGroup) page.findViewById(id)).getChildAt(0);
			s.append(s.length() > 0 ? " " : "").append(((TextView) texts.getChildAt(0)).getText());
		}
		return s.toString();
	}

	private static String titleOf(Activity a) {
		TitleLayout title = (TitleLayout) a.findViewById(R.id.title);
		// The title is the first TextView child of the TitleLayout. Null means there is none.
		for (int i = 0; i < title.getChildCount(); i++) {
			if (title.getChildAt(i) instanceof TextView) return ((TextView) title.getChildAt(i)).getText().toString();
		}
		return null;
	}

	private static int color(int drawable) {
		// The month drawables are ColorDrawables, so their colour compares directly with a cell
		// background; any other drawable type fails the cast.
		return ((ColorDrawable) RuntimeEnvironment.getApplication().getResources().getDrawable(drawable)).getColor();
	}

	/** True when the image cache holds the server's pictures of these names. */
	private static boolean logosLoaded(String... names) {
		// All cache keys are joined into one string and searched for each image path, so the rest
		// of a key such as the host does not matter. One missing name makes the result false.
		String keys = ImageLoader.getInstance().getMemoryCache().keys().toString();
		for (String n : names) {
			if (!keys.contains("/img/" + n + ".png")) return false;
		}
		return true;
	}
}
