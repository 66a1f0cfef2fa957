/*
 * Drives the service-agency screens under Robolectric against a local PlatformServer that each
 * test starts and stops. The tests walk from the welcome and home screens through city choice, the
 * five agency lists and their detail pages, to the call, map and nearby intents. No screen is
 * launched by the framework. A control is found by its visible text and clicked, the intent it
 * started is checked against the expected class, and the test then builds that activity from the
 * intent itself. Lists and pages load asynchronously, so every check first waits through
 * Host.waitFor for a new adapter, a row count, a finish or a toast. The city statics in
 * SystemConstent are shared state: some tests set them before navigating, and city picks overwrite
 * them.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.HomeActivity;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.WelcomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 服务机构：城市选择，五类机构的列表与详细，拨打电话，地图与附近查询；区域筛选与分页到最后一页。
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAgenciesTest {
	/**
	 * Fresh fake backend for each test; records() on it also supplies the expected agency fields,
	 * so assertions follow the fixture data.
	 */
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		// The server must be running before pointApp aims the app at it; signOut then resets the
		// sign-in state that the screens read.
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
	}

	@After
	public void stopServer() {
		// Stopped after every test so the next @Before can start a new one.
		server.stop();
	}

	@Test
	public void cityIsPickedFromTheHotCitiesOrTheProvinces() throws Exception {
		// setup() takes the hub through create, start and resume; the controller is kept so the
		// hub can later be paused and resumed to redraw the returned city.
		ActivityController<ServiceAgenciesActivity> hubController = Robolectric.buildActivity(ServiceAgenciesActivity.class,
				startedBy(home(), "服务机构", ServiceAgenciesActivity.class)).setup();
		ServiceAgenciesActivity hub = hubController.get();
		// With the starting city the entrusted-agency entry is absent from the hub; after picking
		// the city coded 410300 it appears.
		assertTrue(Host.screen(hub).contains("[周口市]"));
		assertFalse(Host.screen(hub).contains("[委托经办机构]"));

		// 热门城市：结果带回服务机构页
		CityActivity hot = open(hub, "周口市", CityActivity.class);
		// The hub opened the picker for a result, and the recorded request is kept so the result
		// can be handed back with the same intent and code.
		ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
		assertEquals(1000, asked.requestCode);
		// Tapping a hot city finishes the picker with result code 1001 and puts the city code both
		// into the result intent and into the SystemConstent static.
		click(hot, "洛阳市");
		assertTrue(hot.isFinishing());
		assertEquals(1001, shadowOf(hot).getResultCode());
		assertEquals("410300", shadowOf(hot).getResultIntent().getStringExtra("cityCode"));
		assertEquals("410300", SystemConstent.CURRENT_CITY_CODE);
		// The picker's result is passed to the hub by hand through receiveResult, and the
		// pause/resume cycle then makes the hub redraw with the new city.
		shadowOf(hub).receiveResult(asked.intent, shadowOf(hot).getResultCode(), shadowOf(hot).getResultIntent());
		hubController.pause().resume();
		assertTrue(Host.screen(hub).contains("[洛阳市]"));
		assertTrue(Host.screen(hub).contains("[委托经办机构]"));

		// 按省份：省 → 市，再开一个服务机构页
		CityActivity provinces = open(hub, "洛阳市", CityActivity.class);
		// Province rows are matched on their F003 value; null as the old adapter means any loaded
		// adapter ends the wait.
		tapRow(loaded(provinces, R.id.city_listview, null), "F003", "河南省");
		City1Activity cities = next(provinces, City1Activity.class);
		assertTrue(Host.screen(cities).contains("[河南省]"));
		tapRow(loaded(cities, R.id.city1_listview, null), "F003", "安阳市");
		// Picking a city from the province path sets the code and area-number statics directly and
		// starts a fresh hub, rather than returning a result.
		assertEquals("410500", SystemConstent.CURRENT_CITY_CODE);
		assertEquals("0372", SystemConstent.CURRENT_CITY_AREA_NUMBER);
		ServiceAgenciesActivity again = next(cities, ServiceAgenciesActivity.class);
		assertTrue(Host.screen(again).contains("[安阳市]"));
		assertFalse(Host.screen(again).contains("[委托经办机构]"));
	}


	@Test
	public void designatedPharmaciesOfTheCityAndOneWithItsPage() throws Exception {
		// ids("03", 1, 5) is 030001 to 030005, so the pharmacy list's first page holds five rows
		// and the last of them is opened.
		findAgency("定点药店", DesignatedPharmacyActivity.class, R.id.ddyd_listview, DetailsDpActivity.class,
				ids("03", 1, 5), "030005");
	}

	@Test
	public void contractedBanksOfTheCityAndOneWithItsPage() throws Exception {
		// Set before home(), since the hub and the list read the current city when they load.
		SystemConstent.CURRENT_CITY_CODE = "410500";
		SystemConstent.CURRENT_CITY_NAME = "安阳市";
		findAgency("签约银行", SignUpBankActivity.class, R.id.qyyh_listview, DetailsSubActivity.class,
				ids("04", 8, 9), "040009");
	}

	@Test
	public void entrustedAgenciesOfLuoyangAndOneWithItsPage() throws Exception {
		SystemConstent.CURRENT_CITY_CODE = "410300";
		SystemConstent.CURRENT_CITY_NAME = "洛阳市";
		findAgency("委托经办机构", EntrustedAgencyActivity.class, R.id.wtjg_listview, DetailsEaActivity.class,
				ids("05", 1, 10), "050007");
	}

	@Test
	public void designatedHospitalsOfTheCityAndCallingOne() throws Exception {
		Activity details = findAgency("定点医院", FixedPointHospitalActivity.class, R.id.ddyy_listview,
				DetailsFphActivity.class, ids("02", 1, 6), "020002");
		// The call button starts ACTION_CALL with a tel: URI built from the phone stored for
		// agency 020002.
		click(details, "拨打");
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + agency("020002").get("phone"), call.getDataString());
	}

	@Test
	public void socialInsuranceOfficesOfTheCityAndOneOnTheMap() throws Exception {
		Activity details = findAgency("社保经办机构", SocialInsuranceAgenciesActivity.class, R.id.jbjg_listview,
				DetailsSiaActivity.class, ids("01", 1, 10), "010002");
		// The map screen receives the agency name as searchContent, starts a geo: ACTION_VIEW
		// search with the URI-encoded name, and finishes itself.
		LocationSearchActivity map = open(details, "地图", LocationSearchActivity.class);
		assertEquals("周口市医疗保险中心", map.getIntent().getStringExtra("searchContent"));
		Intent view = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("geo:0,0?q=" + Uri.encode("周口市医疗保险中心"), view.getDataString());
		assertTrue(map.isFinishing());
	}

	@Test
	public void nearbySearchesTheKindAroundTheCurrentPosition() throws Exception {
		DesignatedPharmacyActivity pharmacies = next(home(), "服务机构", ServiceAgenciesActivity.class, "定点药店",
				DesignatedPharmacyActivity.class);
		// These properties supply the position the nearby screen uses; they are cleared in finally
		// so no later test sees them.
		System.setProperty("location.province", "河南省");
		System.setProperty("location.city", "周口市");
		System.setProperty("location.district", "川汇区");
		try {
			final NearbyAreaSearchActivity nearby = open(pharmacies, "附近", NearbyAreaSearchActivity.class);
			assertEquals("药店", nearby.getIntent().getStringExtra("searchContent"));
			// The position is resolved asynchronously, and the screen finishes after starting the
			// search, so the wait comes first. The query is city plus district, a space, then the
			// kind; the province is not part of it.
			Host.waitFor(() -> nearby.isFinishing());
			assertEquals("geo:0,0?q=" + Uri.encode("周口市川汇区 药店"), shadowOf(nearby).getNextStartedActivity().getDataString());
		} finally {
			System.clearProperty("location.province");
			System.clearProperty("location.city");
			System.clearProperty("location.district");
		}
	}

	/** 委托经办：全市 23 个分三页滚到最后一页；选西工区后只列它的 12 个，分页从第一页重新开始。 */
	@Test
	public void districtPickFiltersTheListAndPagingReachesTheLastPage() throws Exception {
		SystemConstent.CURRENT_CITY_CODE = "410300";
		SystemConstent.CURRENT_CITY_NAME = "洛阳市";
		EntrustedAgencyActivity screen = next(home(), "服务机构", ServiceAgenciesActivity.class, "委托经办机构",
				EntrustedAgencyActivity.class);
		// The city has 23 agencies in pages of ten, so scrolling gives 10, 20 and then 23 rows,
		// and a fourth scroll only brings the last-page toast.
		ListView list = loaded(screen, R.id.wtjg_listview, null);
		assertEquals(ids("05", 1, 10), shown(list));
		assertTrue(scrollToEnd(screen, list));
		assertEquals(ids("05", 1, 20), shown(list));
		assertTrue(scrollToEnd(screen, list));
		assertEquals(ids("05", 1, 23), shown(list));
		assertFalse(scrollToEnd(screen, list));
		assertEquals(23, list.getAdapter().getCount());

		// The whole-city adapter is kept so loaded() can wait until the filtered adapter replaces
		// it.
		ListAdapter cityRows = list.getAdapter();
		click(screen, "区域：");
		// The district picker is a PopupWindow, not an activity, so its list is taken from the
		// latest popup that the application shadow recorded.
		ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.area_listview);
		Host.waitFor(() -> areas.getChildCount() > 0);
		tapRow(areas, "F003", "西工区");
		// After the district pick, paging restarts at page one: 10 rows, then 12, then nothing
		// more.
		list = loaded(screen, R.id.wtjg_listview, cityRows);
		assertEquals(ids("05", 1, 10), shown(list));
		assertTrue(scrollToEnd(screen, list));
		assertEquals(ids("05", 1, 12), shown(list));
		assertFalse(scrollToEnd(screen, list));
	}

	/** 从程序启动（欢迎页取得各地址）到首页；首页是标签页，由宿主（测试）启动 */
	private static HomeActivity home() throws Exception {
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Host.waitFor(() -> welcome.isFinishing());
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/**
	 * 首页 → 服务机构 → entry 的列表：第一页为 firstPage；点 id 一行，详细页显示它的名称、地址、电话和页面
	 */
	private Activity findAgency(String entry, Class<? extends Activity> listType, int listId,
			Class<? extends Activity> detailsType, List<String> firstPage, String id) throws Exception {
		Activity screen = next(home(), "服务机构", ServiceAgenciesActivity.class, entry, listType);
		assertTrue(Host.screen(screen).contains("[" + SystemConstent.CURRENT_CITY_NAME + "]"));
		ListView list = loaded(screen, listId, null);
		assertEquals(firstPage, shown(list));
		tapRow(list, "F001", id);
		final Activity details = next(screen, detailsType);
		Map<String, String> a = agency(id);
		// The name appears only once the details have loaded, so it is waited for; the address and
		// phone are then checked at once.
		Host.waitFor(() -> Host.screen(details).contains("[" + a.get("name") + "]"));
		assertTrue(Host.screen(details).contains("[" + a.get("address") + "]"));
		assertTrue(Host.screen(details).contains("[" + a.get("phone") + "]"));
		// For example, id 030005 gives SYS_PAGE_NETWORK_PATH + "/agency/030005.html". Fetching
		// that URL from the server must return HTML that contains the agency name.
		String url = shadowOf(webView(details.getWindow().getDecorView())).getLastLoadedUrl();
		assertEquals(SystemConstent.SYS_PAGE_NETWORK_PATH + "/agency/" + id + ".html", url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(a.get("name")));
		}
		return details;
	}

	private Map<String, String> agency(String id) {
		// Looks up the server's agencies table by its id column.
		return server.records().find("agencies", "id", id);
	}

	/** 编号 type + 0001 形式的 from..to */
	private static List<String> ids(String type, int from, int to) {
		List<String> ids = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			// %04d zero-pads, so ids("05", 1, 3) is [050001, 050002, 050003]; from greater than to
			// gives an empty list.
			ids.add(String.format("%s%04d", type, i));
		}
		return ids;
	}

	/** 列表各行的机构编号（F001） */
	private static List<String> shown(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row item is a map. String.valueOf turns a missing F001 into "null" instead of
			// throwing.
			ids.add(String.valueOf(((Map<?, ?>) list.getAdapter().getItem(i)).get("F001")));
		}
		return ids;
	}

	/** 等列表 listId 有了新的数据（适配器不再是 old） */
	private static ListView loaded(Activity screen, int listId, final ListAdapter old) throws Exception {
		final ListView list = (ListView) screen.findViewById(listId);
		// The wait ends on any adapter when old is null, or only on a replacement when the earlier
		// adapter is passed, as after a filter reloads the list.
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
		return list;
	}

	/** 点列表中 key 为 value 的一行 */
	private static void tapRow(ListView list, String key, String value) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (value.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get(key))) {
				// A fresh row view is built for the click, and both position and id are i.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		// Reached only when no row matched, which fails the test and names the key and value.
		throw new AssertionError("no row " + key + "=" + value);
	}

	/** 滚到列表末行停下：画面加载了下一页为 true，提示已是最后一页为 false */
	private static boolean scrollToEnd(AbsListView.OnScrollListener screen, final ListView list) throws Exception {
		// The screen itself is the scroll listener. The row count before scrolling is the baseline
		// that tells a new page apart from the last-page toast.
		final int count = list.getAdapter().getCount();
		list.setSelection(count - 1);
		Host.waitFor(() -> list.getLastVisiblePosition() == count - 1);
		// Clearing old toasts stops an earlier last-page toast from ending this wait.
		ShadowToast.reset();
		// The idle event is sent to the listener directly once the last row is visible, which is
		// the moment a next page is requested.
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Host.waitFor(() -> list.getAdapter().getCount() > count || ShadowToast.showedToast("已经是最后一页数据了！"));
		return list.getAdapter().getCount() > count;
	}

	/** from 上点 text 后启动的画面（类为 type），由宿主启动 */
	private static <T extends Activity> T open(Activity from, String text, Class<T> type) {
		// The target is built from the intent the click started; peek leaves that intent queued on
		// from.
		return Robolectric.buildActivity(type, startedBy(from, text, type)).setup().get();
	}

	/** 先后点 text1、text2 经过 type1 到 type2 */
	private static <T extends Activity> T next(Activity from, String text1, Class<? extends Activity> type1, String text2,
			Class<T> type2) {
		// The middle screen is fully set up before the second text is searched on it.
		return open(open(from, text1, type1), text2, type2);
	}

	private static Intent startedBy(Activity from, String text, Class<? extends Activity> type) {
		click(from, text);
		Intent intent = shadowOf(from).peekNextStartedActivity();
		// Fails at once if the click started a different screen than the one expected.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** from 启动的下一个画面（类为 type），由宿主启动 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Unlike startedBy, this takes the intent off from's queue.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 点画面上显示 text 的控件，由它或它可点的上级接收（布局中的 android:onClick） */
	private static void click(Activity screen, String text) {
		View v = find(screen.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on " + Host.screen(screen));
		}
		// Labels are often non-clickable TextViews inside a clickable layout, so the click climbs
		// to the nearest clickable ancestor.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		// performClick returns true only when a handler took the click, so an unwired view fails
		// here.
		assertTrue(v.performClick());
	}

	private static View find(View view, String text) {
		// Hidden or gone views are skipped with their whole subtrees, so text on an inactive panel
		// is never matched.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly. The search is depth-first, and the first hit in child
		// order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static WebView webView(View view) {
		// Depth-first search of the details view tree for the first WebView; returns null when
		// there is none.
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
