/*
 * Drives the app's "More" tab through Robolectric against a PlatformServer started before each
 * test and stopped after it. Each test begins signed out, with the tab already set up. Rows are
 * clicked by their label, and the Intent the tab recorded as started is used to build the next
 * screen, so that screen gets the same extras a real launch would give it. Asynchronous work is
 * awaited through the latest toast. The test then checks the server's recorded feedback table or
 * the files left on the shadow external storage.
 */
package com.torsatra.ccpspt_android.window.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.MoreActivity;
import com.torsatra.ccpspt_android_zk.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * “更多”页：关于我们、意见反馈（3 到 200 字）、清除缓存、分享。
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	private PlatformServer server;
	private MoreActivity more;

	@Before
	public void openMoreTab() throws Exception {
		server = PlatformServer.start();
		// pointApp follows start so the app's requests go to this test's server, and the sign-out
		// happens before the activity is built so the tab is created signed out.
		server.pointApp();
		Host.signOut();
		// setup runs create, start and resume, so the rows exist and accept clicks before any test
		// touches them.
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 在“更多”页点击 row，打开它启动的页面 */
	private <T extends Activity> T open(String row, Class<T> screen) {
		Host.click(more, row);
		// getNextStartedActivity removes the Intent from the shadow's record; if the click started
		// nothing it returns null and the getComponent call fails the test with a
		// NullPointerException.
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building the screen from the captured Intent hands it whatever extras the tab put there.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void aboutPageShowsAndGoesBack() {
		AboutOurActivity about = open("关于我们", AboutOurActivity.class);
		// The app name is read from resources and must appear inside square brackets on the about
		// page.
		assertTrue(Host.screen(about).contains("[" + about.getString(R.string.app_name) + "]"));
		Host.click(about, "返回");
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackIsStoredWithTheUserAndTheTime() throws Exception {
		FeedbackActivity feedback = open("意见反馈", FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.et_yjnr)).setText("希望周末也能办理社保卡挂失。");
		Host.click(feedback, "提交");
		// Submission reaches the server asynchronously, so the success toast is the signal that
		// the record has been written.
		Host.waitFor(() -> "意见内容提交成功！".equals(ShadowToast.getTextOfLatestToast()));

		List<Map<String, String>> stored = server.records().table("feedback");
		assertEquals(1, stored.size());
		assertEquals("希望周末也能办理社保卡挂失。", stored.get(0).get("text"));
		assertEquals(SystemConstent.SYS_A_UN, stored.get(0).get("user"));
		// Only the shape of the time is checked, yyyy-MM-dd HH:mm:ss, because its value depends on
		// the clock.
		assertTrue(stored.get(0).get("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void feedbackShorterThanThreeOrLongerThanTwoHundredIsRefused() throws Exception {
		FeedbackActivity feedback = open("意见反馈", FeedbackActivity.class);
		EditText text = (EditText) feedback.findViewById(R.id.et_yjnr);
		// Two characters is one below the minimum of three, so the refusal toast must appear.
		text.setText("好的");
		Host.click(feedback, "提交");
		assertEquals("意见内容太少，不能少于3个字！", ShadowToast.getTextOfLatestToast());

		// new char[201] holds 201 NUL characters, and replace turns each into 好, giving 201
		// characters, one over the 200 limit.
		text.setText(new String(new char[201]).replace('\0', '好'));
		Host.click(feedback, "提交");
		assertEquals("意见内容太多，不能多于200个字！", ShadowToast.getTextOfLatestToast());
		// Both refusals are checked straight after the click, with no wait, and the pause then
		// gives any stray request time to arrive before the table must still be empty.
		Thread.sleep(200);
		assertTrue(server.records().table("feedback").isEmpty());
	}

	@Test
	public void clearCacheEmptiesTheUpdateAndImageFolders() throws Exception {
		// Without the mounted state the external storage directory would not count as usable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		File update = new File(sd, SystemConstent.UPDATEFILE_CACHE_FILE_PATH);
		File images = new File(sd, SystemConstent.IMAGE_CACHE_FILE_PATH);
		// The nested "old" folder checks that clearing removes subfolders, not just top-level
		// files.
		new File(images, "old").mkdirs();
		update.mkdirs();
		Files.write(new File(update, "ccpspt_android_zk.apk").toPath(), new byte[] { 1 });
		Files.write(new File(images, "old/a.png").toPath(), new byte[] { 2 });

		Host.click(more, "清除缓存");
		Host.waitFor(() -> "清理完成！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(update.exists());
		// Both cache folders themselves must be gone, not merely emptied.
		assertFalse(images.exists());
	}

	@Test
	public void shareHandsTheAppsShareTextToTheChooser() {
		Host.click(more, "分享给好友");
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send Intent under EXTRA_INTENT, so it is unwrapped before
		// checking.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the ending of the share text is compared, so any text before the download address
		// may vary.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				"方便社会保险信息查询和办理 ，下载地址：http://update.example:10011/CCPSPT_MOBILE_UPDATE/updateFile/henansheng/android/phone/ccpspt_android.apk"));
	}
}
