/*
 * Signs zhangsan in through the welcome screen and then exercises the message screens against a
 * PlatformServer: paging a category list by scrolling, showing a row's image, opening a message,
 * and starting and stopping the background message service. The unread total is the static
 * SystemConstent.MESSAGE_TOTAL_NUMBER, which login sets and CssMessageWork recomputes, so tests
 * check it after a read or a service start. Helpers open a category from MessageActivity and build
 * its list from the started intent, then drive the list to its end through the scroll-idle
 * callback that fetches the next page.
 */
package com.torsatra.ccpspt_android.window.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.backgroundService.CssMessageService;
import com.torsatra.ccpspt_android.backgroundService.CssMessageWork;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.MessageActivity;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.WelcomeActivity;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

import test.TestServiceDemoActivity;

/**
 * 消息：按页浏览（到最后一页）、行图片下载、阅读消息（记为已读，未读数减一）、消息服务的开启与停止。
 * zhangsan 由欢迎页自动登录，地址取自替身的 sysInfo.xml；他有 9 条未读消息，养老信息类 4 条。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
	private PlatformServer server;

	@Before
	public void startAppSignedIn() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With these preferences the welcome screen skips its introduction and signs in by itself
		// with the saved credentials.
		RuntimeEnvironment.getApplication().getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", 0).edit()
				.putString("SHOW_INTRODUCTION_UI", "0").putString("ZDDL", "1")
				.putString("USERNAME", "zhangsan").putString("PASSWORD", "123456").commit();
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Setup returns only once the welcome screen has finished and the unread total has reached
		// 9.
		Host.waitFor(() -> welcome.isFinishing() && SystemConstent.MESSAGE_TOTAL_NUMBER == 9);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 消息页点击分类行 rowId，打开并返回它的消息列表（第一页已显示 rows 行） */
	private static MessageListActivity openCategory(int rowId, final int rows) throws Exception {
		final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// Category rows become visible only after their counts load, so clicking earlier would not
		// open the list.
		Host.waitFor(() -> messages.findViewById(rowId).getVisibility() == View.VISIBLE);
		messages.findViewById(rowId).performClick();
		Intent open = shadowOf(messages).getNextStartedActivity();
		final MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
		Host.waitFor(() -> rowCount(list) == rows);
		return list;
	}

	private static int rowCount(MessageListActivity list) {
		ListView lv = (ListView) list.findViewById(R.id.xxlb_listview);
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	/** 滚到最后一行并停下 */
	private static void scrollToEnd(MessageListActivity list) throws Exception {
		final ListView lv = (ListView) list.findViewById(R.id.xxlb_listview);
		// setSelection alone does not deliver a scroll-idle event, so the callback is called
		// directly once the last row is visible; that callback is what requests the next page.
		lv.setSelection(lv.getAdapter().getCount() - 1);
		Host.waitFor(() -> lv.getLastVisiblePosition() == lv.getAdapter().getCount() - 1);
		list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** 列表第 position 行的视图 */
	private static View row(MessageListActivity list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.xxlb_listview);
		return lv.getAdapter().getView(position, null, lv);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageWithItsImagesUntilTheLast() throws Exception {
		// 公众服务类原有 2 条（其中 10012 带图片）；再加 10 条更新的（照 10011，无图片），共 12 条、两页
		List<Map<String, String>> table = server.records().table("messages");
		for (int i = 1; i <= 10; i++) {
			// Each copy takes all of 10011's fields with a new number and a later date, so the ten
			// copies come before the two original rows.
			Map<String, String> m = new LinkedHashMap<String, String>(server.records().find("messages", "number", "10011"));
			m.put("number", String.valueOf(20000 + i));
			m.put("date", String.format("2016-07-%02d", i));
			table.add(m);
		}
		// The first page shows 10 of the 12 rows.
		MessageListActivity list = openCategory(R.id.gzfw_rl_msg, 10);

		scrollToEnd(list);
		Host.waitFor(() -> rowCount(list) == 12);
		// Position 10 is the first row of page two; it must be 10012 with its downloaded image
		// set.
		View zph = row(list, 10);
		assertEquals("10012", ((TextView) zph.findViewById(R.id.number_lv_i_msgl_msg)).getText().toString());
		ImageView image = (ImageView) zph.findViewById(R.id.image_lv_i_msgl_msg);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(image.getDrawable());

		scrollToEnd(list);
		// With no further page, a toast is shown and the row count stays at 12.
		assertEquals("已经是最后一页数据了！", ShadowToast.getTextOfLatestToast());
		Host.waitFor(() -> rowCount(list) == 12);
	}

	@Test
	public void readingAMessageShowsItsPageAndMarksItRead() throws Exception {
		MessageListActivity list = openCategory(R.id.ylxx_rl_msg, 7);
		ListView lv = (ListView) list.findViewById(R.id.xxlb_listview);
		lv.performItemClick(row(list, 0), 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		// Row 0 of this category is expected to be message 10007.
		assertEquals("10007", open.getStringExtra("xxbh"));

		Activity details = Robolectric.buildActivity(MessageDetailsInfoActivity.class, open).setup().get();
		final WebView page = (WebView) details.findViewById(R.id.webview_d_msgl_msg);
		Host.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals(SystemConstent.SYS_PAGE_NETWORK_PATH + "/message/10007.html", shadowOf(page).getLastLoadedUrl());

		// Running the work once recounts unread messages from the server: the total drops from 9
		// to 8, and category 01's F005 count drops to 3.
		new CssMessageWork().run();
		assertEquals(8, SystemConstent.MESSAGE_TOTAL_NUMBER);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> categories = (List<Map<String, Object>>) new CssMessageImp()
				.cssMessage002(SystemConstent.USER_NUMBER).get("F003");
		assertEquals("01", categories.get(0).get("F001"));
		assertEquals(3, categories.get(0).get("F005"));
	}

	@Test
	public void testScreenStartsAndStopsTheMessageServiceWhichCountsTheUnread() throws Exception {
		// Marking 10004 read beforehand makes the total the service computes 8 rather than 9.
		server.records().find("messages", "number", "10004").put("read", "1");
		Activity screen = Robolectric.buildActivity(TestServiceDemoActivity.class).setup().get();
		Host.click(screen, "开启消息服务");
		Intent start = shadowOf(screen).getNextStartedService();
		assertEquals(CssMessageService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records startService, so the service is built from the recorded intent
		// and created here.
		ServiceController<CssMessageService> service = Robolectric.buildService(CssMessageService.class, start).create();
		Host.waitFor(() -> SystemConstent.MESSAGE_TOTAL_NUMBER == 8);

		Host.click(screen, "停止消息服务");
		assertEquals(CssMessageService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		// Stopping is only recorded, so the service is destroyed by hand.
		service.destroy();
	}
}
