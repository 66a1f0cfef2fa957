/*
 * Checks an SMS verification code before the password-reset screen opens. On creation it reads the
 * user number, name and phone number from the launching intent and at once requests a code. A
 * background thread calls forgetPassword05 and hands the result map to myHandler on the UI thread.
 * A successful send stores the code, stamps startDate and starts a 70-second countdown thread,
 * whose ticks myHandler1 turns into the resend button's label and clickability. next_onClick
 * compares the typed code with the stored one within the time window and, on a match, opens
 * ForgetPassword2Activity.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.ForgetPassword;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.ForgetPasswordImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Date;
import java.util.Map;

/**
 * 
 * @des 忘记密码，短信验证
 */
public class ForgetPassword1Activity extends Activity {

	private TextView sm_tv_forgetpassword1;// 说明
	private EditText checkcode_et_forgetpassword1;// 校验码
	private TextView tishi_tv_forgetpassword1;//提示信息
	private LinearLayout tishi_ll_forgetpassword1;//提示框

	/**
	 * checkCode stays null until a send succeeds, so any typed code fails the comparison in
	 * next_onClick before then.
	 */
	private String userNumber, userName, phoneNumber, checkCode;// 用户编号、姓名、手机号码、校验码
	private ProgressDialog progressdialog;

	private Date startDate, endDate;// 起始时间
	
	
	/**
	 * wait_count is written by the countdown thread and read by myHandler1, and 0 means no
	 * countdown is running; wait_mxs_second is both the countdown length and the tick at which the
	 * button is unlocked.
	 */
	private int wait_count;
	private int wait_mxs_second =70;
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; in the map,
	 * F001 is the success flag and F002 holds the code on success or the error text on failure.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj == null) {
				Toast.makeText(ForgetPassword1Activity.this,
						"发送手机短信校验码异常！", Toast.LENGTH_SHORT).show();
				tishi_tv_forgetpassword1.setText("发送手机短信校验码异常！");
				tishi_ll_forgetpassword1.setVisibility(View.VISIBLE);
			} else {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// A new successful send replaces checkCode and restarts the 5-minute window
					// from now, so an earlier code no longer matches.
					if ((Boolean) tM.get("F001")) {
						wait_setSend_checkCode();
						checkCode = tM.get("F002").toString();
						startDate = new Date();
					} else {
						Toast.makeText(ForgetPassword1Activity.this,
								tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
						tishi_tv_forgetpassword1.setText(tM.get("F002").toString());
						tishi_ll_forgetpassword1.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(ForgetPassword1Activity.this,
							"发送手机短信校验码异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_forgetpassword1.setText("发送手机短信校验码异常！");
					tishi_ll_forgetpassword1.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	
	//Handler异步线程设置重新获取校验码按钮的倒计时状态
	private Handler myHandler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The state comes from the shared wait_count, not msg.arg1. Example: arg1 = 1 shows
			// "69秒后可重新发送", and the last tick sets wait_count to 70, which restores "重新获取校验码" and
			// resets the count to 0.
			if(wait_count==0 || wait_count>=wait_mxs_second){
				LinearLayout setcc_ll_forgetpassword1 = (LinearLayout) findViewById(R.id.setcc_ll_forgetpassword1);
				setcc_ll_forgetpassword1.setClickable(true);
				TextView setcc_tv_forgetpassword1= (TextView)findViewById(R.id.setcc_tv_forgetpassword1);
				setcc_tv_forgetpassword1.setText("重新获取校验码");
				wait_count = 0;
			}else{
				LinearLayout setcc_ll_forgetpassword1 = (LinearLayout) findViewById(R.id.setcc_ll_forgetpassword1);
				setcc_ll_forgetpassword1.setClickable(false);
				TextView setcc_tv_forgetpassword1= (TextView)findViewById(R.id.setcc_tv_forgetpassword1);
				setcc_tv_forgetpassword1.setText(wait_mxs_second-msg.arg1+"秒后可重新发送");
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_fp1);
		SystemApplication.getInstance().addActivity(this);

		sm_tv_forgetpassword1 = (TextView) findViewById(R.id.sm_tv_forgetpassword1);
		checkcode_et_forgetpassword1 = (EditText) findViewById(R.id.checkcode_et_forgetpassword1);
		tishi_tv_forgetpassword1 = (TextView) findViewById(R.id.tishi_tv_forgetpassword1);
		tishi_ll_forgetpassword1 = (LinearLayout) findViewById(R.id.tishi_ll_forgetpassword1);

		Intent intent = this.getIntent();
		this.userNumber = intent.getStringExtra("userNumber");
		this.userName = intent.getStringExtra("userName");
		this.phoneNumber = intent.getStringExtra("userPhoneNumber");
		// Keeps characters 0–2 and 7–10 and masks the rest; the number must be at least 11
		// characters long or substring throws.
		sm_tv_forgetpassword1.setText("请输入手机" + phoneNumber.substring(0, 3)
				+ "****" + phoneNumber.substring(7, 11) + "收到的短信校验码");

		this.startDate =null;
		this.endDate = null;
		this.checkCode=null;
		
		// Sends the first code immediately; passing null is fine because the method ignores its
		// view.
		send_checkCode_onClick(null);
	}

	public void back_onClick(View view) {

		finish();

	}

	public void next_onClick(View view) {
		String checkCode_et = checkcode_et_forgetpassword1.getText().toString();
		
		this.endDate = new Date();
		if ("".equals(checkCode_et)) {
			Toast.makeText(ForgetPassword1Activity.this, "请输入手机短信校验码！",
					Toast.LENGTH_SHORT).show();
			tishi_tv_forgetpassword1.setText("请输入手机短信校验码！");
			tishi_ll_forgetpassword1.setVisibility(View.VISIBLE);
		} else {	
			// 尚未成功发送校验码时不计超时，由校验码比对给出提示
			long temp = this.startDate == null ? 0 : (this.endDate.getTime() - this.startDate.getTime());
			// Splits elapsed milliseconds into hours and the minutes within that hour, so a time
			// is accepted only below 6 minutes. Example: 330000 ms gives 0 h 5 min and passes;
			// 360000 ms gives 6 min and times out; 3660000 ms gives 1 h 1 min and fails on the
			// hours.
			long this_hours = temp / 1000 / 3600;// 小时
			long this_minutes = (temp % (3600 * 1000)) / 1000 / 60;// 分钟
			if (this_hours == 0 && this_minutes <= 5) {
				if (checkCode_et.equals(this.checkCode)) {
					Intent intent = new Intent().setClass(
							ForgetPassword1Activity.this,
							ForgetPassword2Activity.class);
					intent.putExtra("userNumber", userNumber);
					intent.putExtra("userName", userName);
					startActivity(intent);
				} else {
					Toast.makeText(ForgetPassword1Activity.this, "手机短信校验码输入错误！",
							Toast.LENGTH_SHORT).show();
					tishi_tv_forgetpassword1.setText("手机短信校验码输入错误！");
					tishi_ll_forgetpassword1.setVisibility(View.VISIBLE);
				}
			}else{
				Toast.makeText(ForgetPassword1Activity.this, "短信校验码超时，有效时间为5分钟，请重新获取！",
						Toast.LENGTH_SHORT).show();
				tishi_tv_forgetpassword1.setText("短信校验码超时，请重新获取！");
				tishi_ll_forgetpassword1.setVisibility(View.VISIBLE);
			}
		}
	}

	// 重新获取验证码呢
	public void send_checkCode_onClick(View view) {
		tishi_ll_forgetpassword1.setVisibility(View.GONE);
		
		// 开启发送手机短信校验码的进度条
		progressdialog = new ProgressDialog(ForgetPassword1Activity.this);
		// Each call replaces progressdialog, so myHandler cancels the spinner shown most recently.
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("手机短信校验码发送中，请稍后...");
		progressdialog.show();
		new Thread() {
			@Override
			public void run() {
				ForgetPassword forgetPassword = new ForgetPasswordImp();
				// The network call runs off the UI thread, and its result, possibly null, is
				// passed through as is for myHandler to classify.
				Map<String, Object> tM = forgetPassword.forgetPassword05(phoneNumber);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	//控制获取短信按钮
	public void wait_setSend_checkCode(){
		
		new Thread(){
           		
           	@Override
			public void run() {
           		
           		// Posts one tick per second with arg1 from 1 to 70, keeping the button locked for
           		// about 70 seconds.
           		for(int i = 1;i<=wait_mxs_second;i++){
           			Message msg=new Message();
           			wait_count =i;
           			msg.arg1=i;
           			myHandler1.sendMessage(msg);
           			//线程暂停1s
           			try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
           		}
			}
		}.start();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinish = true;
		// Back finishes the screen and reports the key as handled; other keys get the default
		// handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			isFinish = super.onKeyDown(keyCode, event);
		}
		return isFinish;
	}
}
