/*
 * Submenu for insurance payment queries. Six click handlers each start one query screen with a
 * plain intent: pension, medical, work injury, unemployment, maternity and urban resident medical
 * insurance. Back, from either the button or the key, finishes the screen. Apart from storing the
 * SharedPreferences handle, onCreate only loads the layout and registers with the application.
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

public class SocialSecurityPaymentActivity extends Activity {

	private SharedPreferences sp = null;
	/** 
	 * 显示对话框
	 */
	private ProgressDialog progressdialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_payment);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
	}
	
	/**
	 * 养老保险缴费信息查询
	 */
	public void ylbxjfxx_onClick(View view){
		// Each handler builds an explicit intent with no extras and leaves this screen on the back
		// stack. Returning from a query screen therefore lands here again.
		Intent intent = new Intent().setClass(this, EipInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 医疗保险缴费信息查询
	 */
	public void mlbxjfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, MipInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 工伤保险缴费信息查询
	 */
	public void gsbxjfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, IiipInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 失业保险缴费信息查询
	 */
	public void sybxjfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, UipInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 生育保险缴费信息查询
	 */
	public void mybxjfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, BipInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 城镇居民医疗保险缴费信息查询
	 */
	public void urmlbxjfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, UrmipInfoQueryActivity.class);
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
		// The back key is consumed after finishing, matching back_onClick. Other key codes go to
		// the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			this.finish();
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}
	
}
