/*
 * Shows the service terms layout. The on-screen back button and the Back key both just finish it,
 * returning to the registration screen that opened it.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torsatra.ccpspt_android_zk.R;

public class RegisterServiceTermsActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_rst);
	}

	public void back_onClick(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((KeyEvent.KEYCODE_BACK == keyCode)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
