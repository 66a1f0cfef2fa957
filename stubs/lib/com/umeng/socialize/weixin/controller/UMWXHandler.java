/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * Written from the app's calls only (MoreActivity, WXEntryActivity).
 * The WeChat platform (friends, or the moments circle with setToCircle(true)). The share chooser
 * lists WeChat itself when it is installed, so neither choice is kept.
 */
package com.umeng.socialize.weixin.controller;

import com.umeng.socialize.sso.UMSsoHandler;

import android.content.Context;

public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
	}
}
