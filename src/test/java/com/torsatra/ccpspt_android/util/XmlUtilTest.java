package com.torsatra.ccpspt_android.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {
	private static final String SYS_INFO = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<sysInfo>\n"
			+ "  <initInfo>\n"
			+ "    <sysInfoFilePath>http://127.0.0.1:8080/sysInfo.xml</sysInfoFilePath>\n"
			+ "    <sysPageNetworkPath>http://127.0.0.1:8080/page/</sysPageNetworkPath>\n"
			+ "  </initInfo>\n"
			+ "  <updateInfo>\n"
			+ "    <versionCode>54</versionCode>\n"
			+ "    <updateInformationIntroduce>修复问题</updateInformationIntroduce>\n"
			+ "    <forceUpdateIdentify>0</forceUpdateIdentify>\n"
			+ "  </updateInfo>\n"
			+ "  <imageInfo>\n"
			+ "    <welcomeImage>http://127.0.0.1:8080/image/welcome.png</welcomeImage>\n"
			+ "    <advertisementImage1></advertisementImage1>\n"
			+ "  </imageInfo>\n"
			+ "</sysInfo>\n";

	@Test
	public void sysInfoXmlGivesOneMapPerGroup() throws Exception {
		Map<String, HashMap<String, String>> groups = new XmlUtil()
				.parseSysInfoXml(new ByteArrayInputStream(SYS_INFO.getBytes("UTF-8")));

		assertEquals(3, groups.size());
		assertEquals("http://127.0.0.1:8080/sysInfo.xml", groups.get("initInfo").get("sysInfoFilePath"));
		assertEquals("http://127.0.0.1:8080/page/", groups.get("initInfo").get("sysPageNetworkPath"));
		assertEquals("54", groups.get("updateInfo").get("versionCode"));
		assertEquals("修复问题", groups.get("updateInfo").get("updateInformationIntroduce"));
		assertEquals("0", groups.get("updateInfo").get("forceUpdateIdentify"));
		assertEquals("http://127.0.0.1:8080/image/welcome.png", groups.get("imageInfo").get("welcomeImage"));
		assertEquals("", groups.get("imageInfo").get("advertisementImage1"));
	}

	@Test(expected = IOException.class)
	public void missingStreamThrows() throws Exception {
		new XmlUtil().parseSysInfoXml(null);
	}
}
