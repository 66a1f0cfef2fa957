/*
 * Checks the payment, paging and medical-account screens of the social-insurance section against a
 * local PlatformServer, signing in through Screens.signIn before each test. Every path starts at
 * SocialSecurityTest.menu(), which waits until the insured person has been looked up. From there
 * the tests call the screens' onClick handlers directly and build each started activity with
 * Screens.open. The five employee-insurance screens share one id naming scheme that differs only
 * by a suffix, so a single loop resolves ids by name and calls their tab handlers by reflection.
 * Lists load asynchronously and are read only after Screens.rows sees the expected row count.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.open;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.rows;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.scrollToEnd;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.signIn;
import static com.torsatra.ccpspt_android.window.socialSecurity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 缴费信息(六个险种的缴费记录、统计、基数)、分页规则、医疗账户(含 410500 的 _ay 编码)。
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSecurityPaymentTest {
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		// Every test begins as this user in city 411600; tests that need another city call signIn
		// again, which resets the same statics.
		signIn("411602198503150019", "张三", "411600");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static SocialSecurityPaymentActivity paymentMenu() throws Exception {
		SocialSecurityActivity menu = SocialSecurityTest.menu();
		menu.jfxx_onClick(null);
		// jfxx_onClick only starts the payment menu; open() then builds it from the started
		// intent.
		return open(menu, SocialSecurityPaymentActivity.class);
	}

	private static int id(Activity screen, String name) {
		// Resolves an id by name at run time, since the five screens' ids differ only by suffix;
		// getIdentifier returns 0 for an unknown name.
		return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
	}

	private static String shown(Activity screen, String name) {
		return ((TextView) screen.findViewById(id(screen, name))).getText().toString();
	}

	@Test
	public void paymentsTotalsAndBasesOfEachEmployeeInsurance() throws Exception {
		SocialSecurityPaymentActivity payments = paymentMenu();
		payments.ylbxjfxx_onClick(null);
		EipInfoQueryActivity pension = open(payments, EipInfoQueryActivity.class);
		payments.mlbxjfxx_onClick(null);
		MipInfoQueryActivity medical = open(payments, MipInfoQueryActivity.class);
		payments.gsbxjfxx_onClick(null);
		IiipInfoQueryActivity injury = open(payments, IiipInfoQueryActivity.class);
		payments.sybxjfxx_onClick(null);
		UipInfoQueryActivity unemployment = open(payments, UipInfoQueryActivity.class);
		payments.mybxjfxx_onClick(null);
		BipInfoQueryActivity maternity = open(payments, BipInfoQueryActivity.class);
		// The arrays are parallel: index i gives a screen, its id suffix and the personal amount
		// expected in its first record.
		Activity[] screens = { pension, medical, injury, unemployment, maternity };
		String[] names = { "eipiq", "mipiq", "iiipiq", "uipiq", "bipiq" };
		String[] personal = { "512.00", "128.00", "0.00", "19.20", "0.00" };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = screens[i];
			String s = names[i];
			// Each screen loads its record list first, and ten rows make one page.
			ListView records = rows(screen, id(screen, "jl_listview_left_" + s), 10);
			assertEquals(s, "计划月份  202512", text(records, 0, id(screen, "id_tv_jhny_left_" + s)));
			assertEquals(s, "欠缴", text(records, 0, id(screen, "id_tv_jfzt_left_" + s)));
			assertEquals(s, personal[i], text(records, 0, id(screen, "id_tv_grjn_left_" + s)));

			// Reflection lets one loop call the handler of the same name on five different
			// classes.
			screen.getClass().getMethod("tj_onClick", android.view.View.class).invoke(screen, (Object) null);
			// The totals arrive after a server reply, so the test waits until the first total
			// field is non-empty.
			Host.waitFor(() -> !shown(screen, "id_tv_yjys_center_" + s).isEmpty());
			assertEquals(s, "24", shown(screen, "id_tv_yjys_center_" + s));
			assertEquals(s, "22", shown(screen, "id_tv_sjys_center_" + s));
			// The three counts agree with each other: 24 minus 22 leaves the 2 of the third field.
			assertEquals(s, "2", shown(screen, "id_tv_qfys_center_" + s));

			screen.getClass().getMethod("js_onClick", android.view.View.class).invoke(screen, (Object) null);
			ListView bases = rows(screen, id(screen, "js_listview_right_" + s), 10);
			assertEquals(s, "起止年月 202507-202606", text(bases, 0, id(screen, "id_tv_qzny_right_" + s)));
			assertEquals(s, "6400.00", text(bases, 0, id(screen, "id_tv_jfjs_right_" + s)));
		}
		// pension: 24% of 6 months at 5800, 12 at 6100 and 6 at 6400; the last two months owed
		assertEquals("35136.00", shown(pension, "id_tv_yjze_center_eipiq"));
		assertEquals("3072.00", shown(pension, "id_tv_qfze_center_eipiq"));
	}

	@Test
	public void secondPageFollowsTheFirstAndTheLastPageLoadsNoMore() throws Exception {
		SocialSecurityPaymentActivity payments = paymentMenu();
		payments.ylbxjfxx_onClick(null);
		EipInfoQueryActivity pension = open(payments, EipInfoQueryActivity.class);
		// Pages come ten at a time, giving 10, then 20, then 24 rows; each scrollToEnd is followed
		// by rows() to wait for its page.
		ListView records = rows(pension, R.id.jl_listview_left_eipiq, 10);
		scrollToEnd(pension, records);
		rows(pension, R.id.jl_listview_left_eipiq, 20);
		scrollToEnd(pension, records);
		rows(pension, R.id.jl_listview_left_eipiq, 24);
		// A set of the 24 month labels shows that no record repeats where pages join.
		Set<String> months = new HashSet<String>();
		for (int i = 0; i < 24; i++) {
			months.add(text(records, i, R.id.id_tv_jhny_left_eipiq));
		}
		assertEquals(24, months.size());
		// Row 9 ends page one and row 10 begins page two one month earlier, so the second page
		// carries on from the first.
		assertEquals("计划月份  202503", text(records, 9, R.id.id_tv_jhny_left_eipiq));
		assertEquals("计划月份  202502", text(records, 10, R.id.id_tv_jhny_left_eipiq));
		assertEquals("计划月份  202401", text(records, 23, R.id.id_tv_jhny_left_eipiq));

		// At 24 rows a scroll loads nothing, and the last-page toast appears instead while the
		// count stays 24.
		scrollToEnd(pension, records);
		assertEquals("已经是最后一页数据了！", ShadowToast.getTextOfLatestToast());
		assertEquals(24, records.getAdapter().getCount());
	}

	@Test
	public void tappingATabAgainPagesFromTheStart() throws Exception {
		SocialSecurityPaymentActivity payments = paymentMenu();
		payments.mlbxjfxx_onClick(null);
		MipInfoQueryActivity medical = open(payments, MipInfoQueryActivity.class);
		ListView records = rows(medical, R.id.jl_listview_left_mipiq, 10);
		scrollToEnd(medical, records);
		rows(medical, R.id.jl_listview_left_mipiq, 20);

		// The old adapter is kept so the wait ends only when jl_onClick has replaced it.
		ListAdapter before = records.getAdapter();
		medical.jl_onClick(null);
		Host.waitFor(() -> records.getAdapter() != before);
		// Tapping the records tab again resets to one page of ten, and the next scroll brings back
		// the same second page.
		assertEquals(10, records.getAdapter().getCount());
		scrollToEnd(medical, records);
		rows(medical, R.id.jl_listview_left_mipiq, 20);
		assertEquals("计划月份  202502", text(records, 10, R.id.id_tv_jhny_left_mipiq));
	}

	@Test
	public void residentMedicalPagesComeFromItsOwnCodes() throws Exception {
		// This replaces the @Before user; the resident screen reuses the mipiq layout ids.
		signIn("410303199211080024", "王芳", "410300");
		SocialSecurityPaymentActivity payments = paymentMenu();
		payments.urmlbxjfxx_onClick(null);
		UrmipInfoQueryActivity resident = open(payments, UrmipInfoQueryActivity.class);
		ListView records = rows(resident, R.id.jl_listview_left_mipiq, 10);
		assertEquals("计划月份  202601", text(records, 0, R.id.id_tv_jhny_left_mipiq));
		scrollToEnd(resident, records);
		// This person has 12 resident records, so the second page holds only two.
		rows(resident, R.id.jl_listview_left_mipiq, 12);
		assertEquals("计划月份  201501", text(records, 11, R.id.id_tv_jhny_left_mipiq));
		assertEquals("180.00", text(records, 11, R.id.id_tv_grjn_left_mipiq));

		resident.js_onClick(null);
		// The bases tab pages the same way, 10 rows and then 12.
		ListView levels = rows(resident, R.id.js_listview_right_mipiq, 10);
		assertEquals("400.00", text(levels, 0, R.id.id_tv_jfjs_right_mipiq));
		scrollToEnd(resident, levels);
		rows(resident, R.id.js_listview_right_mipiq, 12);
		assertEquals("起止年月 201407-201506", text(levels, 11, R.id.id_tv_qzny_right_mipiq));
	}

	@Test
	public void medicalAccountYearsAndChanges() throws Exception {
		// The account screen opens from the main menu, not from the payment menu.
		SocialSecurityActivity menu = SocialSecurityTest.menu();
		menu.mlzh_onClick(null);
		MedicalAccountActivity account = open(menu, MedicalAccountActivity.class);
		ListView years = rows(account, R.id.mlzh_listview_left_ma, 10);
		assertEquals("年度  2025", text(years, 0, R.id.id_tv_nd_left_ma));
		assertEquals("9677.39", text(years, 0, R.id.id_tv_dqzhjyje_left_ma));
		assertEquals("8662.07", text(years, 0, R.id.id_tv_snjzje_left_ma));

		account.mlzhbhmx_onClick(null);
		ListView changes = rows(account, R.id.mlzhbhmx_listview_right_ma, 10);
		assertEquals("变化日期 2025-12-28", text(changes, 0, R.id.id_tv_bgrq_right_ma));
		assertEquals("102.40", text(changes, 0, R.id.id_tv_bhje_right_ma));
		assertEquals("个人账户划入", text(changes, 0, R.id.id_tv_bhyy_right_ma));
	}

	@Test
	public void anyangMedicalAccountFromTheAyCodes() throws Exception {
		signIn("410502199001011236", "李四", "410500");
		SocialSecurityActivity menu = SocialSecurityTest.menu();
		// The menu's lookup fills the insured name before the account screen is opened.
		assertEquals("李四", SystemConstent.NAME_SS);
		menu.mlzh_onClick(null);
		MedicalAccountActivity account = open(menu, MedicalAccountActivity.class);
		// In this city the balance list holds a single row, and the change list uses other columns
		// with dash-less dates.
		ListView balance = rows(account, R.id.mlzh_listview_left_ma, 1);
		assertEquals("3372.30", text(balance, 0, R.id.id_tv_dqzhjyje_left_ma));

		account.mlzhbhmx_onClick(null);
		ListView changes = rows(account, R.id.mlzhbhmx_listview_right_ma, 10);
		assertEquals("变化日期 20251222", text(changes, 0, R.id.id_tv_bgrq_right_ma));
		assertEquals("3269.90", text(changes, 0, R.id.id_tv_bhqje_right_ma));
		assertEquals("102.40", text(changes, 0, R.id.id_tv_bhje_right_ma));
	}
}
