package com.torsatra.ccpspt_android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilTest {
	@Test
	public void idCardWithRightCheckCharIsAccepted() {
		// weighted sum of the first 17 digits is 226, 226 mod 11 = 6, "10X98765432"[6] = '6'
		assertTrue(IDCardUtil.IDCardValidate("411600199003071236"));
		// check char X, given upper or lower case (RegisterActivity lower-cases the number)
		assertTrue(IDCardUtil.IDCardValidate("11010519491231002X"));
		assertTrue(IDCardUtil.IDCardValidate("11010519491231002x"));
	}

	@Test
	public void idCardWithWrongCheckCharOrBadFormIsRejected() {
		assertFalse(IDCardUtil.IDCardValidate("411600199003071235"));
		assertFalse(IDCardUtil.IDCardValidate("110105194912310021"));
		assertFalse(IDCardUtil.IDCardValidate("41160019900307123"));
		assertFalse(IDCardUtil.IDCardValidate("41160019900307123a"));
	}

	@Test
	public void idCardWithImpossibleOrFutureBirthDateIsRejected() {
		// check chars are right for these 17 digits: only the date is wrong
		assertFalse(IDCardUtil.IDCardValidate("411600199002301239")); // 30 February
		assertFalse(IDCardUtil.IDCardValidate("411600299901011233")); // 2999
	}

	@Test
	public void mobileNumberIsElevenDigitsFromOneThenThreeToNine() {
		assertTrue(MobileNoUtil.isMobileNo("13812345678"));
		assertTrue(MobileNoUtil.isMobileNo("19912345678"));
		assertFalse(MobileNoUtil.isMobileNo("12812345678"));
		assertFalse(MobileNoUtil.isMobileNo("1381234567"));
		assertFalse(MobileNoUtil.isMobileNo("138123456789"));
		assertFalse(MobileNoUtil.isMobileNo("1381234567a"));
		assertFalse(MobileNoUtil.isMobileNo("23812345678"));
	}
}
