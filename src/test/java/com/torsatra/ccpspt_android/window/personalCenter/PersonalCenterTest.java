/*
 * Runs the personal-centre flows (login, registration, password change and reset, account details,
 * bound phone, insured city and real-name certification) through real screens against a
 * PlatformServer. The server is restarted and the user signed out before each test. Steps call the
 * screens' onClick handlers directly with a null View, then build the following screen from the
 * Intent the previous one recorded, which the helper next waits for. SMS codes and certification
 * data are read back from server.records(). Outcomes are checked in view texts, toasts, shared
 * preferences and the static SystemConstent fields that login fills.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.window.socialSecurity.SocialSecurityActivity;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.MainActivity;
import com.torsatra.ccpspt_android_zk.PersonalCenterActivity;
import com.torsatra.ccpspt_android_zk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 个人中心：登录、注册、修改与找回密码、用户信息、更换手机号与参保城市、实名认证，经真实的页面对替身服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup runs create, start and resume, so the layout exists and any requests onCreate
		// sends are already under way when the caller starts typing.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		// Casting to TextView covers both EditText inputs and plain labels. An id that is missing
		// from the layout gives a NullPointerException, and an id of another view type gives a
		// ClassCastException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** Waits until the latest screen started is of class screen and returns its Intent. */
	private static Intent next(final Activity a, final Class<?> screen) throws Exception {
		Host.waitFor(() -> {
			// Peeking leaves the Intent in place, so the get call after the wait returns the same
			// Intent that matched. The component check skips Intents that name no class.
			Intent latest = shadowOf(a).peekNextStartedActivity();
			return latest != null && latest.getComponent() != null && screen.getName().equals(latest.getComponent().getClassName());
		});
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits until the view shows the text. */
	private static void waitText(final Activity a, final int id, final String s) throws Exception {
		Host.waitFor(() -> s.equals(text(a, id)));
	}

	/** Waits for the server's list, then taps the row named name (as a user does). */
	private static void pick(final Activity a, int listId, String name) throws Exception {
		final ListView list = (ListView) a.findViewById(listId);
		// The adapter only appears once the server's list has arrived, so it is awaited before the
		// rows are read.
		Host.waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is a map, and the displayed name sits under F003; if no row matches, the
			// loop ends in an AssertionError.
			if (name.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("F003"))) {
				// getView with a null convertView builds a fresh row view, and both position and
				// id are passed as i.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	/** The SMS code that the screen had the server send to phone, once the screen holds it. */
	private String smsCode(final Activity a, final int countdownId, String phone) throws Exception {
		// The countdown text containing 秒后 appears once the screen has asked for a code, so the
		// test reads the real code from the server's smsCodes record for that phone instead of
		// guessing it.
		Host.waitFor(() -> text(a, countdownId).contains("秒后"));
		return server.records().find("smsCodes", "phone", phone).get("code");
	}

	private static void confirmDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the positive button's handler run before the caller goes on,
		// for example before it waits for the next screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in on the login screen; returns it, finished on success or showing the server's message. */
	private static LoginActivity login(String account, String password) throws Exception {
		final LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.username_et_login, account);
		type(login, R.id.password_et_login, password);
		// The handler is called with null, as are the other *_onClick calls here, so these
		// handlers must not rely on their View argument.
		login.login_onClick(null);
		// The wait ends on either outcome: the screen finishing on success, or the hint area
		// becoming visible with the server's message. The caller then asserts which one happened.
		Host.waitFor(() -> login.isFinishing() || login.findViewById(R.id.tishi_ll_login).getVisibility() == View.VISIBLE);
		return login;
	}

	private static void assertLoggedIn(String account, String password, String userNumber) throws Exception {
		// Signing out first makes each check a fresh login, and USER_NUMBER afterwards shows which
		// user the server matched.
		Host.signOut();
		assertTrue(login(account, password).isFinishing());
		assertEquals(userNumber, SystemConstent.USER_NUMBER);
	}

	@Test
	public void personalCentreShowsTheSignedInUserAndTheCertificationState() throws Exception {
		assertLoggedIn("13837900003", "wf2024", "410300000003");
		PersonalCenterActivity pc = launch(PersonalCenterActivity.class, null);
		assertEquals("用户名：13837900003", text(pc, R.id.yhm_tv_pc));
		// The ID number keeps its first six and last four characters, with the eight in between
		// replaced by asterisks.
		assertEquals("身份证号：410303********0024", text(pc, R.id.sfzh_tv_pc));
		assertEquals("姓名：王芳", text(pc, R.id.xm_tv_pc));
		waitText(pc, R.id.state_tv_pc, "认证审核中，请等待");
	}

	@Test
	public void loginSetsTheUserAndRemembersTheAccountWhenAsked() throws Exception {
		LoginActivity wrong = login("zhangsan", "654321");
		assertEquals("密码错误！", text(wrong, R.id.tishi_tv_login));
		// A wrong password keeps the user on the login screen and starts nothing.
		assertNull(shadowOf(wrong).getNextStartedActivity());

		LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.username_et_login, "zhangsan");
		type(login, R.id.password_et_login, "123456");
		((CheckBox) login.findViewById(R.id.jzyhxx_login)).setChecked(true);
		login.login_onClick(null);
		next(login, MainActivity.class);
		assertEquals("411600000001", SystemConstent.USER_NUMBER);
		assertEquals("张三", SystemConstent.NAME);
		assertEquals("周口市", SystemConstent.CITY_NAME);
		assertEquals("1", SystemConstent.DLZT);
		// The message total arrives after MainActivity is started, so it is polled instead of
		// being read at once.
		Host.waitFor(() -> SystemConstent.MESSAGE_TOTAL_NUMBER == 9);

		// remembered without auto-login: the next login screen is filled in
		LoginActivity again = launch(LoginActivity.class, null);
		assertEquals("zhangsan", text(again, R.id.username_et_login));
		assertEquals("123456", text(again, R.id.password_et_login));
		assertTrue(((CheckBox) again.findViewById(R.id.jzyhxx_login)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.zddl_login)).isChecked());

		((CheckBox) again.findViewById(R.id.zddl_login)).setChecked(true);
		again.login_onClick(null);
		next(again, MainActivity.class);
		// With auto-login ticked, the flag is saved as "1" under ZDDL in that shared-preferences
		// file.
		assertEquals("1", again.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", 0).getString("ZDDL", ""));

		// a second user signing in: the social-insurance menu finds that user's insured person
		Robolectric.buildActivity(SocialSecurityActivity.class).setup();
		Host.waitFor(() -> "社保编号：41160010000001".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login("lisi", "abc888").isFinishing());
		Robolectric.buildActivity(SocialSecurityActivity.class).setup();
		Host.waitFor(() -> "社保编号：41050010000001".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("李四", SystemConstent.NAME_SS);
	}

	@Test
	public void registrationWithACityFromTheAreaListLetsTheNewUserLogIn() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null);
		login.register_onClick_login(null);
		RegisterActivity register = launch(RegisterActivity.class, next(login, RegisterActivity.class));
		register.gst_onClick(null);
		// The terms screen's Intent is taken here so that the next call on register afterwards
		// finds the Register1 Intent.
		next(register, RegisterServiceTermsActivity.class);
		// The check character is typed as a lowercase x. The later login uses an uppercase X and
		// is expected to succeed.
		type(register, R.id.card_et_register, "41050219950505001x");
		type(register, R.id.name_et_register, "周杰");
		((CheckBox) register.findViewById(R.id.rs_cb_register)).setChecked(true);
		register.next_onClick(null);

		ActivityController<Register1Activity> r1 = Robolectric.buildActivity(Register1Activity.class,
				next(register, Register1Activity.class)).setup();
		r1.get().city_onClick(null);
		// The city list is started for a result, so its Intent is taken from the for-result
		// record.
		ShadowActivity.IntentForResult cityPick = shadowOf(r1.get()).getNextStartedActivityForResult();
		CityActivity city = launch(CityActivity.class, cityPick.intent);
		pick(city, R.id.city_listview, "河南省");
		City1Activity city1 = launch(City1Activity.class, next(city, City1Activity.class));
		assertEquals("河南省", text(city1, R.id.tv_provincename_city1));
		// Clearing first means the null check after the pick shows the second list only finished,
		// and started no further screen.
		shadowOf(city1).clearNextStartedActivities();
		pick(city1, R.id.city1_listview, "安阳市");
		assertTrue(city1.isFinishing());
		assertNull(shadowOf(city1).getNextStartedActivity());
		// back on the registration in progress
		r1.pause().resume();
		assertEquals("安阳市", text(r1.get(), R.id.city_et_register1));
		type(r1.get(), R.id.phonenumber_et_register1, "13912340005");
		r1.get().next_onClick(null);

		Intent toR2 = next(r1.get(), Register2Activity.class);
		// The picked city travels to the SMS step as the code 410500, not as its name.
		assertEquals("410500", toR2.getStringExtra("cityCode"));
		Register2Activity r2 = launch(Register2Activity.class, toR2);
		type(r2, R.id.checkcode_et_register2, smsCode(r2, R.id.setcc_tv_register2, "13912340005"));
		r2.next_onClick(null);

		Register3Activity r3 = launch(Register3Activity.class, next(r2, Register3Activity.class));
		type(r3, R.id.loginpassword_ev_register3, "pw8888");
		type(r3, R.id.confirmpassword_ev_register3, "pw8888");
		r3.finish_onClick(null);
		waitText(r3, R.id.tishi_tv_register3, "用户注册成功！");
		// Confirming the success dialog is what takes the user on to the login screen.
		confirmDialog();
		next(r3, LoginActivity.class);

		assertLoggedIn("41050219950505001X", "pw8888", "410500000005");
		assertEquals("周杰", SystemConstent.NAME);
		assertEquals("13912340005", SystemConstent.PHONE_NUMBER);
		assertEquals("安阳市", SystemConstent.CITY_NAME);
	}

	@Test
	public void registrationStopsAtABadOrTakenIdNumberATakenPhoneOrAWrongSmsCode() throws Exception {
		RegisterActivity register = launch(RegisterActivity.class, null);
		type(register, R.id.name_et_register, "周杰");
		((CheckBox) register.findViewById(R.id.rs_cb_register)).setChecked(true);
		// The bad ID is refused without waiting for the server, because the hint is asserted
		// straight after the click.
		type(register, R.id.card_et_register, "410502199505050011"); // wrong check character
		register.next_onClick(null);
		assertEquals("请输入正确格式的身份证号！", text(register, R.id.tishi_tv_register));
		type(register, R.id.card_et_register, "411602198503150019"); // zhangsan's
		register.next_onClick(null);
		// An ID that is already registered can only be detected by the server, so this hint is
		// awaited.
		waitText(register, R.id.tishi_tv_register, "该身份证号已注册！");
		assertNull(shadowOf(register).getNextStartedActivity());
		type(register, R.id.card_et_register, "41050219950505001x");
		register.next_onClick(null);
		// The field is changed after the check has started; the next screen must still receive the
		// number that was checked, not the field's current text.
		type(register, R.id.card_et_register, "411602198503150019"); // changed while the check runs
		assertEquals("41050219950505001x", next(register, Register1Activity.class).getStringExtra("card"));

		// A hand-built Intent starts the later steps on their own, with the card and name extras
		// they read.
		Intent form = new Intent().putExtra("card", "41050219950505001X").putExtra("name", "周杰");
		Register1Activity r1 = launch(Register1Activity.class, form);
		type(r1, R.id.phonenumber_et_register1, "13837200002"); // lisi's
		r1.next_onClick(null);
		waitText(r1, R.id.tishi_tv_register1, "该手机号已被注册！");
		assertNull(shadowOf(r1).getNextStartedActivity());

		Register2Activity r2 = launch(Register2Activity.class, form.putExtra("phoneNumber", "13912340005"));
		String code = smsCode(r2, R.id.setcc_tv_register2, "13912340005");
		// This always types a wrong code: 654321 if the server's code is 123456, and 123456
		// otherwise.
		type(r2, R.id.checkcode_et_register2, code.equals("123456") ? "654321" : "123456");
		r2.next_onClick(null);
		assertEquals("手机短信校验码输入错误！", text(r2, R.id.tishi_tv_register2));
		assertNull(shadowOf(r2).getNextStartedActivity());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
		ChangePasswordActivity cp = launch(ChangePasswordActivity.class, null);
		type(cp, R.id.username_et_changepassword, "lisi");
		cp.next_onClick(null);
		Intent toCp1 = next(cp, ChangePassword1Activity.class);
		// The account name is resolved to the user number, which the second step receives as an
		// extra.
		assertEquals("410500000002", toCp1.getStringExtra("userNumber"));

		ChangePassword1Activity cp1 = launch(ChangePassword1Activity.class, toCp1);
		type(cp1, R.id.oldpassword_ev_changepassword1, "abc999");
		type(cp1, R.id.newpassword_ev_changepassword1, "newpw66");
		cp1.finish_onClick(null);
		waitText(cp1, R.id.tishi_tv_changepassword1, "原登录密码错误！");
		type(cp1, R.id.oldpassword_ev_changepassword1, "abc888");
		cp1.finish_onClick(null);
		waitText(cp1, R.id.tishi_tv_changepassword1, "密码修改成功！");
		confirmDialog();
		next(cp1, LoginActivity.class);

		assertLoggedIn("lisi", "newpw66", "410500000002");
		// After the change the old password must be refused with the same message as any wrong
		// password.
		assertEquals("密码错误！", text(login("lisi", "abc888"), R.id.tishi_tv_login));

		// left with Back before the reply: no dialog over the closed screen
		ChangePassword1Activity again = launch(ChangePassword1Activity.class, toCp1);
		type(again, R.id.oldpassword_ev_changepassword1, "newpw66");
		type(again, R.id.newpassword_ev_changepassword1, "newpw77");
		again.finish_onClick(null);
		// Back is pressed before the reply arrives. The reply still sets the hint text, but no
		// dialog may be showing over the closed screen.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		waitText(again, R.id.tishi_tv_changepassword1, "密码修改成功！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCodeToTheBoundPhone() throws Exception {
		ForgetPasswordActivity fp = launch(ForgetPasswordActivity.class, null);
		type(fp, R.id.username_et_forgetpassword, "410303199211080024");
		fp.next_onClick(null);
		Intent toFp1 = next(fp, ForgetPassword1Activity.class);
		// The reset flow looks up the phone bound to the ID number and passes it along for the SMS
		// step.
		assertEquals("13837900003", toFp1.getStringExtra("userPhoneNumber"));

		ForgetPassword1Activity fp1 = launch(ForgetPassword1Activity.class, toFp1);
		// The phone is shown with only its first three and last four digits.
		assertEquals("请输入手机138****0003收到的短信校验码", text(fp1, R.id.sm_tv_forgetpassword1));
		type(fp1, R.id.checkcode_et_forgetpassword1, smsCode(fp1, R.id.setcc_tv_forgetpassword1, "13837900003"));
		fp1.next_onClick(null);

		ForgetPassword2Activity fp2 = launch(ForgetPassword2Activity.class, next(fp1, ForgetPassword2Activity.class));
		type(fp2, R.id.resetpassword_ev_forgetpassword2, "reset99");
		fp2.finish_onClick(null);
		waitText(fp2, R.id.tishi_tv_forgetpassword2, "密码重置成功！");
		confirmDialog();
		next(fp2, LoginActivity.class);

		assertLoggedIn("13837900003", "reset99", "410300000003");

		// a code typed when none could be sent
		ForgetPassword1Activity unbound = launch(ForgetPassword1Activity.class, new Intent().putExtra("userPhoneNumber", "13900000009"));
		// For a phone that is bound to no user the server sends no code, so any code typed
		// afterwards must be refused.
		waitText(unbound, R.id.tishi_tv_forgetpassword1, "该手机号未绑定用户！");
		type(unbound, R.id.checkcode_et_forgetpassword1, "123456");
		unbound.next_onClick(null);
		assertEquals("手机短信校验码输入错误！", text(unbound, R.id.tishi_tv_forgetpassword1));
	}

	@Test
	public void accountDetailsShowTheUserAndOpenTheCertificationResult() throws Exception {
		assertLoggedIn("zhaomin", "zl2025", "410100000004");
		UserInfoActivity ui = launch(UserInfoActivity.class, null);
		assertEquals("zhaomin", text(ui, R.id.tv_yhm));
		assertEquals("410100********0022", text(ui, R.id.tv_sfzh));
		assertEquals("赵敏", text(ui, R.id.tv_xm));
		assertEquals("138****0004", text(ui, R.id.tv_sjh));
		assertEquals("郑州市", text(ui, R.id.tv_cbcs));
		// The certification state is fetched asynchronously, and tapping it opens the
		// certification result screen.
		waitText(ui, R.id.tv_smrz, "审核未通过（点击重新认证）");
		ui.cer_onClick(null);
		next(ui, CertificationInfoActivity.class);
	}

	@Test
	public void newBoundPhoneNeedsToBeFreeAndThenLogsIn() throws Exception {
		assertLoggedIn("lisi", "abc888", "410500000002");
		UserInfoActivity ui = launch(UserInfoActivity.class, null);
		ui.sjh_onClick(null);
		UserInfoGhbdsjActivity phone = launch(UserInfoGhbdsjActivity.class, next(ui, UserInfoGhbdsjActivity.class));
		assertEquals("138****0002", text(phone, R.id.tv_ybdsjh));
		type(phone, R.id.et_xbdsjh, "13839400001"); // zhangsan's
		phone.next_onClick(null);
		// A number that already belongs to another account is refused, and the user stays on the
		// screen.
		waitText(phone, R.id.tv_tishi, "该手机号已被注册！");
		type(phone, R.id.et_xbdsjh, "13912346666");
		phone.next_onClick(null);

		UserInfoGhbdsj1Activity sms = launch(UserInfoGhbdsj1Activity.class, next(phone, UserInfoGhbdsj1Activity.class));
		type(sms, R.id.et_checkcode, smsCode(sms, R.id.setcc_tv_register2, "13912346666"));
		sms.next_onClick(null);
		// The screen finishes after the server accepts the code, and the new number then serves as
		// a login name with the unchanged password.
		Host.waitFor(() -> sms.isFinishing());
		assertEquals("13912346666", SystemConstent.PHONE_NUMBER);

		assertLoggedIn("13912346666", "abc888", "410500000002");
	}

	@Test
	public void insuredCityPickedFromTheAreaListComesWithTheNextLogin() throws Exception {
		assertLoggedIn("lisi", "abc888", "410500000002");
		UserInfoActivity ui = launch(UserInfoActivity.class, null);
		ui.cbcs_onClick(null);
		UiCityActivity city = launch(UiCityActivity.class, next(ui, UiCityActivity.class));
		pick(city, R.id.city_listview, "河南省");
		UiCity1Activity city1 = launch(UiCity1Activity.class, next(city, UiCity1Activity.class));
		pick(city1, R.id.city1_listview, "洛阳市");
		Host.waitFor(() -> "参保城市变更成功！".equals(ShadowToast.getTextOfLatestToast()));

		// Blanking CITY_CODE means the value checked after the next login must have come from the
		// server, not from the change just made.
		SystemConstent.CITY_CODE = "";
		assertLoggedIn("lisi", "abc888", "410500000002");
		assertEquals("410300", SystemConstent.CITY_CODE);
		assertEquals("洛阳市", SystemConstent.CITY_NAME);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void certificationWithBothPhotosIsUnderReview() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The provider is registered under the MediaStore authority so the camera Intent's output
		// file can be resolved during the test.
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		assertLoggedIn("lisi", "abc888", "410500000002");
		PersonalCenterActivity pc = launch(PersonalCenterActivity.class, null);
		assertEquals("未实名认证（点击认证）", text(pc, R.id.state_tv_pc));
		pc.certification_onClick_pc(null);
		CertificationActivity cer = launch(CertificationActivity.class, next(pc, CertificationActivity.class));
		cer.photo_onClick(null);
		CertificationSubmitActivity submit = launch(CertificationSubmitActivity.class,
				next(cer, CertificationSubmitActivity.class));

		submit.picker_onClick(null);
		confirmDialog();
		// The date picker's confirm fills the validity field, whose month and day may be one
		// digit. The record stored on the server must use two digits each, as the later check on
		// validity shows.
		assertTrue(text(submit, R.id.tv_yxq).matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
		submit.photo_1_onClick(null);
		takePicture(submit, Color.RED);
		submit.submit_onClick(null);
		// Submitting with only the front photo is refused locally, so the hint is asserted at
		// once.
		assertEquals("请拍摄身份证反面照！", text(submit, R.id.tishi_tv_cer));
		submit.photo_2_onClick(null);
		takePicture(submit, Color.BLUE);
		submit.submit_onClick(null);
		waitText(submit, R.id.tishi_tv_cer, "认证信息提交成功，等待审核！");

		// The stored record must hold a non-empty back photo and a validity in the padded date
		// form.
		Map<String, String> record = server.records().find("certifications", "userId", "1002");
		assertTrue(record.get("validity").matches("\\d{4}-\\d{2}-\\d{2}"));
		assertFalse(record.get("back").isEmpty());
		waitText(launch(PersonalCenterActivity.class, null), R.id.state_tv_pc, "认证审核中，请等待");
	}

	/**
	 * The device's media scanner, which Android asks (for a targetSdkVersion below 30) to turn the
	 * camera Intent's file EXTRA_OUTPUT into its own Uri; here the file's Uri stays as it is.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded; the remaining operations answer null or
			// 0 because the test calls only call.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Plays the camera app: writes a picture to the Intent's EXTRA_OUTPUT and returns RESULT_OK. */
	private static void takePicture(Activity screen, int color) throws Exception {
		ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
		// The screen must have started the image-capture action for a result; the test answers
		// that request itself.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// getPath only gives a usable file path if EXTRA_OUTPUT is a file Uri, which the
		// MediaScanner above keeps it as.
		File out = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		// A 320 by 200 picture in a single colour; the two calls use red and blue, so the front
		// and back files differ.
		Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		}
		// The result is delivered against the original Intent so it matches the screen's pending
		// request, and RESULT_OK makes the screen accept the file.
		shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void rejectedCertificationShowsTheReasonAndLeadsToReCertifying() throws Exception {
		assertLoggedIn("zhaomin", "zl2025", "410100000004");
		CertificationInfoActivity info = launch(CertificationInfoActivity.class, null);
		// The rejection reason comes from the server, and the re-certification screen then quotes
		// it in a longer message.
		waitText(info, R.id.iv_cer_desc, "身份证照片模糊，无法辨认");
		assertEquals("审核未通过（点击重新认证）", text(info, R.id.iv_cerState));
		info.reset_onClick(null);
		CertificationActivity cer = launch(CertificationActivity.class, next(info, CertificationActivity.class));
		waitText(cer, R.id.iv_cer_desc, "认证审核未通过，原因：身份证照片模糊，无法辨认，需重新上证身份证正反照片");
		cer.photo_onClick(null);
		next(cer, CertificationSubmitActivity.class);
	}
}
