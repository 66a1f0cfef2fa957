/*
 * Second step of changing the bound phone number: it sends an SMS check code to the number passed
 * in the "phoneNumber" extra, checks what the user types, then submits the change. onCreate binds
 * the views and at once requests a code. Each request runs on a worker thread whose reply map goes
 * to myHandler, which saves the returned code and its send time and starts a 70-second countdown
 * drawn by myHandler1. next_onClick validates the entry, its age and the match, then
 * finish_onClick submits. myHandler_finish then, on success, updates the shared user fields and
 * closes the screen.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.UserInfo;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserInfoImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Date;
import java.util.Map;

/**
 *
 *更换绑定的手机号界面第一步
 */
public class UserInfoGhbdsj1Activity extends Activity {

	/**
	 * Target number from the launching intent. It is used to send the code, in the change request
	 * and as the stored username.
	 */
	private String phoneNumber;	
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;	
	private TextView tv_phonenumber;
	private EditText et_checkcode;
	private TextView tv_tishi;
	private LinearLayout ll_tishi;
	/**
	 * Set when a code is sent successfully; next_onClick measures the code's age from it, and null
	 * means no code has been sent yet.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * The code returned by the send request (F002); the user's entry is compared with it locally.
	 */
	private String checkCode;
	/**
	 * Latest countdown second written by the countdown thread; 0, or a value at or above
	 * wait_mxs_second, enables the resend button.
	 */
	private int wait_count;
	/**
	 * Countdown length in seconds before a resend is allowed.
	 */
	private int wait_mxs_second = 70;
	
	/**
	 * 消息处理专用进程
	 * 该进程用于处理发送手机短信校验码的返回结果
	 */
	@SuppressWarnings("unchecked")
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {//该方法是用于接收、并处理返回的信息
			// send_checkCode_onClick creates and shows the dialog just before each request, so it
			// is closed first on every reply path.
			progressdialog.cancel();//取消指定进度框
			if(msg.obj!=null){
				Map<String, Object> tM =(Map<String, Object>) msg.obj;
				if(tM!=null&&tM.size()>0){
					Boolean bl = (Boolean)tM.get("F001");
					// On success F002 carries the code itself; on failure it carries the message
					// shown to the user.
					if(bl){
						wait_setSend_checkCode();
						checkCode = tM.get("F002").toString();
						startDate = new Date();
					}else{
						Toast.makeText(UserInfoGhbdsj1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						tv_tishi.setText(tM.get("F002").toString());
						ll_tishi.setVisibility(View.VISIBLE);
					}
				}else{
					Toast.makeText(UserInfoGhbdsj1Activity.this, "发送手机短信校验码异常！", Toast.LENGTH_SHORT).show();
					tv_tishi.setText("发送手机短信校验码异常！");
					ll_tishi.setVisibility(View.VISIBLE);
				}
			}else{
				Toast.makeText(UserInfoGhbdsj1Activity.this, "发送手机短信校验码异常！", Toast.LENGTH_SHORT).show();
				tv_tishi.setText("发送手机短信校验码异常！");
				ll_tishi.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * 消息处理专用进程
	 * 该进程用于更新重新发送校验码按钮的倒计时状态
	 */
	private Handler myHandler1 = new Handler(){
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {//该方法是用于接收、并处理返回的信息
			// At 0, or once the thread reaches the last second (70), the button is enabled and
			// wait_count is reset. Otherwise the label shows the seconds left, e.g. arg1 = 25
			// gives 45.
			if(wait_count==0||wait_count>=wait_mxs_second){
				//启用重发按钮
				LinearLayout setcc_ll_register2 = (LinearLayout) findViewById(R.id.setcc_ll_register2);
				setcc_ll_register2.setClickable(true);
				TextView setcc_tv_register2 = (TextView) findViewById(R.id.setcc_tv_register2);
				setcc_tv_register2.setText("重新获取校验码");
				wait_count=0;
			}else{
				//禁用重发按钮
				LinearLayout setcc_ll_register2 = (LinearLayout) findViewById(R.id.setcc_ll_register2);
				setcc_ll_register2.setClickable(false);
				TextView setcc_tv_register2 = (TextView) findViewById(R.id.setcc_tv_register2);
				setcc_tv_register2.setText((wait_mxs_second-msg.arg1)+"秒后可重新发送");
			}
		}
	};
	
	/**
	 * 消息处理专用进程
	 * 该进程用于处理更换绑定手机号的返回结果
	 */
	@SuppressWarnings("unchecked")
	private Handler myHandler_finish = new Handler(){
		@Override
		public void handleMessage(Message msg) {//该方法是用于接收、并处理返回的信息
			progressdialog.cancel();//取消指定进度框
			if(msg.obj!=null){
				Map<String, Object> tM =(Map<String, Object>) msg.obj;
				if(tM!=null&&tM.size()>0){
					Boolean bl = (Boolean)tM.get("F001");
					if(bl){
						Toast.makeText(UserInfoGhbdsj1Activity.this, "更换绑定的手机号成功！", Toast.LENGTH_SHORT).show();	
						// Both shared fields take the new number, so screens that read
						// SystemConstent show it. The USERNAME entry in preferences is overwritten
						// so the change persists.
						SystemConstent.PHONE_NUMBER = phoneNumber;
						SystemConstent.USERNAME = phoneNumber;
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("USERNAME", phoneNumber);
						editor.commit();
						
						UserInfoGhbdsj1Activity.this.finish();
					}else{
						Toast.makeText(UserInfoGhbdsj1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						tv_tishi.setText(tM.get("F002").toString());
						ll_tishi.setVisibility(View.VISIBLE);
					}
				}else{
					Toast.makeText(UserInfoGhbdsj1Activity.this, "更换绑定的手机号异常！", Toast.LENGTH_SHORT).show();
					tv_tishi.setText("更换绑定的手机号异常！");
					ll_tishi.setVisibility(View.VISIBLE);
				}
			}else{
				Toast.makeText(UserInfoGhbdsj1Activity.this, "更换绑定的手机号异常！", Toast.LENGTH_SHORT).show();
				tv_tishi.setText("更换绑定的手机号异常！");
				ll_tishi.setVisibility(View.VISIBLE);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_ui_ghbdsj1);
		SystemApplication.getInstance().addActivity(this);
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",MODE_PRIVATE); 
		Intent intent = this.getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
		
		tv_phonenumber=(TextView) findViewById(R.id.tv_phonenumber);
		tv_phonenumber.setText(phoneNumber);
		et_checkcode=(EditText) findViewById(R.id.et_checkcode);
		ll_tishi=(LinearLayout) findViewById(R.id.ll_tishi);
		tv_tishi=(TextView) findViewById(R.id.tv_tishi);
		
		startDate = null;
		endDate = null;
		checkCode = null;
		// A code is requested as soon as the screen opens; the null view is never read.
		send_checkCode_onClick(null);
	}
	
	/**
	 * 下一步点击事件
	 * @param view
	 */
	public void next_onClick(View view){
		ll_tishi.setVisibility(View.INVISIBLE);
		
		String checkCode_et =et_checkcode.getText().toString();
		//是否输入手机验证码
		endDate = new Date();
		// An empty entry is rejected before the age check.
		if("".equals(checkCode_et)){
			Toast.makeText(UserInfoGhbdsj1Activity.this, "请输入手机短信校验码！", Toast.LENGTH_SHORT).show();
			tv_tishi.setText("请输入手机短信校验码！");
			ll_tishi.setVisibility(View.VISIBLE);
			return;
		}
		//是否超时（未成功获取过校验码时按超时处理）
		long temp = startDate==null ? Long.MAX_VALUE : endDate.getTime() - startDate.getTime();
		long l = temp/1000/3600;
		temp = temp/1000/60;
		if(temp>5){
			Toast.makeText(UserInfoGhbdsj1Activity.this, "短信校验码超时，有效时间为5分钟，请重新获取！", Toast.LENGTH_SHORT).show();
			tv_tishi.setText("短信校验码超时，请重新获取！");
			ll_tishi.setVisibility(View.VISIBLE);
			return;
		}
		//核对校验码
		if(!checkCode_et.equals(checkCode)){
			Toast.makeText(UserInfoGhbdsj1Activity.this, "手机短信校验码输入错误！", Toast.LENGTH_SHORT).show();
			tv_tishi.setText("手机短信校验码输入错误！");
			ll_tishi.setVisibility(View.VISIBLE);
		}else{
			finish_onClick();
		}		
	}
	
	/**
	 * 获取手机短信校验码
	 * @param view
	 */
	public void send_checkCode_onClick(View view){
		// Hides any earlier error before the new request.
		ll_tishi.setVisibility(View.GONE);
		progressdialog = new ProgressDialog(UserInfoGhbdsj1Activity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("手机短信校验码发送中，请稍后...");
		progressdialog.show();//显示信息使其可以被用户看到
		
		new Thread() {
			public void run() {
				UserInfo userInfo=new UserInfoImp();
				Map<String, Object> tM= userInfo.userInfo04(phoneNumber);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();	
	}
	
	/**
	 * 等待手机短信校验码发送，更新页面状态
	 */
	public void wait_setSend_checkCode(){
		new Thread() {
			public void run() {
				// Sends one message per second for i = 1 to 70. wait_count is written here and
				// read by myHandler1 on the main thread.
				for(int i=1;i<=wait_mxs_second;i++){
					Message msg = new Message();
					wait_count=i;
					msg.arg1 = i;
					myHandler1.sendMessage(msg);
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * 提交更换绑定的手机号
	 */
	public void finish_onClick(){
		progressdialog = new ProgressDialog(UserInfoGhbdsj1Activity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息处理中，请稍后...");
		progressdialog.show();//显示信息使其可以被用户看到
		
		new Thread() {
			public void run() {
				UserInfo userInfo=new UserInfoImp();
				// The change is sent for the current USER_NUMBER and its reply goes to
				// myHandler_finish.
				Map<String, Object> tM= userInfo.userInfo05(SystemConstent.USER_NUMBER, phoneNumber);
				Message msg = new Message();
				msg.obj = tM;
				myHandler_finish.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * 返回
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
			UserInfoGhbdsj1Activity.this.finish();
			bl = true;
		}
		else {
			bl = super.onKeyDown(keyCode, event);
		}
		return bl;
	}
}
