/*
 * Stand-in for the video vendor's login screen (com.bairuitech.callcenter), which no registry
 * serves. OnlineInterviewActivity names it as an Intent's target but never starts it; logging in
 * goes through AnyChatCoreSDK and HallActivity.
 */
package com.bairuitech.callcenter;

import android.app.Activity;

public class OnlineInterviewLoginActivity extends Activity {
}
