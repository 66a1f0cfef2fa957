/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * Written from the app's calls only (MoreActivity, WXEntryActivity).
 * A share image given by a drawable resource. The share chooser sends text only, so it is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public UMImage(Context context, int resId) {
	}
}
