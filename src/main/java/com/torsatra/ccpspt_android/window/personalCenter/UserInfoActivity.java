/*
 * Shows the signed-in user's profile from the shared SystemConstent fields, masking the ID and
 * phone numbers, and keeps the real-name certification label up to date. onCreate binds the views
 * through init, which fills every field and starts a background certification query. onResume
 * refreshes the city, username and phone fields and queries again. Each query thread posts its
 * result map to myHandler, which updates cerState and the label on the main thread. cer_onClick
 * then picks the next screen from cerState.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torsatra.ccpspt_android.service.personalCenter.Certification;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.CertificationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 *
 *用户信息界面
 */
public class UserInfoActivity extends Activity {
	private TextView tv_yhm;  //用户名
	private TextView tv_sfzh; //身份证号
	private TextView tv_xm;   //姓名
	private TextView tv_sjh;  //手机号
	private TextView tv_yx;   //邮箱
	private TextView tv_smrz; //实名认证
	private TextView tv_cbcsdm; //常驻城市代码
	private TextView tv_cbcs;  //常驻城市
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	/**
	 * Certification state. It starts from SystemConstent.CERTIFICATION and is then overwritten by
	 * the server reply: "0" not certified, "1" certified, "2" rejected, "3" under review.
	 */
	private String cerState="0";

	
	/**
	 * 消息处理专用进程
	 * 该进程用于处理实名认证状态查询的返回结果
	 */
	@SuppressWarnings("unchecked")
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {//该方法是用于接收、并处理返回的信息
			if(msg.obj!=null){
				Map<String, Object> tM =(Map<String, Object>) msg.obj;
				if(tM!=null&&tM.size()>0){
					// F001 is the success flag; when it is true, F003 holds the record whose F061
					// entry is the state.
					Boolean bl = (Boolean)tM.get("F001");
					if(bl){
						@SuppressWarnings("unchecked")
						Map<String, Object> ttM =(Map<String, Object>) tM.get("F003");
						cerState = ttM.get("F061").toString();	
						// A server "0" means the submission is under review, so it is stored as
						// "3". This keeps it apart from the local "0" for not certified, and
						// cer_onClick opens no screen for "3".
						if("0".equals(cerState)){
							cerState="3";
							tv_smrz.setText("认证审核中，请等待");
						}else if("1".equals(cerState)){
							tv_smrz.setText("已实名认证");
						}else if("2".equals(cerState)){
							tv_smrz.setText("审核未通过（点击重新认证）");
						}
					}
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_ui);
		SystemApplication.getInstance().addActivity(this);
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",MODE_PRIVATE);  
		init();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// These are re-read on every resume so a city or phone number changed on another screen
		// appears when this one returns.
		tv_cbcsdm.setText(SystemConstent.CITY_CODE);
		tv_cbcs.setText(SystemConstent.CITY_NAME);
		
		/** 加载用户信息 */
		tv_yhm.setText(SystemConstent.USERNAME);
		String p_n = SystemConstent.PHONE_NUMBER;
		// Only an 11-character number is masked, keeping the first 3 and last 4: 12345678901
		// becomes 123****8901. Null or any other length is shown unchanged.
		if(p_n!=null&&p_n.length()==11){
			p_n = p_n.substring(0, 3)+"****"+p_n.substring(7, 11);
		}
		tv_sjh.setText(p_n);
		// The query runs off the main thread. Its result returns through myHandler, which was
		// created on the main thread and so may touch the views.
		new Thread() {
			public void run() {
				Certification certification=new CertificationImp();
				Map<String, Object> tM= certification.certification01(SystemConstent.USER_ID);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();		
	}
	
	public void init(){
		tv_yhm=(TextView) findViewById(R.id.tv_yhm);
		tv_sfzh=(TextView) findViewById(R.id.tv_sfzh);
		tv_xm=(TextView) findViewById(R.id.tv_xm);
		tv_sjh=(TextView) findViewById(R.id.tv_sjh);
		tv_yx=(TextView) findViewById(R.id.tv_yx);
		tv_smrz=(TextView) findViewById(R.id.tv_smrz);
		tv_cbcsdm=(TextView) findViewById(R.id.tv_cbcsdm);
		tv_cbcs=(TextView) findViewById(R.id.tv_cbcs);
		
		/** 加载用户信息 */
		tv_yhm.setText(SystemConstent.USERNAME);
		String c_n = SystemConstent.CARD_NUMBER;
		// A 15 or 18 character ID is masked by keeping the first 6 and everything from index 14
		// on, so the length is kept. With 18 characters the last 4 stay, e.g. 123456789012345678
		// becomes 123456********5678; with 15, only the last one stays.
		if(c_n!=null&&(c_n.length()==15||c_n.length()==18)){
			c_n = c_n.substring(0, 6)+"********"+c_n.substring(14, c_n.length());
		}
		tv_sfzh.setText(c_n);
		tv_xm.setText(SystemConstent.NAME);
		
		String p_n = SystemConstent.PHONE_NUMBER;
		if(p_n!=null&&p_n.length()==11){
			p_n = p_n.substring(0, 3)+"****"+p_n.substring(7, 11);
		}
		tv_sjh.setText(p_n);
		tv_yx.setText(SystemConstent.USER_EMAIL);
		//获取认证信息
		cerState = SystemConstent.CERTIFICATION;
		// The initial label comes from the cached state. Other values leave the layout's text
		// until the server reply arrives.
		if("0".equals(cerState)){
			tv_smrz.setText("未实名认证（点击认证）");
		}else if("1".equals(cerState)){
			tv_smrz.setText("已实名认证");
		}
		
		tv_cbcsdm.setText(SystemConstent.CITY_CODE);
		tv_cbcs.setText(SystemConstent.CITY_NAME);		
		new Thread() {
			public void run() {
				Certification certification=new CertificationImp();
				Map<String, Object> tM= certification.certification01(SystemConstent.USER_ID);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();		
	}
	
	/**
	 * 设置绑定的手机号点击事件
	 * @param view
	 */
	public void sjh_onClick(View view){
		Intent intent = new Intent().setClass(this, UserInfoGhbdsjActivity.class);
		startActivity(intent);
	}
	/**
	 * 常驻城市(市)
	 * @param view
	 */
	public void cbcs_onClick(View view){		
		Intent intent = new Intent().setClass(this, UiCityActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 点击实名认证
	 * @param view
	 */
	public void cer_onClick(View view){
		// Certified or rejected users see the certification details and "0" opens the
		// certification form. For "3" or any other value, nothing happens.
		if("1".equals(cerState)||"2".equals(cerState)){
			Intent intent = new Intent().setClass(this, CertificationInfoActivity.class);
			startActivity(intent);
		}else if("0".equals(cerState)){
			Intent intent = new Intent().setClass(this, CertificationActivity.class);
			startActivity(intent);
		}
		
	}
	
	/**
	 * 返回该界面
	 * @param view
	 */
	public void back_onClick(View view){
		this.finish();
	}
	
	/**
	 * 点击系统返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bl=false;
		/** 后退键 */
		if (KeyEvent.KEYCODE_BACK == keyCode){
			UserInfoActivity.this.finish();
			bl = true;
		}else {
			bl = super.onKeyDown(keyCode, event);
		}
		return bl;
	}
}
