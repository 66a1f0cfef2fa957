/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * Written from the app's calls only (MoreActivity, WXEntryActivity).
 */
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
