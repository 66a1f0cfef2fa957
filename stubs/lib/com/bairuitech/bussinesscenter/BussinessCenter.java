/*
 * Stand-in for the video vendor's business centre (com.bairuitech.bussinesscenter), which no
 * registry serves. Written from the app's calls only (OnlineInterviewActivity): the signed-in
 * video user, kept until realseData().
 */
package com.bairuitech.bussinesscenter;

public class BussinessCenter {
	public static int selfUserId;
	public static String selfUserName;
	private static BussinessCenter center;

	public static synchronized BussinessCenter getBussinessCenter() {
		if (center == null) {
			center = new BussinessCenter();
		}
		return center;
	}

	public void realseData() {
		selfUserId = 0;
		selfUserName = null;
	}
}
