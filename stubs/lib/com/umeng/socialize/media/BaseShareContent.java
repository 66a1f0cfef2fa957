/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * Written from the app's calls only (MoreActivity, WXEntryActivity).
 * What one platform shares: text, title, image and the link it opens. The share chooser takes
 * only the service's plain share text (UMSocialService.setShareContent), so nothing is kept here.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setShareImage(UMImage shareImage) {
	}

	public void setTargetUrl(String targetUrl) {
	}
}
