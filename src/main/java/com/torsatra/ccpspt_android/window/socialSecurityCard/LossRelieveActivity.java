/*
 * Shows the static activity_ssc_lr layout with no queries or input handling. Both the on-screen
 * back button and the hardware back key close the screen.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

public class LossRelieveActivity extends Activity{
	
	private SharedPreferences sp=null;
    private ProgressDialog progressdialog;								//过程对话框
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_lr);
		
		// Registers with SystemApplication in the same way as the other card screens.
		SystemApplication.getInstance().addActivity(this);
		
		//获取默认的sp对象
		sp=this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	public void back_onClick(View v){
		finish();
	}

   
	/* 设置系统返回键,点击后执行finish();事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed after finishing, so it is not passed on to the default handler.
		boolean flag = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
