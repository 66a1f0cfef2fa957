/*
 * Stand-in for the kobjects Base64 helper (ksoap2's companion library), which no registry serves.
 * It offers the two members that DesUtil calls and hands the work on to the JDK's Base64.
 */
package org.kobjects.base64;

public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
