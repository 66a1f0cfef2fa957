/*
 * Checks the app's start path in Robolectric against a PlatformServer started for each test:
 * WelcomeActivity's routing to the introduction, main or update screen, auto login, the located
 * city, the city picker, message categories and counts, and the personal centre. startApp builds
 * WelcomeActivity, idles the main looper until it finishes, and returns the intent it started for
 * the test to inspect or build. State is shared through SystemConstent static fields and the app's
 * preferences file, which startServer reads but does not clear.
 */
package com.torsatra.ccpspt_android_zk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.torsatra.ccpspt_android.backgroundService.CssMessageService;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.window.message.MessageListActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 程序启动：欢迎页的路由、自动登录、首页城市、消息分类、消息服务、版本更新。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private PlatformServer server;
	/**
	 * The preferences file that autoLoginSetsTheUserAndTheUnreadCountOnTheBadge fills with the
	 * start flags and saved login before starting the app.
	 */
	private SharedPreferences sp;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
		sp = RuntimeEnvironment.getApplication().getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", 0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts WelcomeActivity and returns the screen it routes to. */
	private Intent startApp() throws Exception {
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The welcome screen finishes once it has routed, so waiting on isFinishing also covers
		// any start work it does first.
		Host.waitFor(() -> welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	private static void signIn(String userNumber) {
		SystemConstent.USER_NUMBER = userNumber;
		// DLZT is 1 for a signed-in user here; Host.signOut resets it to 0 before each test.
		SystemConstent.DLZT = "1";
	}

	@Test
	public void firstStartShowsTheIntroductionOnceThenMain() throws Exception {
		Intent next = startApp();
		assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
		IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, next).setup().get();
		intro.start_onClick(null);
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

		// A second start in the same test goes straight to MainActivity, showing that the first
		// run left a record that skips the introduction.
		assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
	}

	@Test
	public void startWithoutTheServerSaysTheStartFailed() throws Exception {
		// Stopped before the welcome screen is built, so its start request fails and the failure
		// toast is expected.
		server.stop();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Host.waitFor(() -> "初始化数据失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void offlineStartOpensTheNetworkSettingsAndStartsOnReturn() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the offline part.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the device look offline, which is expected to bring up the
		// dialog whose positive button opens the Wi-Fi settings.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> shadowOf(welcome.get()).peekNextStartedActivity() != null);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(welcome.get()).getNextStartedActivity().getAction());
		shadowOf(cm).setActiveNetworkInfo(network);
		// Walking the activity through pause, stop, restart, start and resume plays the return
		// from settings; with the network restored the screen is expected to continue its start
		// and route to the introduction.
		welcome.pause().stop().restart().start().resume();
		Host.waitFor(() -> welcome.get().isFinishing());
		assertEquals(IntroductionActivity.class.getName(), shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void locationFixSetsTheCurrentCityFromTheServer() throws Exception {
		// These properties are what LocationClient.start reports as the device's position, queued
		// on the main looper that Host.waitFor idles.
		System.setProperty("location.province", "河南省");
		System.setProperty("location.city", "安阳市");
		try {
			startApp();
			// The city code arrives only after the location report has been handled, so it is
			// polled before the other fields are checked.
			Host.waitFor(() -> "410500".equals(SystemConstent.CURRENT_CITY_CODE));
			assertEquals("安阳市", SystemConstent.CURRENT_CITY_NAME);
			assertEquals("410000", SystemConstent.CURRENT_PROVINCE_CODE);
			assertEquals("0372", SystemConstent.CURRENT_CITY_AREA_NUMBER);
		} finally {
			// Only location.city needs clearing: without it LocationClient reports nothing, so the
			// leftover province has no effect on later tests.
			System.clearProperty("location.city");
		}
	}

	@Test
	public void newerVersionOnServerOpensUpdateWhichDownloadsAndInstalls() throws Exception {
		// A versionCode of 55 in the server's system info is expected to route the start to
		// UpdateActivity.
		server.records().sysInfo().put("versionCode", "55");
		Intent next = startApp();
		assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());

		// Marked mounted before the update screen is built; the test then expects a non-empty
		// package file at the install intent's path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
		((ViewGroup) update.findViewById(R.id.immediatelyupdate_rl)).getChildAt(0).performClick();
		// The download finishes off the main thread, so the install intent is peeked until it
		// appears and only then taken.
		Host.waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void autoLoginSetsTheUserAndTheUnreadCountOnTheBadge() throws Exception {
		// The preferences turn the introduction off and hold a saved login, so the start is
		// expected to sign the user in before routing.
		sp.edit().putString("SHOW_INTRODUCTION_UI", "0").putString("ZDDL", "1")
				.putString("USERNAME", "zhangsan").putString("PASSWORD", "123456").commit();
		Intent next = startApp();
		assertEquals("411600000001", SystemConstent.USER_NUMBER);
		assertEquals("1", SystemConstent.DLZT);
		// The unread count arrives after the sign-in, so it is polled rather than asserted at
		// once.
		Host.waitFor(() -> SystemConstent.MESSAGE_TOTAL_NUMBER == 9);

		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		// The badge is found by walking the view tree rather than by id.
		BadgeView badge = findBadge(main.get().getWindow().getDecorView());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("9", badge.getText().toString());
		// Destroyed so the main screen's work does not outlast the test.
		main.destroy();
	}

	/**
	 * Searches depth first, returning the first BadgeView in child order, or null when the tree
	 * has none.
	 */
	private static BadgeView findBadge(View view) {
		if (view instanceof BadgeView) {
			return (BadgeView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				BadgeView badge = findBadge(((ViewGroup) view).getChildAt(i));
				if (badge != null) {
					return badge;
				}
			}
		}
		return null;
	}

	@Test
	public void homeCityTitleChangesAfterACityIsPicked() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TextView title = (TextView) home.findViewById(R.id.city_tv_title_home);
		// 周口市 is the default city name that Host.signOut sets.
		assertEquals("周口市", title.getText().toString());

		((View) title.getParent()).performClick();
		// The city picker is started for a result, so its intent is taken from the result queue
		// and the picked result is handed back through receiveResult as the system would.
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		CityActivity city = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
		((View) city.findViewById(R.id.remencity_1_3_tv_city).getParent()).performClick();
		shadowOf(home).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("洛阳市", title.getText().toString());
		assertEquals("410300", SystemConstent.CURRENT_CITY_CODE);
	}

	@Test
	public void messageTabListsTheCategoriesAndOpensOne() throws Exception {
		signIn("411600000001");
		SystemConstent.CITY_CODE = "411600";
		final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// The categories panel becomes visible only after the reply arrives.
		Host.waitFor(() -> messages.findViewById(R.id.fwzx_rl_msg).getVisibility() == View.VISIBLE);
		assertEquals("养老信息", ((TextView) messages.findViewById(R.id.ylxx_tv_msg)).getText().toString());
		assertEquals("医疗信息", ((TextView) messages.findViewById(R.id.mlxx_tv_msg)).getText().toString());

		messages.findViewById(R.id.ylxx_rl_msg).performClick();
		Intent open = shadowOf(messages).getNextStartedActivity();
		assertEquals("01", open.getStringExtra("xxlx"));
		assertEquals("养老信息", open.getStringExtra("xxmc"));
		final Activity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
		// The adapter is set after the list reply, so the wait checks for it before counting the 7
		// rows.
		Host.waitFor(() -> {
			ListView rows = (ListView) list.findViewById(R.id.xxlb_listview);
			return rows.getAdapter() != null && rows.getAdapter().getCount() == 7;
		});
	}

	@Test
	public void messageServiceInitialisesTheMessagesAndCountsThem() throws Exception {
		signIn("410300000003");
		SystemConstent.USER_ID = "1003";
		SystemConstent.CITY_CODE = "410300";
		// Only created, not started, which is enough for the count to reach 3 for this user; the
		// service is destroyed afterwards.
		ServiceController<CssMessageService> service = Robolectric.buildService(CssMessageService.class).create();
		Host.waitFor(() -> SystemConstent.MESSAGE_TOTAL_NUMBER == 3);
		service.destroy();
	}

	@Test
	public void personalCentreShowsTheUserNameOnceAfterResuming() {
		signIn("411600000001");
		SystemConstent.USERNAME = "zhangsan";
		ActivityController<PersonalCenterActivity> pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		// Pausing and resuming once more checks that the user name line is exactly one label plus
		// name, not repeated by the second resume.
		pc.pause().resume();
		assertEquals("用户名：zhangsan", ((TextView) pc.get().findViewById(R.id.yhm_tv_pc)).getText().toString());
	}
}
