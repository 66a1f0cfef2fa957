/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * Written from the app's calls only (MoreActivity, WXEntryActivity).
 * Hands out the share service.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
