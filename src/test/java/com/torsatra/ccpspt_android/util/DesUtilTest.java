/*
 * Checks DesUtil with the key SYS_A_SK: encryption changes the text, gives the same output for the
 * same input, and decrypts back to the input. A different key, or text that is not Base64, makes
 * decrypt return null.
 */
package com.torsatra.ccpspt_android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.torsatra.ccpspt_android.system.SystemConstent;

import org.junit.Test;

public class DesUtilTest {
	@Test
	public void passwordRoundTripsThroughDesAndBase64() {
		String sent = DesUtil.encrypt("密码abc123", SystemConstent.SYS_A_SK);
		assertNotEquals("密码abc123", sent);
		assertEquals(sent, DesUtil.encrypt("密码abc123", SystemConstent.SYS_A_SK));
		assertEquals("密码abc123", DesUtil.decrypt(sent, SystemConstent.SYS_A_SK));
	}

	@Test
	public void wrongKeyOrBrokenTextDecryptsToNull() {
		String sent = DesUtil.encrypt("123456", SystemConstent.SYS_A_SK);
		assertNull(DesUtil.decrypt(sent, "OTHERKEY"));
		assertNull(DesUtil.decrypt("not base64!", SystemConstent.SYS_A_SK));
	}
}
