package com.torsatra.ccpspt_android.util;

import android.util.Patterns;

/**
 * 邮箱工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class EmailUtil {
	/**
	 * 校验邮箱地址(平台的 Patterns.EMAIL_ADDRESS)
	 * @param email 邮箱
	 * @return boolean
	 */
	public static boolean isEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
