/*
 * Requests an SMS check code for the phone number passed in, as soon as the screen opens, through
 * `UserRegister.userRegister07` on a background thread. On success `myHandler` stores the returned
 * code and send time and starts a countdown thread. That thread posts one message per second to
 * `myHandler1`, which locks the resend control and shows the seconds left. On submit, the entry is
 * rejected if empty or if six or more whole minutes have passed since the send; otherwise it is
 * compared with the stored code. A match opens `Register3Activity` with card, name, city name,
 * city code and phone number.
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

import com.torsatra.ccpspt_android.service.personalCenter.UserRegister;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserRegisterImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Date;
import java.util.Map;

public class Register2Activity extends Activity {

	private String card, name;
	private TextView phonenumber_tv_register2;
	private EditText checkcode_et_register2;
	// 手机号或验证码未填写时提示信息相关控件
	private TextView tishi_tv_register2;
	private LinearLayout tishi_ll_register2;
	// 进度框控件
	private ProgressDialog progressdialog;
	// 发送手机短信校验码结果处理
	private Handler myHandler;
	// 重新发送倒计时处理
	private Handler myHandler1;
	// 校验码发送时间 提交校验时间
	private Date startDate, endDate;
	// 手机短信校验码
	private String checkCode;
	// 手机号
	private String phoneNumber;
	// 城市相关信息
	private String cityName = "郑州市";
	private String cityCode = "410100";
	private String cityAreaNumber = "0371";
	// 等待短信校验码计数
	private int wait_count;
	// 短信校验码重发等待秒数
	private int wait_mxs_second = 70;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_r2);
		SystemApplication.getInstance().addActivity(this);

		// 获取上一页面传入的证件号及姓名
		Intent intent = this.getIntent();
		card = intent.getStringExtra("card");
		name = intent.getStringExtra("name");
		// 获取缴费城市相关信息
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		// 获取用户输入手机号码
		phoneNumber = intent.getStringExtra("phoneNumber");
		// 显示手机号
		phonenumber_tv_register2 = (TextView) this.findViewById(R.id.phonenumber_tv_register2);
		// The shown number is also the one `send_checkCode_onClick` reads when requesting a code.
		phonenumber_tv_register2.setText(phoneNumber);
		// 获取校验码输入框
		checkcode_et_register2 = (EditText) this.findViewById(R.id.checkcode_et_register2);
		// 获取提示信息控件
		tishi_ll_register2 = (LinearLayout) this.findViewById(R.id.tishi_ll_register2);
		tishi_tv_register2 = (TextView) this.findViewById(R.id.tishi_tv_register2);

		// 定义异步事件的整合对象
		myHandler = new Handler() {
			// 重写消息处理函数
			public void handleMessage(Message msg) {
				progressdialog.cancel();
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					Map<String, Object> tM = (Map<String, Object>) msg.obj;
					if (tM != null && tM.size() > 0) {
						// On success the countdown starts, F002 is kept as the expected code and
						// `startDate` begins the validity window. Each successful resend replaces
						// both.
						if ((Boolean) tM.get("F001")) {
							wait_setSend_checkCode();
							checkCode = tM.get("F002").toString();
							startDate = new Date();
						} else {
							Toast.makeText(Register2Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
							tishi_tv_register2.setText(tM.get("F002").toString());
							tishi_ll_register2.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(Register2Activity.this, "发送手机短信校验码异常！", Toast.LENGTH_SHORT).show();
						tishi_tv_register2.setText("发送手机短信校验码异常！");
						tishi_ll_register2.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(Register2Activity.this, "发送手机短信校验码异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_register2.setText("发送手机短信校验码异常！");
					tishi_ll_register2.setVisibility(View.VISIBLE);
				}
			}
		};

		// 定义异步事件的整合对象
		myHandler1 = new Handler() {
			// 重写消息处理函数
			@Override
			public void handleMessage(Message msg) {
				// The state is decided by `wait_count` and the label by `msg.arg1`. Tick 0 and
				// tick 70 take the unlock branch. Ticks 1 to 69 lock the control and show 70 minus
				// the tick, for example tick 1 shows 69 and tick 69 shows 1.
				if (!(wait_count == 0) && wait_count < wait_mxs_second) {
					LinearLayout setcc_ll_register2 = (LinearLayout) Register2Activity.this.findViewById(R.id.setcc_ll_register2);
					setcc_ll_register2.setClickable(false);
					TextView setcc_tv_register2 = (TextView) Register2Activity.this.findViewById(R.id.setcc_tv_register2);
					setcc_tv_register2.setText((wait_mxs_second - msg.arg1) + "秒后可重新发送");
				} else {
					LinearLayout setcc_ll_register2 = (LinearLayout) Register2Activity.this.findViewById(R.id.setcc_ll_register2);
					setcc_ll_register2.setClickable(true);
					TextView setcc_tv_register2 = (TextView) Register2Activity.this.findViewById(R.id.setcc_tv_register2);
					setcc_tv_register2.setText("重新获取校验码");
					wait_count = 0;
				}
			}
		};
		// 初始化发送时间
		startDate = null;
		endDate = null;
		checkCode = null;
		// Sends a code immediately on opening; the view argument is unused, so null is accepted.
		send_checkCode_onClick(null);
	}

	// 返回按钮点击监听器
	public void back_onClick(View view) {
		Register2Activity.this.finish();
	}

	// 下一步按钮点击监听器
	public void next_onClick(View view) {
		// Not trimmed, so surrounding spaces make the entry differ from the stored code.
		String checkCode_et = checkcode_et_register2.getText().toString();
		endDate = new Date();
		if ("".equals(checkCode_et)) {
			Toast.makeText(Register2Activity.this, "请输入手机短信校验码！", Toast.LENGTH_SHORT).show();
			tishi_tv_register2.setText("请输入手机短信校验码！");
			tishi_ll_register2.setVisibility(View.VISIBLE);
		} else {
			// 尚未成功发送校验码时不计超时，由校验码比对给出提示
			long dd = startDate == null ? 0 : (endDate.getTime() - startDate.getTime());
			long hh = dd / 1000 / 3600;
			// Integer division truncates, so only six or more whole minutes count as expired:
			// 359,000 ms gives `mm` 5 and is accepted, 360,000 ms gives 6 and is rejected.
			long mm = dd / 1000 / 60;
			if (mm > 5) {
				Toast.makeText(Register2Activity.this, "短信校验码超时，有效时间为5分钟，请重新获取！", Toast.LENGTH_SHORT).show();
				tishi_tv_register2.setText("短信校验码超时，请重新获取！");
				tishi_ll_register2.setVisibility(View.VISIBLE);
			} else {
				// The match must be exact; on success the same extras received from the previous
				// screen are passed on.
				if (!checkCode_et.equals(checkCode)) {
					Toast.makeText(Register2Activity.this, "手机短信校验码输入错误！", Toast.LENGTH_SHORT).show();
					tishi_tv_register2.setText("手机短信校验码输入错误！");
					tishi_ll_register2.setVisibility(View.VISIBLE);
				} else {
					Intent intent = new Intent().setClass(Register2Activity.this, Register3Activity.class);
					intent.putExtra("card", card);
					intent.putExtra("name", name);
					intent.putExtra("cityName", cityName);
					intent.putExtra("cityCode", cityCode);
					intent.putExtra("phoneNumber", phoneNumber);
					startActivity(intent);
				}
			}
		}
	}

	// 获取手机短信校验码
	public void send_checkCode_onClick(View view) {
		// Hides any earlier hint before a new attempt; a new spinner is shown for each request.
		tishi_ll_register2.setVisibility(View.GONE);
		progressdialog = new ProgressDialog(Register2Activity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("手机短信校验码发送中，请稍后...");
		progressdialog.show();
		Thread thread = new Thread() {
			@Override
			public void run() {
				UserRegister userRegister = new UserRegisterImp();
				// Reads the number from the `TextView` filled in `onCreate` rather than from the
				// intent.
				String phoneNumber = phonenumber_tv_register2.getText().toString().trim();
				Map<String, Object> tM = userRegister.userRegister07(phoneNumber);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		};
		thread.start();
	}

	// 每秒发送一次倒计时消息
	public void wait_setSend_checkCode() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// `i` runs from 0 to 70 inclusive: 71 messages, one second apart, about 70 seconds
				// in total.
				for (int i = 0; i <= wait_mxs_second; i++) {
					Message msg = new Message();
					wait_count = i;
					msg.arg1 = i;
					myHandler1.sendMessage(msg);
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread.start();
	}

	// 监听back并关闭当前页面
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and returns true, so the key is consumed.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 页面销毁时关闭进度框
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses only a dialog still on screen, so no dialog stays attached to this finished
		// activity's window.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
	}
}
