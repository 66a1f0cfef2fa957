/*
 * Drives the social security card screens in Robolectric against a PlatformServer started for each
 * test, with sign-in done by writing SystemConstent fields directly through signIn. Most tests
 * open the card menu from the home screen and follow the intents it starts by building the next
 * activity from each recorded intent. Any check that depends on a server reply goes through
 * Host.waitFor, which idles the main looper until a toast, text or image appears. The tests expect
 * city 410500 to open the Anyang screens and other cities to open the general ones.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.HomeActivity;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 社保卡：首页入口、获取社保编号、办理进度、状态查询、临时挂失、挂失解除、服务密码变更（安阳与其他城市两支）。
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSecurityCardTest {
	/**
	 * Started in startServer and stopped in stopServer; failedProgressAndStateQueriesShowAMessage
	 * also stops it midway so the screens built after that get no reply.
	 */
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		// Points the app at this server, so every request below reaches these records.
		server.pointApp();
		Host.signOut();
		// Cleared so the toast waits below see only toasts shown in this test.
		ShadowToast.reset();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 登录后的城市、身份证号、姓名，尚未取得社保编号 */
	private static void signIn(String city, String idNumber, String name) {
		SystemConstent.CITY_CODE = city;
		SystemConstent.CARD_NUMBER = idNumber;
		SystemConstent.NAME = name;
		// The social security number is emptied so the menu must look it up;
		// menuFindsTheInsuredPersonOfTheSignedInUser expects the menu to fill it in along with the
		// card number and name.
		SystemConstent.PERSONAL_NO_SS = "";
	}

	private static void zhangsan() {
		signIn("411600", "411602198503150019", "张三");
	}

	/**
	 * City 410500 is the one whose menu opens the Anyang screens, as
	 * menuOpensTheAnyangScreensIn410500AndSaysNotOpenElsewhere checks.
	 */
	private static void lisi() {
		signIn("410500", "410502199001011236", "李四");
	}

	/** 首页进入社保卡菜单 */
	private static SocialSecurityCardActivity openMenu() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Calling the click handler with a null view only records the intent in the home shadow;
		// the menu activity is then built from that recorded intent.
		home.sbk_onClick(null);
		final SocialSecurityCardActivity menu = Robolectric
				.buildActivity(SocialSecurityCardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The menu toasts the social security number once its lookup returns, so waiting for any
		// toast ensures the lookup has finished before callers click menu items.
		Host.waitFor(() -> ShadowToast.getLatestToast() != null);
		return menu;
	}

	/** 启动菜单所打开的界面 */
	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails at once if a different screen was started than the caller expected. If nothing was
		// started, next is null and the following line throws.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) throws Exception {
		// Compares against the latest toast only, and an earlier toast with the same text also
		// matches, which is why tests reset ShadowToast before waiting for a repeated message.
		Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void menuFindsTheInsuredPersonOfTheSignedInUser() throws Exception {
		zhangsan();
		openMenu();
		assertEquals("社保编号：41160010000001", ShadowToast.getTextOfLatestToast());
		assertEquals("41160010000001", SystemConstent.PERSONAL_NO_SS);
		assertEquals("411602198503150019", SystemConstent.CARD_NUMBER_SS);
		assertEquals("张三", SystemConstent.NAME_SS);
	}

	@Test
	public void menuOpensTheAnyangScreensIn410500AndSaysNotOpenElsewhere() throws Exception {
		lisi();
		SocialSecurityCardActivity menu = openMenu();
		// getNextStartedActivity removes the intent it returns, so each assertion sees only the
		// intent started by the click just before it.
		menu.bljd_onClick(null);
		assertEquals(HandleProgressAYActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.ztcx_onClick(null);
		assertEquals(StateQueryAYActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.lsgs_onClick(null);
		assertEquals(TemporaryLossActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.bgmm_onClick(null);
		assertEquals(ChangePasswordActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.gsjc_onClick(null);
		LossRelieveActivity relieve = open(menu, LossRelieveActivity.class);
		relieve.back_onClick(null);
		assertEquals(true, relieve.isFinishing());

		// Signing in again with a city other than 410500 and opening a fresh menu switches to the
		// general branch; the first menu is not used again.
		zhangsan();
		final SocialSecurityCardActivity other = openMenu();
		other.bljd_onClick(null);
		assertEquals(HandleProgressActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		other.ztcx_onClick(null);
		assertEquals(StateQueryActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		// Toasts are reset before each click, so the 暂未开通 check sees only that click's toast, and
		// assertNull shows the click started no screen.
		for (Runnable click : new Runnable[] { () -> other.lsgs_onClick(null), () -> other.gsjc_onClick(null), () -> other.bgmm_onClick(null) }) {
			ShadowToast.reset();
			click.run();
			assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(other).getNextStartedActivity());
		}
	}

	/** 菜单打开的办理进度界面显示出进度图后，图的资源 */
	private static int progressImage(Class<? extends Activity> screen) throws Exception {
		SocialSecurityCardActivity menu = openMenu();
		menu.bljd_onClick(null);
		final ImageView image = (ImageView) open(menu, screen).findViewById(R.id.iv_hp);
		// The image is set only after the progress reply arrives, so the drawable is polled rather
		// than read at once; getCreatedFromResId then gives the resource it was loaded from.
		Host.waitFor(() -> image.getDrawable() != null);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void progressImageFollowsTheStoredStages() throws Exception {
		zhangsan();
		// The expected stage image differs per user because each user's progress comes from that
		// user's own stored card record.
		assertEquals(R.drawable.ssc_hp_progress_4, progressImage(HandleProgressActivity.class));
		lisi();
		assertEquals(R.drawable.ssc_hp_progress_3_ay, progressImage(HandleProgressAYActivity.class));
	}

	@Test
	public void failedProgressAndStateQueriesShowAMessage() throws Exception {
		// City 410300 has no card record to find, so the general progress screen is expected to
		// report that nothing was found.
		signIn("410300", "410303199211080024", "王芳");
		Robolectric.buildActivity(HandleProgressActivity.class).setup();
		waitForToast("未查询到社保卡办理信息！");

		lisi();
		// Removing the card with personNo 41050010000001, the record the later tests read for
		// lisi, makes the Anyang progress query find nothing as well.
		server.records().table("cards").remove(server.records().find("cards", "personNo", "41050010000001"));
		// Both screens show the same text, so without the reset the first screen's toast would
		// satisfy this wait.
		ShadowToast.reset();
		Robolectric.buildActivity(HandleProgressAYActivity.class).setup();
		waitForToast("未查询到社保卡办理信息！");

		// 没有回复：显示 Imp 自己的信息
		zhangsan();
		// Stopped before the screens below are built, so each of their requests fails and each
		// screen is expected to show its own distinct error text.
		server.stop();
		Robolectric.buildActivity(HandleProgressActivity.class).setup();
		waitForToast("社会保障卡 办理进度 信息 查询 异常！");
		Robolectric.buildActivity(StateQueryActivity.class).setup();
		waitForToast("社会保障卡 状态 信息 查询 异常！");
		lisi();
		Robolectric.buildActivity(StateQueryAYActivity.class).setup();
		waitForToast("（安阳）社会保障卡 状态 信息 查询 异常！");
		// Built directly rather than from the menu, so no city branch is involved; the failure is
		// expected both as a toast and in the tishi text view.
		TemporaryLossActivity loss = Robolectric.buildActivity(TemporaryLossActivity.class).setup().get();
		((EditText) loss.findViewById(R.id.fwpassword_ev_ssc_tl)).setText("135790");
		loss.finish_onClick(null);
		waitForToast("（安阳）社会保障卡 临时挂失 异常！");
		assertEquals("（安阳）社会保障卡 临时挂失 异常！", text(loss, R.id.tishi_tv_ssc_tl));
		// The second password step takes the old password as the ypassword extra, which lets it be
		// built without running the first step.
		Intent intent = new Intent().putExtra("ypassword", "135790");
		ChangePasswordFinishActivity step2 = Robolectric.buildActivity(ChangePasswordFinishActivity.class, intent).setup().get();
		((EditText) step2.findViewById(R.id.nfwpassword_ev_ssc_cp)).setText("112233");
		((EditText) step2.findViewById(R.id.confirmpassword_ev_ssc_cp)).setText("112233");
		step2.finish_onClick(null);
		waitForToast("（安阳）社会保障卡 变更密码 异常！");
		assertEquals("（安阳）社会保障卡 变更密码 异常！", text(step2, R.id.tishi_tv_ssc_cp));
	}

	@Test
	public void stateQueryShowsTheStoredCard() throws Exception {
		zhangsan();
		SocialSecurityCardActivity menu = openMenu();
		menu.ztcx_onClick(null);
		final StateQueryActivity state = open(menu, StateQueryActivity.class);
		// The card number is filled only when the reply arrives, so its presence marks the whole
		// reply as shown.
		Host.waitFor(() -> text(state, R.id.tv_sbkh).length() > 0);
		assertEquals("K16000001", text(state, R.id.tv_sbkh));
		assertEquals("正常", text(state, R.id.tv_ztmc));
		assertEquals("张三", text(state, R.id.tv_xm));
		assertEquals("411602198503150019", text(state, R.id.tv_sfzh));
		assertEquals("13839400001", text(state, R.id.tv_mobile));
		assertEquals("周口市川汇区七一路18号", text(state, R.id.tv_txdz));
	}

	@Test
	public void temporaryLossWithTheServicePasswordChangesTheCardStatus() throws Exception {
		lisi();
		SocialSecurityCardActivity menu = openMenu();
		menu.lsgs_onClick(null);
		final TemporaryLossActivity loss = open(menu, TemporaryLossActivity.class);
		((EditText) loss.findViewById(R.id.fwpassword_ev_ssc_tl)).setText("135790");
		loss.finish_onClick(null);
		waitForToast("临时挂失成功！");
		// The success dialog's positive button is expected to close the screen, which the wait on
		// isFinishing confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> loss.isFinishing());

		// Opening the state screen again from the same menu checks that the loss request changed
		// the stored status to 临时挂失.
		menu.ztcx_onClick(null);
		final StateQueryAYActivity state = open(menu, StateQueryAYActivity.class);
		Host.waitFor(() -> text(state, R.id.tv_ztmc).length() > 0);
		assertEquals("K05000001", text(state, R.id.tv_sbkh));
		assertEquals("临时挂失", text(state, R.id.tv_ztmc));
	}

	@Test
	public void changePasswordInTwoStepsReplacesTheStoredPassword() throws Exception {
		lisi();
		SocialSecurityCardActivity menu = openMenu();
		menu.bgmm_onClick(null);
		ChangePasswordActivity step1 = open(menu, ChangePasswordActivity.class);
		((EditText) step1.findViewById(R.id.ypassword_ev_ssc_cp)).setText("135790");
		step1.next_onClick(null);
		ChangePasswordFinishActivity step2 = open(step1, ChangePasswordFinishActivity.class);
		((EditText) step2.findViewById(R.id.nfwpassword_ev_ssc_cp)).setText("112233");
		((EditText) step2.findViewById(R.id.confirmpassword_ev_ssc_cp)).setText("112233");
		step2.finish_onClick(null);
		// The request sent just before still has to complete, and the assertions below expect the
		// dialog not to be showing afterwards.
		step2.onKeyDown(KeyEvent.KEYCODE_BACK, null); // 未等结果即离开
		waitForToast("服务密码变更成功！");
		// Read straight from the server's records, so the check does not depend on any screen
		// showing it.
		assertEquals("112233", server.records().find("cards", "personNo", "41050010000001").get("password"));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void wrongOldServicePasswordIsRefused() throws Exception {
		lisi();
		// 000000 differs from the stored 135790, which the last assertion shows is left unchanged
		// after the refusal.
		Intent intent = new Intent().putExtra("ypassword", "000000");
		ChangePasswordFinishActivity step2 = Robolectric.buildActivity(ChangePasswordFinishActivity.class, intent).setup().get();
		((EditText) step2.findViewById(R.id.nfwpassword_ev_ssc_cp)).setText("112233");
		((EditText) step2.findViewById(R.id.confirmpassword_ev_ssc_cp)).setText("112233");
		step2.finish_onClick(null);
		waitForToast("原服务密码错误！");
		assertEquals("原服务密码错误！", text(step2, R.id.tishi_tv_ssc_cp));
		assertEquals("135790", server.records().find("cards", "personNo", "41050010000001").get("password"));
	}
}
