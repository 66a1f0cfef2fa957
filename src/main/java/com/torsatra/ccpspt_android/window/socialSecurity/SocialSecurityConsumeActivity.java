/*
 * Submenu for medical consumption details. It opens the inpatient or the outpatient consumption
 * screen with a plain intent, and the back button or back key finishes it.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

public class SocialSecurityConsumeActivity extends Activity {

	private SharedPreferences sp = null;
	/** 
	 * 显示对话框
	 */
	private ProgressDialog progressdialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_consume);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
	}
	
	/**
	 * 住院消费详情
	 */
	public void zyxfxx_onClick(View view){
		// No extras are added, so the target screen receives nothing from this one.
		Intent intent = new Intent().setClass(this, HospitalConsumptionActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 门诊消费详情
	 */
	public void mzxfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, OutpatientServiceConsumptionActivity.class);
		startActivity(intent);
	}
	
	public void back_onClick(View view){
		this.finish();
	}
	
	/**
	 * 监听手机按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after finishing stops the back key from also reaching the default
		// handling. Every other key goes to super.
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			this.finish();
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}
	
}
