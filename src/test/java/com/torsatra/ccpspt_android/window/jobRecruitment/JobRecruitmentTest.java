/*
 * End-to-end tests of the job screens. Each test starts a PlatformServer, points the app at it,
 * signs out, and sets SystemConstent to one logged-in user in one city; it then drives real
 * activities under Robolectric. Lists fill only after the server replies, so tests poll with
 * Host.waitFor before asserting. The static helpers build rows through the adapter, read texts by
 * view id, click items, report a scroll to the end to load the next page, and check which activity
 * was started. Some tests first add records to the server's tables to get enough data to page or
 * filter.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bairuitech.callcenter.HallActivity;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.window.serviceAgencies.LocationSearchActivity;
import com.torsatra.ccpspt_android_zk.HomeActivity;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 就业招聘：城市、招聘会、发布职位、投递、简历、职位匹配、在线面试、视频面试、招聘企业，经由真实的页面与替身服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class JobRecruitmentTest {
	private PlatformServer server;

	/**
	 * The SystemConstent fields are static and outlive a test, so they are reset here; the first
	 * test changes CURRENT_PROVINCE_CODE and depends on this reset for the tests that follow.
	 */
	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
		// zhangsan 登录，所在城市周口市
		SystemConstent.USER_ID = "1001";
		SystemConstent.USER_NUMBER = "411600000001";
		SystemConstent.CITY_CODE = "411600";
		SystemConstent.CURRENT_PROVINCE_NAME = "周口市";
		SystemConstent.CURRENT_PROVINCE_CODE = "411600";
		SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = "0394";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * setup() runs create, start and resume, so any loading started in those callbacks is already
	 * under way when this returns.
	 */
	private static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 等到列表有 n 行（或更多） */
	private static ListView list(final Activity activity, int id, final int n) throws Exception {
		final ListView lv = (ListView) activity.findViewById(id);
		Host.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= n);
		return lv;
	}

	/**
	 * Each call builds a fresh row view from the adapter instead of reading an on-screen child, so
	 * any position can be read even if it was never laid out.
	 */
	private static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 列表各行某个视图的文字 */
	private static List<String> column(ListView lv, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			texts.add(text(row(lv, i), id));
		}
		return texts;
	}

	private static void click(ListView lv, int position) {
		// Passes the built row and id 0 to the list's item click listener, just as a tap would.
		lv.performItemClick(row(lv, position), position, 0);
	}

	/** 滚到最后一行停下：加载下一页 */
	private static void scrollToEnd(AbsListView.OnScrollListener screen, ListView lv) {
		// Reports the whole list as visible (first 0, n visible, n total) and then the idle state,
		// the same calls a real scroll ends with. Screens that page on reaching the end load more
		// in response. The screen must implement OnScrollListener, as JobSearchActivity and
		// JobMatchListActivity do.
		int n = lv.getAdapter().getCount();
		screen.onScroll(lv, 0, n, n);
		screen.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static Intent started(Activity activity, Class<?> type) {
		// getNextStartedActivity removes the intent it returns, so successive calls check starts
		// in order. A start that is left unchecked shifts every later check.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Clicks the positive button of the latest dialog, which is the confirm step for delete and
	 * decline.
	 */
	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Arguments pair up as key then value; LinkedHashMap keeps them in that order. An odd count
	 * throws on the missing last value.
	 */
	private static Map<String, String> record(String... keysAndValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	@Test
	public void homeOpensJobsWhoseEntriesOpenTheirScreensAndAHotCityBecomesTheirCity() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.jyzp_onClick(null);
		JobRecruitmentActivity jobs = launch(JobRecruitmentActivity.class, started(home, JobRecruitmentActivity.class));
		jobs.zph_onClick(null);
		started(jobs, JobFairActivity.class);
		jobs.grqz_onClick(null);
		started(jobs, PersonalResumeActivity.class);
		jobs.zpqy_onClick(null);
		started(jobs, RecruitersActivity.class);
		jobs.gwss_onClick(null);
		started(jobs, JobSearchActivity.class);
		jobs.gwpp_onClick(null);
		started(jobs, JobMatchActivity.class);
		jobs.zxms_onClick(null);
		started(jobs, OnlineInterviewActivity.class);
		jobs.city_onClick_jr(null);
		CityActivity city = launch(CityActivity.class, started(jobs, CityActivity.class));
		assertTrue(column(list(city, R.id.city_listview, 1), R.id.cityname_tv_city).contains("河南省"));

		// Picking a hot city sets result 1001 and writes the province code into SystemConstent
		// before any result is delivered.
		city.remencity_1_2_onClick_city(null);
		assertEquals(1001, shadowOf(city).getResultCode());
		assertEquals("410100", SystemConstent.CURRENT_PROVINCE_CODE);
		// Robolectric does not pass results between activities, so the test hands the result to
		// the jobs screen with its pending request intent; the title then shows the chosen city.
		shadowOf(jobs).receiveResult(shadowOf(jobs).getNextStartedActivityForResult().intent, 1001,
				shadowOf(city).getResultIntent());
		assertEquals("郑州市", ((TextView) jobs.findViewById(R.id.city_tv_title_jr)).getText().toString());

		// 列表里选省：职位记在省内各区县
		jobs.city_onClick_jr(null);
		city = launch(CityActivity.class, started(jobs, CityActivity.class));
		ListView cities = list(city, R.id.city_listview, 1);
		// Tapping a province row starts a new jobs screen directly instead of returning a result.
		click(cities, column(cities, R.id.cityname_tv_city).indexOf("河南省"));
		JobRecruitmentActivity henan = launch(JobRecruitmentActivity.class, started(city, JobRecruitmentActivity.class));
		henan.gwss_onClick(null);
		ListView lv = list(launch(JobSearchActivity.class, started(henan, JobSearchActivity.class)), R.id.gwss_listview, 10);
		assertEquals("周口市川汇区", text(row(lv, 0), R.id.address_zw));
	}

	@Test
	public void fairsByMonthAndDistrictThenAFairItsPageAndItsMap() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar later = Calendar.getInstance();
		// Adds one fair today and one two months later in the same county. Only the first falls in
		// the current month, so the month filter must drop 1902 and keep 1901.
		later.add(Calendar.MONTH, 2);
		String today = day.format(Calendar.getInstance().getTime());
		List<Map<String, String>> fairs = server.records().table("jobFairs");
		fairs.add(record("zphbh", "1901", "name", "郸城县本月专场", "areaCode", "411625", "address", "郸城县人才市场",
				"startDate", today, "endDate", today, "hours", "09:00-12:00", "detail", "本月专场"));
		fairs.add(record("zphbh", "1902", "name", "郸城县两月后专场", "areaCode", "411625", "address", "郸城县人才市场",
				"startDate", day.format(later.getTime()), "endDate", day.format(later.getTime()), "hours", "09:00-12:00", "detail", "两月后"));

		JobFairActivity jf = launch(JobFairActivity.class, new Intent());
		ListView lv = list(jf, R.id.zph_listview, 6);
		assertTrue(column(lv, R.id.number_zph).containsAll(java.util.Arrays.asList("1001", "1901", "1902")));
		assertFalse(column(lv, R.id.number_zph).contains("1005"));

		// 本月
		jf.date_onClick(jf.findViewById(R.id.zph_listview));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click((ListView) popup.getContentView().findViewById(R.id.time_listview), 0);
		// The test waits for 1902 to disappear, because the old rows can still be shown just after
		// the click.
		Host.waitFor(() -> !column((ListView) jf.findViewById(R.id.zph_listview), R.id.number_zph).contains("1902"));
		lv = list(jf, R.id.zph_listview, 1);
		assertTrue(column(lv, R.id.number_zph).contains("1901"));

		// 郸城县
		jf.area_onClick(jf.findViewById(R.id.zph_listview));
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView areas = (ListView) popup.getContentView().findViewById(R.id.area_listview);
		click(areas, column(areas, R.id.area_name).indexOf("郸城县"));
		// The filters combine: 1902 is in the same county but stays out, so picking the county
		// keeps the month choice.
		Host.waitFor(() -> column((ListView) jf.findViewById(R.id.zph_listview), R.id.number_zph).equals(java.util.Arrays.asList("1901")));

		click(lv = list(jf, R.id.zph_listview, 1), 0);
		Intent details = started(jf, DetailsJfActivity.class);
		assertEquals("1901", details.getStringExtra("zphbh"));
		DetailsJfActivity d = launch(DetailsJfActivity.class, details);
		final TextView name = (TextView) d.findViewById(R.id.zph_name_tv_d_jf_jr);
		Host.waitFor(() -> name.getText().length() > 0);
		assertEquals("郸城县本月专场", name.getText().toString());
		// The time line is the start date and the hours, joined by a space.
		assertEquals(today + " 09:00-12:00", ((TextView) d.findViewById(R.id.time_iv_d_jf_jr)).getText().toString());
		// The detail web view loads a page built from SYS_PAGE_NETWORK_PATH and the fair number.
		assertEquals(SystemConstent.SYS_PAGE_NETWORK_PATH + "/jobfair/1901.html",
				shadowOf((WebView) d.findViewById(R.id.webview_d_jf_jr)).getLastLoadedUrl());

		d.location_onClick(null);
		// The map search starts with the fair name as its search text.
		assertEquals("郸城县本月专场", started(d, LocationSearchActivity.class).getStringExtra("searchContent"));
	}

	@Test
	public void postedJobsOfTheCityPageByPageThenAJobAndItsCompany() throws Exception {
		JobSearchActivity js = launch(JobSearchActivity.class, new Intent());
		ListView lv = list(js, R.id.gwss_listview, 10);
		// The first page has exactly 10 rows; scrolling to the end appends the next page, so row
		// 10 is the first row of page 2.
		assertEquals(10, lv.getAdapter().getCount());
		assertEquals("Java开发工程师", text(row(lv, 0), R.id.name_zw));
		assertEquals("周口市川汇区", text(row(lv, 0), R.id.address_zw));
		scrollToEnd(js, lv);
		list(js, R.id.gwss_listview, 11);
		assertEquals("焊工", text(row(lv, 10), R.id.name_zw));

		click(lv, 1);
		Intent job = started(js, DetailsJsActivity.class);
		// The detail intent carries the chosen row's zpqybh, zpzwbh and fbzwbh.
		assertEquals("3002", job.getStringExtra("zpqybh"));
		assertEquals("4002", job.getStringExtra("zpzwbh"));
		assertEquals("5002", job.getStringExtra("fbzwbh"));
		DetailsJsActivity d = launch(DetailsJsActivity.class, job);
		final TextView position = (TextView) d.findViewById(R.id.tv_gwmc);
		Host.waitFor(() -> position.getText().length() > 0);
		assertEquals("安卓开发工程师", position.getText().toString());
		assertEquals("3", ((TextView) d.findViewById(R.id.tv_zprs)).getText().toString());

		// gsjs_onClick shows the company part, which fills after its own reply, so the test waits
		// for it separately.
		d.gsjs_onClick(null);
		final TextView company = (TextView) d.findViewById(R.id.tv_gsmc_right);
		Host.waitFor(() -> company.getText().length() > 0);
		assertEquals("周口云帆网络科技有限公司", company.getText().toString());
		assertEquals("50-99人", ((TextView) d.findViewById(R.id.tv_gm_right)).getText().toString());

		d.sqzw_onClick(null);
		assertEquals("5002", started(d, PostAppliedActivity.class).getStringExtra("fbzwbh"));
	}

	@Test
	public void applyingWithAResumeIsRecordedOnceAndListedAmongMyApplications() throws Exception {
		Intent apply = new Intent().putExtra("zpqybh", "3001").putExtra("zpzwbh", "4001").putExtra("fbzwbh", "5001");
		PostAppliedActivity pa = launch(PostAppliedActivity.class, apply);
		ListView lv = list(pa, R.id.grjl_listview, 2);
		assertEquals("Java开发工程师", text(row(lv, 0), R.id.tv_jlmc));
		assertEquals("周口市 6000-8000元", text(row(lv, 0), R.id.tv_qwgzddjxs));

		// The first resume applies. The second resume sent to the same posting is refused, so the
		// server records one application per user and posting, whichever resume is used.
		row(lv, 0).findViewById(R.id.ll_ljsq).performClick();
		Host.waitFor(() -> "简历投递成功！".equals(ShadowToast.getTextOfLatestToast()));
		row(lv, 1).findViewById(R.id.ll_ljsq).performClick();
		Host.waitFor(() -> "您已申请过该职位！".equals(ShadowToast.getTextOfLatestToast()));

		PersonalResumeActivity pr = launch(PersonalResumeActivity.class, new Intent());
		list(pr, R.id.jlzx_listview, 2);
		pr.sqjl_onClick(null);
		ListView applied = list(pr, R.id.sqjl_listview, 3);
		assertEquals(3, applied.getAdapter().getCount());
		assertEquals("Java开发工程师", text(row(applied, 0), R.id.tv_gw));
		assertEquals("周口市华昌纺织有限公司", text(row(applied, 0), R.id.tv_gsmc));
	}

	@Test
	public void myResumesAreAtMostFiveAndDeletingOneMakesRoom() throws Exception {
		// Copies resume 100002 under three new numbers; with the two seeded resumes this makes
		// five. The copy constructor leaves the stored record unchanged by put.
		for (String no : new String[] { "100011", "100012", "100013" }) {
			Map<String, String> r = new LinkedHashMap<String, String>(server.records().find("resumes", "jlbh", "100002"));
			r.put("jlbh", no);
			server.records().table("resumes").add(r);
		}
		PersonalResumeActivity pr = launch(PersonalResumeActivity.class, new Intent());
		ListView lv = list(pr, R.id.jlzx_listview, 5);
		assertEquals("Java开发工程师", text(row(lv, 0), R.id.tv_jlmc));
		assertEquals("更新于 2026-11-20", text(row(lv, 0), R.id.tv_gxxj));
		assertEquals("草稿", text(row(lv, 1), R.id.tv_gxxj));
		// At five resumes, create is refused with a toast and no screen starts.
		pr.cjjl_onClick(null);
		assertEquals("一个人最多只能创建5份简历！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pr).getNextStartedActivity());

		row(lv, 1).findViewById(R.id.ll_delete).performClick();
		confirm();
		Host.waitFor(() -> server.records().find("resumes", "jlbh", "100002") == null);
		// 行在服务端答复删除成功后才移除
		Host.waitFor(() -> lv.getAdapter().getCount() == 4);
		// With four resumes left, create is allowed again and opens the create screen.
		pr.cjjl_onClick(null);
		started(pr, ResumeCreateActivity.class);
	}

	@Test
	public void jobMatchCountsMatchedJobsAndLoadsTheirLaterPages() throws Exception {
		// Adds nine postings so the first resume matches 12 jobs, which fill one page of 10 and a
		// second page of 2 after the end-of-list scroll.
		for (int i = 0; i < 9; i++) {
			server.records().table("postedJobs").add(record("fbzwbh", "59" + i, "zpzwbh", "49" + i, "zpqybh", "3002",
					"name", "软件测试工程师" + i, "category", "计算机软件", "salary", "5000元", "areaCode", "411602",
					"published", "2026-10-0" + (i + 1), "experience", "不限", "openings", "1", "type", "全职", "major", "不限",
					"summary", "", "detail", ""));
		}
		JobMatchActivity jm = launch(JobMatchActivity.class, new Intent());
		ListView lv = list(jm, R.id.zwpp_listview, 2);
		assertEquals("12", text(row(lv, 0), R.id.tv_ppsl));
		assertEquals("0", text(row(lv, 1), R.id.tv_ppsl));

		click(lv, 0);
		Intent matched = started(jm, JobMatchListActivity.class);
		assertEquals("100001", matched.getStringExtra("jlbh"));
		JobMatchListActivity jml = launch(JobMatchListActivity.class, matched);
		ListView jobs = list(jml, R.id.gwss_listview, 10);
		scrollToEnd(jml, jobs);
		list(jml, R.id.gwss_listview, 12);
		assertEquals(12, jobs.getAdapter().getCount());
		for (String name : column(jobs, R.id.name_zw)) {
			assertTrue(name, name.endsWith("工程师") || name.startsWith("软件测试工程师"));
		}
	}

	@Test
	public void aCancelledInterviewDropsFromTheList() throws Exception {
		OnlineInterviewActivity oi = launch(OnlineInterviewActivity.class, new Intent());
		ListView lv = list(oi, R.id.zxms_listview, 2);
		assertEquals("安卓开发工程师", text(row(lv, 0), R.id.tv_zwmc));
		assertEquals("周口市", text(row(lv, 0), R.id.tv_zwcs));

		row(lv, 0).findViewById(R.id.ll_jujue).performClick();
		confirm();
		// Declining sets the interview's state to "0" on the server instead of removing the
		// record.
		Host.waitFor(() -> "0".equals(server.records().find("interviews", "yymsbh", "8001").get("state")));
		// 行在服务端答复删除成功后才移除
		Host.waitFor(() -> lv.getAdapter().getCount() == 1);

		// A fresh screen loads again and shows only 8002, so interviews with state "0" are left
		// out of the list.
		OnlineInterviewActivity again = launch(OnlineInterviewActivity.class, new Intent());
		ListView left = list(again, R.id.zxms_listview, 1);
		Host.waitFor(() -> left.getAdapter().getCount() == 1);
		assertEquals("8002", text(row(left, 0), R.id.number_yymsbh));
	}

	@Test
	public void joiningAVideoInterviewOpensTheHallAndComesBack() throws Exception {
		ActivityController<OnlineInterviewActivity> controller = Robolectric.buildActivity(OnlineInterviewActivity.class).setup();
		OnlineInterviewActivity oi = controller.get();
		click(list(oi, R.id.zxms_listview, 2), 0);
		// The hall is not started at once by the click, so the test peeks until a start is queued
		// before taking it.
		Host.waitFor(() -> shadowOf(oi).peekNextStartedActivity() != null);
		Intent hall = started(oi, HallActivity.class);
		// The number 9002 and the company name reach the hall through the static TEMP_DATA fields,
		// not through intent extras.
		assertEquals("9002", SystemConstent.TEMP_DATA_1);
		assertEquals("周口云帆网络科技有限公司", SystemConstent.TEMP_DATA_2);

		HallActivity h = launch(HallActivity.class, hall);
		assertTrue(Host.screen(h), Host.screen(h).contains("周口云帆网络科技有限公司"));
		// Back in the hall starts the interview screen with INTENT 52; controller.newIntent
		// delivers that intent to the existing screen through onNewIntent.
		h.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		Intent back = started(h, OnlineInterviewActivity.class);
		assertEquals(52, back.getIntExtra("INTENT", 0));
		controller.newIntent(back);
	}

	@Test
	public void recruitersOfTheCityTheirJobsAndApplying() throws Exception {
		RecruitersActivity r = launch(RecruitersActivity.class, new Intent());
		ListView lv = list(r, R.id.zpqy_listview, 4);
		assertEquals(4, lv.getAdapter().getCount());
		int yunfan = column(lv, R.id.name_zpqy).indexOf("周口云帆网络科技有限公司");
		assertEquals("3", text(row(lv, yunfan), R.id.job_zpqy));

		click(lv, yunfan);
		// Tapping a company opens a second RecruitersActivity that lists that company's posted
		// jobs.
		RecruitersActivity jobs = launch(RecruitersActivity.class, started(r, RecruitersActivity.class));
		assertEquals("周口云帆网络科技有限公司", ((TextView) jobs.findViewById(R.id.zpqy_name_tv_job_r_jr)).getText().toString());
		ListView posted = list(jobs, R.id.zpqy_job_listview, 3);
		assertEquals("安卓开发工程师", text(row(posted, 0), R.id.name_gw));

		click(posted, 0);
		Intent job = started(jobs, DetailsRjActivity.class);
		assertEquals("3002", job.getStringExtra("zpqybh"));
		assertEquals("4002", job.getStringExtra("zpzwbh"));
		assertEquals("5002", job.getStringExtra("fbzwbh"));
		DetailsRjActivity d = launch(DetailsRjActivity.class, job);
		final TextView position = (TextView) d.findViewById(R.id.tv_gwmc);
		Host.waitFor(() -> position.getText().length() > 0);
		assertEquals("安卓开发工程师", position.getText().toString());
		d.gsjs_onClick(null);
		final TextView company = (TextView) d.findViewById(R.id.tv_gsmc_right);
		Host.waitFor(() -> company.getText().length() > 0);
		// The company part loads a web page built from SYS_PAGE_NETWORK_PATH and company number
		// 3002.
		assertEquals(SystemConstent.SYS_PAGE_NETWORK_PATH + "/enterprise/3002.html",
				shadowOf((WebView) d.findViewById(R.id.webview_right)).getLastLoadedUrl());

		d.sqzw_onClick(null);
		Intent apply = started(d, PostAppliedActivity.class);
		PostAppliedActivity pa = launch(PostAppliedActivity.class, apply);
		// Nothing is applied for earlier in this test, so the refusal comes from applications the
		// server already holds.
		row(list(pa, R.id.grjl_listview, 1), 0).findViewById(R.id.ll_ljsq).performClick();
		Host.waitFor(() -> "您已申请过该职位！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
