/*
 * Tests the policy-and-regulation screens, opened from the home page, against a PlatformServer
 * with the current city set to 411600 before each test. Lists load ten rows per page and add the
 * next page when the list is scrolled to its end, where a footer row sits. Rows are read through
 * the wrapped adapter by their F001 number and compared with ranges built by expected. A tapped
 * row passes its number to the detail screen, which loads a page URL derived from it.
 */
package com.torsatra.ccpspt_android.window.policyRegulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.HomeActivity;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 政策法规：首页入口、按类型分页列表、按关键字分页查询、详细页。
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyRegulationTest {
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
		SystemConstent.CITY_CODE = "411600";
		// Resetting the toast record lets the last-page check see only toasts raised in this test.
		ShadowToast.reset();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 首页进入政策法规菜单 */
	private static PolicyRegulationActivity openMenu() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.zcfg_onClick(null);
		return Robolectric.buildActivity(PolicyRegulationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** 列表中各行的编号(F001)，不含“加载更多” */
	@SuppressWarnings("unchecked")
	private static List<String> numbers(ListView list) {
		List<String> numbers = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		if (adapter != null) {
			// The footer makes the ListView wrap its adapter, so unwrapping counts data rows only.
			// If no adapter is set yet, the result is an empty list.
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				numbers.add(((Map<String, Object>) adapter.getItem(i)).get("F001").toString());
			}
		}
		return numbers;
	}

	/** 像用户一样滑过列表的末尾，停下时最后看见的一项是列表脚 */
	private static void scrollToTheEnd(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		// The scroll distance runs far past the end. Idling for a second lets the 300 ms scroll
		// finish, so the list settles at its end with the footer as the last item seen.
		list.smoothScrollBy(100000, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void waitForRows(ListView list, int count) throws Exception {
		Host.waitFor(() -> numbers(list).size() == count);
	}

	private static List<String> expected(String prefix, int from, int to) {
		List<String> numbers = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			// %03d pads to three digits: prefix ZC411600 with i = 7 gives ZC411600007.
			numbers.add(String.format("%s%03d", prefix, i));
		}
		return numbers;
	}

	@Test
	public void categoryListShowsItsTitleAndPagesWithoutRepeats() throws Exception {
		PolicyRegulationActivity menu = openMenu();
		menu.ylbx_onClick(null);
		Intent open = shadowOf(menu).getNextStartedActivity();
		PolicyRegulationListActivity screen = Robolectric.buildActivity(PolicyRegulationListActivity.class, open).setup().get();
		assertEquals("养老保险", ((TextView) screen.findViewById(R.id.title_prl_pr)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.czfglb_listview);
		waitForRows(list, 10);
		assertEquals(expected("ZC411600", 1, 10), numbers(list));

		scrollToTheEnd(list);
		// One scroll past ten rows loads the final three; a second scroll finds nothing more and
		// raises the last-page toast.
		waitForRows(list, 13);
		assertEquals(expected("ZC411600", 1, 13), numbers(list));
		scrollToTheEnd(list);
		assertEquals("已经是最后一页数据了！", ShadowToast.getTextOfLatestToast());
		tapTheFooter(screen, list);
	}

	/** 点列表脚（“加载更多”）：它不是一条政策，不打开详细页 */
	private static void tapTheFooter(Activity screen, ListView list) {
		shadowOf(list).populateItems();
		// The footer is the last position, count − 1, and tapping it must open no detail page.
		shadowOf(list).performItemClick(list.getCount() - 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void searchPagesTheCurrentCityAndStartsOverForEachSearch() throws Exception {
		// 登录城市与当前城市(411600)不同：每一页都取当前城市的
		SystemConstent.CITY_CODE = "410500";
		PolicyRegulationActivity menu = openMenu();
		menu.search_onClick(null);
		PolicyRegulationSearchActivity screen = Robolectric
				.buildActivity(PolicyRegulationSearchActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		EditText words = (EditText) screen.findViewById(R.id.searchContent_et_prs_pr);
		ListView list = (ListView) screen.findViewById(R.id.czfglb_listview);

		searchAndPage(screen, "养老");
		assertEquals(expected("ZC411600", 1, 13), numbers(list));

		words.setText("医疗");
		screen.search_onClick(null);
		waitForRows(list, 3);
		// A new keyword replaces the rows instead of appending to them: 医疗 gives the three rows 14
		// to 16.
		assertEquals(expected("ZC411600", 14, 16), numbers(list));

		searchAndPage(screen, "养老");
		// Searching 养老 again yields rows 1 to 13, not a continuation from an earlier page, so each
		// search restarts paging.
		assertEquals(expected("ZC411600", 1, 13), numbers(list));
		tapTheFooter(screen, list);
	}

	/** 搜索 words：第一页 10 行，滚到底再加载 3 行 */
	private static void searchAndPage(PolicyRegulationSearchActivity screen, String words) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.czfglb_listview);
		((EditText) screen.findViewById(R.id.searchContent_et_prs_pr)).setText(words);
		screen.search_onClick(null);
		waitForRows(list, 10);
		scrollToTheEnd(list);
		waitForRows(list, 13);
	}

	@Test
	public void clickedPolicyOpensItsPage() throws Exception {
		PolicyRegulationActivity menu = openMenu();
		menu.gsbx_onClick(null);
		PolicyRegulationListActivity screen = Robolectric
				.buildActivity(PolicyRegulationListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.czfglb_listview);
		waitForRows(list, 2);
		shadowOf(list).populateItems();
		// Position 1 is the second row, whose number is passed to the detail screen as the zcfgbh
		// extra.
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals("ZC411600019", open.getStringExtra("zcfgbh"));

		final WebView page = (WebView) Robolectric.buildActivity(PolicyRegulationDetailsInfoActivity.class, open).setup().get()
				.findViewById(R.id.webview_d_prl_pr);
		Host.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		// The detail URL is SYS_PAGE_NETWORK_PATH followed by /policy/, the number and .html.
		assertEquals(SystemConstent.SYS_PAGE_NETWORK_PATH + "/policy/ZC411600019.html", shadowOf(page).getLastLoadedUrl());
	}
}
