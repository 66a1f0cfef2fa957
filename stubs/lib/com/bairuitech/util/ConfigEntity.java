/*
 * Stand-in for the video vendor's settings (com.bairuitech.util), which no registry serves.
 * Written from the app's calls only (OnlineInterviewActivity): the video server's address.
 */
package com.bairuitech.util;

public class ConfigEntity {
	public boolean IsSaveNameAndPw;
	public String ip;
	public int port;
}
