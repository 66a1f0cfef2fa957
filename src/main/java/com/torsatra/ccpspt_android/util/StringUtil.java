package com.torsatra.ccpspt_android.util;

/**
 * 字符串工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class StringUtil {
	/**
	 * 空值处理：null 返回 ""，否则返回其文本
	 * @param o
	 * @return String
	 */
	public static String processNullString(Object o) {
		return o == null ? "" : o.toString();
	}
}
