package com.torsatra.ccpspt_android.util;

/**
 * 手机号工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class MobileNoUtil {
	/**
	 * 校验大陆手机号：11位数字，首位为1，第二位为3-9
	 * @param mobileNo 手机号
	 * @return boolean
	 */
	public static boolean isMobileNo(String mobileNo) {
		return mobileNo != null && mobileNo.matches("1[3-9]\\d{9}");
	}
}
