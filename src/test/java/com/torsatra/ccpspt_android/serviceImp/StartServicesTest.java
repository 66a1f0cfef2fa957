/*
 * Tests the start-up service calls through the app's own Imp classes, against a PlatformServer
 * started before each test and stopped after it. Each result map carries a success flag in F001
 * and the payload in F003, or a failure message in F002. The tests check login, the cities of a
 * province, the unread count and one page of messages against the server's records.
 */
package com.torsatra.ccpspt_android.serviceImp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserLoginImp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

/**
 * 启动部分的接口：经 app 自己的 Imp 与 WebServiceUtil 访问城市平台服务端替身。
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class StartServicesTest {
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void loginWithRightPasswordGivesTheStoredUser() {
		Map<String, Object> r = new UserLoginImp().userLogin01("zhangsan", "123456");
		assertEquals(true, r.get("F001"));
		Map<String, Object> user = (Map<String, Object>) r.get("F003");
		assertEquals("1001", user.get("F001"));
		assertEquals("411600000001", user.get("F002"));
		assertEquals("张三", user.get("F009"));
		assertEquals("411602198503150019", user.get("F008"));
		assertEquals("411600", user.get("F031"));
		assertEquals("周口市", user.get("F202"));
		assertEquals("0394", user.get("F203"));
		// Logging in with the mobile number and the same password yields the same user id, so
		// either login name resolves to one account.
		assertEquals("1001", ((Map<String, Object>) new UserLoginImp().userLogin01("13839400001", "123456").get("F003")).get("F001"));
	}

	@Test
	public void loginWithWrongPasswordFailsWithTheMessage() {
		Map<String, Object> r = new UserLoginImp().userLogin01("zhangsan", "654321");
		assertEquals(false, r.get("F001"));
		assertEquals("密码错误！", r.get("F002"));
	}

	@Test
	public void areasOfAProvinceAreItsCities() {
		Map<String, Object> r = new AreaCityImp().areaCity001("410000");
		assertEquals(true, r.get("F001"));
		List<String> names = new ArrayList<String>();
		// F003 of each row is a city name; while scanning, the test also checks the codes in F004
		// and F006 of one known city.
		for (Map<String, Object> row : (List<Map<String, Object>>) r.get("F003")) {
			names.add((String) row.get("F003"));
			if ("周口市".equals(row.get("F003"))) {
				assertEquals("411600", row.get("F004"));
				assertEquals("0394", row.get("F006"));
			}
		}
		assertEquals(17, names.size());
		assertTrue(names.contains("周口市") && names.contains("安阳市") && names.contains("洛阳市"));
	}

	@Test
	public void unreadCountIsANumber() {
		Map<String, Object> r = new CssMessageImp().cssMessage001("411600000001");
		assertEquals(true, r.get("F001"));
		// The count must come back as an Integer, because 9 is boxed to Integer for the
		// comparison.
		assertEquals(9, ((Map<String, Object>) r.get("F003")).get("F001"));
	}

	@Test
	public void secondPageOfMessages() {
		// The last two arguments ask for page 2 at 5 rows per page. With 7 rows, page 2 starts at
		// row 6 and holds the last 2 rows, which makes 2 pages in all.
		Map<String, Object> r = new CssMessageImp().cssMessage003("411600", "01", "411600000001", "2", "5");
		assertEquals(true, r.get("F001"));
		List<Map<String, Object>> rows = (List<Map<String, Object>>) r.get("F003");
		assertEquals(2, rows.size());
		assertEquals("10002", rows.get(0).get("F002"));
		PageInfo page = (PageInfo) r.get("F004");
		assertEquals(2, page.getPageNum());
		assertEquals(2, page.getTotalPageNum());
		assertEquals(7, page.getTotalRowNum());
		assertEquals(6, page.getStartRowNum());
	}
}
