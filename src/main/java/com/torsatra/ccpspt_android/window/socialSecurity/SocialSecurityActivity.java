/*
 * Menu screen for social-security queries. On creation it checks the cached personal
 * social-security number in SystemConstent. If that number is null or empty, it shows a spinner
 * and runs a lookup by card number and city code on a worker thread. The worker posts the result
 * map to myHandler, which closes the spinner and, on success, copies the personal number, card
 * number and name into SystemConstent statics for other screens to read. Most click handlers open
 * one sub-screen with a plain intent. The rural cooperative medical entry only shows a "not yet
 * open" toast, and back finishes the screen.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class SocialSecurityActivity extends Activity {

	private SharedPreferences sp = null;
	/** 
	 * 显示对话框
	 */
	private ProgressDialog progressdialog;
	
	/**
	 * Created with the no-argument constructor while the activity is being built on the main
	 * thread, so messages run on the main thread and may touch the UI. The result map holds F001,
	 * a boolean success flag, and F003, a nested map whose F002, F003 and F004 become the personal
	 * number, card number and name.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// Cancelled before any branch so the spinner closes whatever the outcome. This needs
			// progressdialog to have been set by baseInfoQuery_SS before its thread started.
			progressdialog.cancel();
			if(msg.obj != null){
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result != null && result.size()>0){
					// F001 is unboxed to a primitive boolean, so a non-empty result must contain
					// it.
					if((boolean)result.get("F001")){
						Map<String, Object> info = (Map<String, Object>) result.get("F003");
						// These statics are shared across screens. Once PERSONAL_NO_SS is
						// non-empty, a later onCreate skips the lookup. For example, entering this
						// menu a second time after a successful query shows no spinner.
						SystemConstent.PERSONAL_NO_SS = info.get("F002").toString();
						SystemConstent.CARD_NUMBER_SS = info.get("F003").toString();
						SystemConstent.NAME_SS = info.get("F004").toString();
						Toast.makeText(SocialSecurityActivity.this, "社保编号：" + SystemConstent.PERSONAL_NO_SS, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(SocialSecurityActivity.this, "社保编号获取失败，请返回重新获取！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(SocialSecurityActivity.this, "社保编号获取失败，请重新获取！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(SocialSecurityActivity.this, "社保编号获取失败，请重新获取！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialsecurity);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		//根据卡号查询社保编号、姓名等。
		if(SystemConstent.PERSONAL_NO_SS == null || "".equals(SystemConstent.PERSONAL_NO_SS)){
			baseInfoQuery_SS();
		}
	}
	
	/**
	 * 基本信息查询点击事件
	 */
	public void jbxx_cx_ss_onClick(View view){
		Intent jbxx_cx_ss_Intent = new Intent().setClass(this, BaseInfoQueryActivity.class);
		startActivity(jbxx_cx_ss_Intent);
	}
	
	/**
	 * 参保信息查询点击事件
	 */
	public void cbxx_cx_ss_onClick(View view){
		Intent cbxx_cx_ss_Intent = new Intent().setClass(this, InsuranceInfoQueryActivity.class);
		startActivity(cbxx_cx_ss_Intent);
	}
	
	/**
	 * 变更信息查询点击事件
	 */
	public void bgxx_cx_ss_onClick(View view){
		Intent intent = new Intent().setClass(this, ChangeInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 缴费基数信息查询
	 */
	public void jfjsxx_cx_ss_onClick(View view){
		Intent intent = new Intent().setClass(this, PaymentBaseInfoQueryActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 缴费信息查询
	 */
	public void jfxx_onClick(View view){
		Intent intent = new Intent().setClass(this, SocialSecurityPaymentActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 账户查询 - 医疗账户查询
	 */
	public void mlzh_onClick(View view){
		Intent intent = new Intent().setClass(this, MedicalAccountActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 账户查询 - 养老账户查询
	 */
	public void ylzh_onClick(View view){
		Intent intent = new Intent().setClass(this, PensionAccountActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 退休金发放
	 */
	public void txj_onClick(View view){
		Intent intent = new Intent().setClass(this, RetirementPayActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 医疗消费信息查询
	 */
	public void ylxf_onClick(View view){
		Intent intent = new Intent().setClass(this, SocialSecurityConsumeActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 城乡居住医疗
	 */
	public void cxyl_onClick(View view){
		Intent intent = new Intent().setClass(this, SocialSecurityResidentActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 新型农村合作医疗（暂未开通）
	 */
	public void xnchzyl_onClick(View view){
		// Shows a toast only and starts no screen.
		Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 根据卡号查询社保编号、姓名等。
	 */
	public void baseInfoQuery_SS(){
		// The card number is read here on the main thread and captured as final for the worker.
		// CITY_CODE is read inside the worker when it runs.
		final String card_number = SystemConstent.CARD_NUMBER;
		
		// A new dialog is made for each lookup and kept in the field so that the handler and
		// onDestroy can close it.
		progressdialog = new ProgressDialog(this);
		//设置进度条风格  
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		//设置ProgressDialog提示信息  
		progressdialog.setMessage("正在获取社保编号，请稍后...");
		progressdialog.show();
		// The query runs off the main thread. Its result comes back only through myHandler,
		// because the toasts and dialog must be handled on the main thread.
		new Thread(){
			public void run() {
				SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
				Map<String, Object> result = ssInfoQuery.ssInfoQuery001(SystemConstent.CITY_CODE, card_number);
				Message msg = new Message();
				msg.obj = result;
				// A null or empty map is still sent, and it reaches the handler's failure toasts.
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	public void back_onClick(View view){
		this.finish();
	}
	
	/**
	 * 监听手机按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by finishing, the same as back_onClick. Other keys fall through
		// to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			this.finish();
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	/**
	 * 销毁时关闭仍在显示的对话框。
	 */
	@Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so a spinner still showing is not left on
        // a finished activity.
        if (progressdialog != null && progressdialog.isShowing()) {
        	progressdialog.dismiss();
        }
        super.onDestroy();
    }
	
}
