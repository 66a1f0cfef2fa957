/*
 * Serves as the social security card menu. On creation it looks up the holder's social security
 * number only when SystemConstent.PERSONAL_NO_SS is still null or empty. The lookup shows a
 * spinner, runs ssInfoQuery001 on a worker thread and posts the result map to myHandler. The
 * handler closes the spinner on the main thread and copies the number, card number and name into
 * static SystemConstent fields. Each button handler compares CITY_CODE with "410500" to choose an
 * AY screen, a generic screen or a 暂未开通 toast.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.ProgressDialog;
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

/**
 * 社保卡功能
 */
public class SocialSecurityCardActivity extends Activity {
	
	private SharedPreferences sp = null;
	
	// 等待框
	private ProgressDialog progressdialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// 加载布局
		setContentView(R.layout.activity_socialsecuritycard);
		// 添加Activity
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		// Once the handler has stored PERSONAL_NO_SS, later visits skip the lookup and its
		// spinner; a failed lookup leaves the field empty, so the next visit tries again.
		if(SystemConstent.PERSONAL_NO_SS == null || "".equals(SystemConstent.PERSONAL_NO_SS)){
			// 调用获取社保编号
			baseInfoQuery_SS();
		}
		
	}
	
	// 办理进度
	public void bljd_onClick(View view){
		// Calling equals on the literal makes a null CITY_CODE give false rather than an
		// exception, so null, like "410100", opens HandleProgressActivity; only "410500" opens the
		// AY screen.
		if("410500".equals(SystemConstent.CITY_CODE)){
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, HandleProgressAYActivity.class);
			startActivity(intent);
		} else {
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, HandleProgressActivity.class);
			startActivity(intent);
		}
	}
	
	// 状态查询
	public void ztcx_onClick(View view){
		if("410500".equals(SystemConstent.CITY_CODE)){
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, StateQueryAYActivity.class);
			startActivity(intent);
		} else {
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, StateQueryActivity.class);
			startActivity(intent);
		}
	}
	
	// 临时挂失
	public void lsgs_onClick(View view){
		// Temporary loss, loss release and password change open a screen only for 410500; every
		// other code, null included, gets the toast instead.
		if("410500".equals(SystemConstent.CITY_CODE)){
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, TemporaryLossActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(SocialSecurityCardActivity.this, "暂未开通", Toast.LENGTH_SHORT).show();
		}
	}
	
	// 挂失解除
	public void gsjc_onClick(View view){
		if("410500".equals(SystemConstent.CITY_CODE)){
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, LossRelieveActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(SocialSecurityCardActivity.this, "暂未开通", Toast.LENGTH_SHORT).show();
		}
	}
	
	// 查询密码修改
	public void bgmm_onClick(View view){
		if("410500".equals(SystemConstent.CITY_CODE)){
			// 创建Intent
			Intent intent = new Intent().setClass(SocialSecurityCardActivity.this, ChangePasswordActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(SocialSecurityCardActivity.this, "暂未开通", Toast.LENGTH_SHORT).show();
		}
	}
		
	// 消息处理
	private Handler myHandler = new Handler(){
		// myHandler is created on the main thread along with the activity, so this runs there; the
		// spinner is cancelled first so it closes on every outcome below.
		@Override
		public void handleMessage(Message msg) {			
			// 关闭等待框
			progressdialog.cancel();
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>)msg.obj;		
				// The expected reply has F001 as a Boolean success flag and F003 as a nested map
				// whose F002, F003 and F004 hold the number, card number and name.
				if(resultMap != null && resultMap.size() > 0){
					// 查看是否查询成功
					if((Boolean)resultMap.get("F001")){
						@SuppressWarnings("unchecked")
						Map<String, Object> dataMap = (Map<String, Object>)resultMap.get("F003");						
						// Each of the three keys must be present for toString; the values go into
						// static fields, so they persist after this activity finishes.
						SystemConstent.PERSONAL_NO_SS = dataMap.get("F002").toString();
						SystemConstent.CARD_NUMBER_SS = dataMap.get("F003").toString();
						SystemConstent.NAME_SS = dataMap.get("F004").toString();
						
						Toast.makeText(SocialSecurityCardActivity.this, "社保编号：" + SystemConstent.PERSONAL_NO_SS, 
								Toast.LENGTH_SHORT).show();			
					} else {
						Toast.makeText(SocialSecurityCardActivity.this, "社保编号获取失败，请返回重新获取！", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SocialSecurityCardActivity.this, "社保编号获取失败，请重新获取！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(SocialSecurityCardActivity.this, "社保编号获取失败，请重新获取！", Toast.LENGTH_SHORT).show();
			}			
		}
	};
	
	// 基本信息查询
	public void baseInfoQuery_SS(){
		// Copied into a final local so the anonymous thread can use it; CITY_CODE, by contrast, is
		// read on the worker when it runs.
		final String card_number = SystemConstent.CARD_NUMBER;
		// 等待框
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("正在获取社保编号，请稍后...");
		progressdialog.show();			
		// 新建线程获取数据
		new Thread() {
			public void run() {
				SsInfoQuery ssInfoQuery = new SsInfoQueryImp();								
				// The network call stays off the main thread; its result, null included, goes to
				// the handler, which treats null like an empty map.
				Map<String, Object> resultMap = ssInfoQuery.ssInfoQuery001(SystemConstent.CITY_CODE, card_number);
				// 封装Message对象并发送
				Message msg = new Message() ;	
				msg.obj = resultMap;				
				myHandler.sendMessage(msg);				
			}
		}.start();		
	}
	
	// 返回按钮
	public void back_onClick_socialSecurityCard(View view){
		finish();
	}
	
	/**
	 * Back finishes the screen and reports the key as handled; other keys get default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        boolean flag = false;  
        if (KeyEvent.KEYCODE_BACK == keyCode) {  
            finish();  
            flag = true;  
        } else{  
            flag = super.onKeyDown(keyCode, event);  
        }  
        return flag;  
    }  
	
	// 界面销毁
	@Override
	protected void onDestroy() {
		// If the screen closes while the lookup is still pending, the showing spinner is dismissed
		// so its window does not outlive the activity.
		if(progressdialog != null){
    		if(progressdialog.isShowing()){
    			progressdialog.dismiss();
    		}
    	}
		super.onDestroy();
	}
	
}
