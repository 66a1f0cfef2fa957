/*
 * Covers the social-insurance menu and its query screens for a signed-in user, each test against
 * its own PlatformServer. When the menu is built it looks up the insured person and stores the
 * number, card number and name in SystemConstent statics. menu() waits for that number, and the
 * query screens opened afterwards depend on it. Tests call the menu's onClick handlers directly
 * and build each started activity from its intent with Screens.open. List rows are read through
 * Screens.rows and Screens.text once the expected count has loaded. SocialSecurityPaymentTest
 * reuses menu() to reach its screens.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.open;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.rows;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.scrollToEnd;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.signIn;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 社会保险查询：从首页进入、查到参保人并切换记录、基本信息、参保信息、变更信息、缴费基数、
 * 养老账户、退休金、医疗消费(含 410500 的 _ay 编码)、城乡居民医疗菜单。
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSecurityTest {
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		// The default user for every test; tests for other cities sign in again or change
		// CITY_CODE.
		signIn("411602198503150019", "张三", "411600");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The menu, once it has looked up the signed-in user's insured person. */
	static SocialSecurityActivity menu() throws Exception {
		SocialSecurityActivity menu = Robolectric.buildActivity(SocialSecurityActivity.class).setup().get();
		// signIn leaves PERSONAL_NO_SS empty, and a failed lookup keeps it empty, so this wait
		// succeeds only when the lookup has found someone.
		Host.waitFor(() -> !"".equals(SystemConstent.PERSONAL_NO_SS));
		return menu;
	}

	private static String label(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void homeEntryFindsTheInsuredPersonAndAnotherRecordCanBePicked() throws Exception {
		// Here the menu is reached from the home screen, and a toast reports the number that was
		// found.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.shbx_onClick(null);
		SocialSecurityActivity menu = open(home, SocialSecurityActivity.class);
		Host.waitFor(() -> "社保编号：41160010000001".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("411602198503150019", SystemConstent.CARD_NUMBER_SS);
		assertEquals("张三", SystemConstent.NAME_SS);

		menu.jbxx_cx_ss_onClick(null);
		// The controller is kept so the info screen can be paused and resumed after the search
		// screen changes the chosen record.
		ActivityController<BaseInfoQueryActivity> shown = Robolectric.buildActivity(BaseInfoQueryActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		BaseInfoQueryActivity info = shown.get();
		info.personnelInfoSearch_onClick(null);
		BaseInfoQuerySearchActivity search = open(info, BaseInfoQuerySearchActivity.class);
		ListView records = rows(search, R.id.grxx_listview, 2);
		assertEquals("周口市川汇区建设工程公司", text(records, 1, R.id.tv_dwmc));
		assertEquals("养老保险、失业保险", text(records, 1, R.id.tv_xzmc));
		// Tapping the second record sets PERSONAL_NO_SS to it and finishes the search screen; the
		// info screen shows the new number only after resume.
		records.performItemClick(records.getAdapter().getView(1, null, records), 1, 1);
		assertTrue(search.isFinishing());
		assertEquals("41160010000002", SystemConstent.PERSONAL_NO_SS);
		shown.pause().resume();
		assertEquals("个人编号：41160010000002", label(info, R.id.grbh_tv_biq));
	}

	@Test
	public void noInsuredPersonInTheCityLeavesTheNumberEmpty() throws Exception {
		// Only the city changes: in 410500 this user has no insured person, so the failure toast
		// appears and the number stays empty.
		SystemConstent.CITY_CODE = "410500";
		Robolectric.buildActivity(SocialSecurityActivity.class).setup();
		Host.waitFor(() -> "社保编号获取失败，请返回重新获取！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", SystemConstent.PERSONAL_NO_SS);
	}

	@Test
	public void basicAndContactInformation() throws Exception {
		SocialSecurityActivity menu = menu();
		menu.jbxx_cx_ss_onClick(null);
		BaseInfoQueryActivity info = open(menu, BaseInfoQueryActivity.class);
		Host.waitFor(() -> "汉族".equals(label(info, R.id.tv_minzuo)));
		assertEquals("身份证号：411602198503150019", label(info, R.id.sfzh_tv_biq));
		assertEquals("2008-07-01", label(info, R.id.tv_sccbrq));
		assertEquals("正常参保", label(info, R.id.tv_cbzz));
		// The right-hand tab swaps the panels, showing the contact layout and hiding the basic
		// one.
		info.right_onClick_biq(null);
		assertEquals(View.VISIBLE, info.findViewById(R.id.lxxx_ll3_biq).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.jbxx_ll3_biq).getVisibility());
		assertEquals("13839400001", label(info, R.id.tv_lxdh));
	}

	@Test
	public void enrolments() throws Exception {
		SocialSecurityActivity menu = menu();
		menu.cbxx_cx_ss_onClick(null);
		// All five enrolments load on one screen, with no paging.
		ListView list = rows(open(menu, InsuranceInfoQueryActivity.class), R.id.cbxx_listview, 5);
		assertEquals("企业职工基本养老保险", text(list, 0, R.id.id_tv_xzmc_cbxx));
		assertEquals("200807", text(list, 0, R.id.id_tv_ksny_cbxx));
		assertEquals("参保缴费", text(list, 4, R.id.id_tv_cbzt_cbxx));
	}

	@Test
	public void changesOfAChosenPeriod() throws Exception {
		SocialSecurityActivity menu = menu();
		menu.bgxx_cx_ss_onClick(null);
		ChangeInfoQueryActivity thisYear = open(menu, ChangeInfoQueryActivity.class);
		thisYear.search_ciq_onClick(null);
		ChangeInfoQuerySearchActivity periods = open(thisYear, ChangeInfoQuerySearchActivity.class);
		periods.threeYear_rl_onClick(null);
		// The period picker starts a new ChangeInfoQueryActivity carrying startDate. Every change
		// it lists must compare at or after that value as a string, which needs both in the same
		// format.
		Intent threeYears = shadowOf(periods).getNextStartedActivity();
		ChangeInfoQueryActivity recent = Robolectric.buildActivity(ChangeInfoQueryActivity.class, threeYears).setup().get();
		ListView list = (ListView) recent.findViewById(R.id.bgxx_listview);
		Host.waitFor(() -> list.getAdapter() != null);
		// Fewer than the 12 changes that the all-periods view lists.
		assertTrue(list.getAdapter().getCount() < 12);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertTrue(text(list, i, R.id.id_tv_bgrq_bgxx).compareTo(threeYears.getStringExtra("startDate")) >= 0);
		}

		// The picker is still alive, so its all option can start another instance, whose 12
		// changes arrive as 10 rows and then 2.
		periods.all_rl_onClick(null);
		ChangeInfoQueryActivity all = open(periods, ChangeInfoQueryActivity.class);
		ListView everything = rows(all, R.id.bgxx_listview, 10);
		assertEquals("2025-07-01", text(everything, 0, R.id.id_tv_bgrq_bgxx));
		assertEquals("缴费基数变更", text(everything, 0, R.id.id_tv_bglx_bgxx));
		scrollToEnd(all, everything);
		rows(all, R.id.bgxx_listview, 12);
		assertEquals("新参保", text(everything, 11, R.id.id_tv_bglx_bgxx));
	}

	@Test
	public void contributionBaseHistory() throws Exception {
		SocialSecurityActivity menu = menu();
		menu.jfjsxx_cx_ss_onClick(null);
		ListView list = rows(open(menu, PaymentBaseInfoQueryActivity.class), R.id.jfjsxx_listview, 10);
		assertEquals("起止年月 202507-202606", text(list, 0, R.id.id_tv_qzny_pbiq));
		assertEquals("6400.00", text(list, 0, R.id.id_tv_gsjs_pbiq));
		// Two different columns are read from adjacent rows, so one history row carries a separate
		// base per insurance.
		assertEquals("6100.00", text(list, 1, R.id.id_tv_yljs_pbiq));
	}

	@Test
	public void pensionAccountHoldsThePaidMonths() throws Exception {
		SocialSecurityActivity menu = menu();
		menu.ylzh_onClick(null);
		ListView list = rows(open(menu, PensionAccountActivity.class), R.id.ylzh_listview, 10);
		// 202512 and 202511 are owed, so the account starts at 202510
		assertEquals("计划年月 202510", text(list, 0, R.id.id_tv_jhny_ylzh));
		assertEquals("202511", text(list, 0, R.id.id_tv_jzyf_ylzh));
		assertEquals("512.00", text(list, 0, R.id.id_tv_ylyhjje_ylzh));
	}

	@Test
	public void retirementPayOfThePickedRecord() throws Exception {
		SocialSecurityActivity menu = menu();
		// Setting the number after menu() switches the queries to the second record without going
		// through the search screen.
		SystemConstent.PERSONAL_NO_SS = "41160010000002";
		menu.txj_onClick(null);
		ListView list = rows(open(menu, RetirementPayActivity.class), R.id.txj_listview, 10);
		assertEquals("计划年月 202512", text(list, 0, R.id.id_tv_jhny_txj));
		assertEquals("待发放", text(list, 0, R.id.id_tv_zfzt_txj));
		assertEquals("1940.00", text(list, 1, R.id.id_tv_txje_txj));
	}

	@Test
	public void inpatientAndOutpatientSpending() throws Exception {
		SocialSecurityActivity menu = menu();
		menu.ylxf_onClick(null);
		SocialSecurityConsumeActivity consume = open(menu, SocialSecurityConsumeActivity.class);
		consume.zyxfxx_onClick(null);
		ListView stays = rows(open(consume, HospitalConsumptionActivity.class), R.id.zyxf_listview, 10);
		assertEquals("入院日期 2025-12-05", text(stays, 0, R.id.id_tv_ryrq_hc));
		assertEquals("2240.00", text(stays, 0, R.id.id_tv_bxje_hc));
		consume.mzxfxx_onClick(null);
		ListView visits = rows(open(consume, OutpatientServiceConsumptionActivity.class), R.id.mzxf_listview, 10);
		assertEquals("门诊日期 2025-12-20", text(visits, 0, R.id.id_tv_mzrq_osc));
		assertEquals("26.50", text(visits, 0, R.id.id_tv_xjzf_osc));
	}

	@Test
	public void anyangSpendingComesFromTheAyCodes() throws Exception {
		signIn("410502199001011236", "李四", "410500");
		SocialSecurityActivity menu = menu();
		// In 410500 the lookup yields a different number, and the stays and visits come back with
		// dash-less dates and other columns.
		assertEquals("41050010000001", SystemConstent.PERSONAL_NO_SS);
		menu.ylxf_onClick(null);
		SocialSecurityConsumeActivity consume = open(menu, SocialSecurityConsumeActivity.class);
		consume.zyxfxx_onClick(null);
		ListView stays = rows(open(consume, HospitalConsumptionActivity.class), R.id.zyxf_listview, 10);
		assertEquals("入院日期 20251205", text(stays, 0, R.id.id_tv_ryrq_hc));
		assertEquals("4", text(stays, 0, R.id.id_tv_zyts_hc));
		assertEquals("3200.00", text(stays, 0, R.id.id_tv_ylfze_hc));
		consume.mzxfxx_onClick(null);
		ListView visits = rows(open(consume, OutpatientServiceConsumptionActivity.class), R.id.mzxf_listview, 10);
		assertEquals("门诊日期 20251220", text(visits, 0, R.id.id_tv_mzrq_osc));
		assertEquals("60.00", text(visits, 0, R.id.id_tv_grzhzf_osc));
	}

	@Test
	public void residentMedicalMenuIsNotOpenYet() throws Exception {
		SocialSecurityActivity menu = menu();
		// The rural option only toasts. The other option opens a screen whose entries also toast,
		// so toasts are cleared before grxx to be sure the second one is its own.
		menu.xnchzyl_onClick(null);
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
		menu.cxyl_onClick(null);
		SocialSecurityResidentActivity resident = open(menu, SocialSecurityResidentActivity.class);
		ShadowToast.reset();
		resident.grxx_onClick(null);
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
	}
}
