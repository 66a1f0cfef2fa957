/*
 * Menu for urban-rural resident medical services. All five entries only show a "not yet open"
 * toast and start nothing. The back button and back key both finish the screen.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/**
 * 城乡居住医疗
 */
public class SocialSecurityResidentActivity extends Activity {

	private SharedPreferences sp = null;
	/** 
	 * 显示对话框
	 */
	private ProgressDialog progressdialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_resident);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
	}
	
	/**
	 * 个人信息
	 */
	public void grxx_onClick(View view){
		// This is the same toast text as the other four entries. Replacing it with an intent is
		// how an entry would be enabled.
		Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 医疗缴费
	 */
	public void yljf_onClick(View view){
		Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 医疗账户
	 */
	public void ylzh_onClick(View view){
		Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 医疗费用
	 */
	public void yljff_onClick(View view){
		Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 缴费打印
	 */
	public void jfdc_onClick(View view){
		Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
	}
	
	public void back_onClick(View view){
		this.finish();
	}
	
	/**
	 * 监听手机按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true. Any other key goes to super.
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			this.finish();
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}
	
}
