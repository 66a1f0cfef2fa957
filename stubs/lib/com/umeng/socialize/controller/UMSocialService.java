/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * Written from the app's calls only (MoreActivity, WXEntryActivity).
 * The share service: openShare() hands the plain share text to Android's share chooser, which
 * lists every installed app that takes text (messaging, mail, chat apps). The per-platform
 * contents and the image have no use there, so setShareMedia() keeps nothing.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import android.app.Activity;
import android.content.Intent;

public class UMSocialService {
	private String shareContent;

	UMSocialService() {
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareMedia(UMImage image) {
	}

	public void setShareMedia(BaseShareContent content) {
	}

	/**
	 * @param activity the screen the chooser opens from
	 * @param forceLogin whether a platform's sign-in page comes first; the chooser needs none
	 */
	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(send, "分享到"));
	}
}
