/*
 * Checks an ID number in three stages and returns false at the first stage that fails. The stages
 * are the shape by regular expression, the birth date by strict parsing against today, and the
 * weighted check character.
 */
package com.torsatra.ccpspt_android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号工具类
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class IDCardUtil {
	/** 前17位的加权因子 */
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/** 加权和除以11的余数对应的校验码 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 校验18位居民身份证号：6位地址码、8位出生日期（yyyyMMdd，不晚于今天）、3位顺序码、
	 * 1位校验码（ISO 7064 MOD 11-2，末位 x 与 X 均可）
	 * @param idCard 身份证号
	 * @return boolean
	 */
	public static boolean IDCardValidate(String idCard) {
		// The pattern fixes the length at 18 with 17 leading digits, so the substring and the
		// digit arithmetic below cannot go out of range.
		if (idCard == null || !idCard.matches("[1-9]\\d{16}[0-9xX]")) {
			return false;
		}
		//出生日期
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects impossible days such as a 30th of February instead of rolling
		// them into the next month.
		format.setLenient(false);
		Date birthday;
		try {
			birthday = format.parse(idCard.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		if (birthday.after(new Date())) {
			return false;
		}
		//校验码
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder indexes CHECK_CODES: remainder 0 needs '1', 1 needs '0', and 2 needs 'X'.
		// Upper-casing the last character lets a lowercase x match.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
