/*
 * Checks that parseSysInfoXml throws IOException when given a null stream instead of a result.
 */
package com.torsatra.ccpspt_android.util;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * sysInfo.xml 的解析(各组的读取由 StartTest 经欢迎页走过)：取不到文件时抛出，欢迎页停在启动画面。
 */
@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {
	@Test(expected = IOException.class)
	public void missingStreamThrows() throws Exception {
		new XmlUtil().parseSysInfoXml(null);
	}
}
