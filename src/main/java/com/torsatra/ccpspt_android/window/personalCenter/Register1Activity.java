/*
 * Collects the insured city and a phone number, checks them locally, then verifies the number
 * through `UserRegister.userRegister03` on a background thread. The result map comes back to
 * `myHandler` on the main thread. On success it opens `Register2Activity` with card, name, city
 * name, city code and phone number. On failure it shows the returned or a generic message in a
 * toast and in the inline hint bar. City fields start with defaults, are reloaded from
 * `SystemConstent` in `onResume`, and can be replaced by a `CityActivity` pick.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.UserRegister;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserRegisterImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.MobileNoUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class Register1Activity extends Activity {

	private EditText city_et_register1, phonenumber_et_register1;
	/**
	 * Taken from the previous screen's intent in `onCreate` and only forwarded, unchanged, to
	 * `Register2Activity`.
	 */
	private String card, name;
	// 手机号或验证码未填写时提示信息相关控件
	private TextView tishi_tv_register1;
	private LinearLayout tishi_ll_register1;
	// 进度框控件
	private ProgressDialog progressdialog;
	// 手机号验证结果处理
	private Handler myHandler;
	// 参保城市
	private String cityName = "郑州市";
	/**
	 * Default only; `onResume` overwrites all three city fields from `SystemConstent` before the
	 * user can act, and a `CityActivity` result can set them too.
	 */
	private String cityCode = "410100";
	private String cityAreaNumber = "0371";
	private ImageView phonenumber_iv_register1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_r1);
		SystemApplication.getInstance().addActivity(this);
		// 获取参保城市输入框
		city_et_register1 = (EditText) this.findViewById(R.id.city_et_register1);
		// 获取手机号输入框
		phonenumber_et_register1 = (EditText) this.findViewById(R.id.phonenumber_et_register1);
		// 获取提示信息控件
		tishi_tv_register1 = (TextView) this.findViewById(R.id.tishi_tv_register1);
		tishi_ll_register1 = (LinearLayout) this.findViewById(R.id.tishi_ll_register1);
		phonenumber_iv_register1 = (ImageView) this.findViewById(R.id.phonenumber_iv_register1);

		// Registered once here so the clear icon follows every edit, including the empty text set
		// by `clear_phoneNumber_onClick`.
		phonenumber_et_register1.addTextChangedListener(phoneNumberTextWatcher);
		// 定义异步事件的整合对象
		myHandler = new Handler() {
			// 重写消息处理函数
			public void handleMessage(Message msg) {
				// The Handler is created in `onCreate` without a Looper argument, so it runs on
				// the main thread. The spinner is cancelled first so it closes on success,
				// rejection and empty or null results alike.
				progressdialog.cancel();
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					Map<String, Object> tM = (Map<String, Object>) msg.obj;
					if (tM != null && tM.size() > 0) {
						// F001 is read as a Boolean success flag. On success the city name sent on
						// is the trimmed text of the city field, not the `cityName` field, while
						// the code comes from the `cityCode` field.
						if ((Boolean) tM.get("F001")) {
							Intent intent = new Intent().setClass(Register1Activity.this, Register2Activity.class);
							String cityName = city_et_register1.getText().toString().trim();
							String phoneNumber = phonenumber_et_register1.getText().toString().trim();
							intent.putExtra("card", card);
							intent.putExtra("name", name);
							intent.putExtra("cityName", cityName);
							intent.putExtra("cityCode", cityCode);
							intent.putExtra("phoneNumber", phoneNumber);
							startActivity(intent);
						} else {
							// On rejection F002 holds the text shown, both as a toast and in the
							// hint bar.
							Toast.makeText(Register1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
							tishi_tv_register1.setText(tM.get("F002").toString());
							tishi_ll_register1.setVisibility(View.VISIBLE);
						}
					} else {
						// An empty map and a null result (below) get the same generic message.
						Toast.makeText(Register1Activity.this, "手机号验证异常！", Toast.LENGTH_SHORT).show();
						tishi_tv_register1.setText("手机号验证异常！");
						tishi_ll_register1.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(Register1Activity.this, "手机号验证异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_register1.setText("手机号验证异常！");
					tishi_ll_register1.setVisibility(View.VISIBLE);
				}
			}
		};
		// 获取上一页面传入的证件号及姓名
		Intent intent = this.getIntent();
		// Missing extras give null, which is passed on as is.
		card = intent.getStringExtra("card");
		name = intent.getStringExtra("name");
	}

	// 使用当前选中的城市信息
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen becomes active, so the city shown and the `cityCode` sent on
		// reflect `SystemConstent` at that moment.
		cityName = SystemConstent.CURRENT_CITY_NAME;
		cityCode = SystemConstent.CURRENT_CITY_CODE;
		cityAreaNumber = SystemConstent.CURRENT_CITY_AREA_NUMBER;
		city_et_register1.setText(cityName);

	}

	// 返回按钮点击监听器
	public void back_onClick(View view) {
		Register1Activity.this.finish();
	}

	// 城市输入框触发城市选择控件事件处理
	public void city_onClick(View v) {
		Intent intent = new Intent().setClass(this, CityActivity.class);
		// Request code 1000 is the one `onActivityResult` handles.
		startActivityForResult(intent, 1000);
	}

	// 城市选择页面返回后设置参保城市
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1000:
			// Only result code 1001 updates the city; any other code leaves the current values in
			// place.
			if (resultCode == 1001) {
				cityName = intent.getStringExtra("cityName");
				cityCode = intent.getStringExtra("cityCode");
				// The picker's extra is named cityAreaCode, while it is stored in
				// `cityAreaNumber`.
				cityAreaNumber = intent.getStringExtra("cityAreaCode");
				city_et_register1.setText(cityName);
			}
			break;
		default:
			break;
		}
	}

	// 下一步按钮点击监听器
	public void next_onClick(View view) {
		final String cityName = city_et_register1.getText().toString().trim();
		final String phoneNumber = phonenumber_et_register1.getText().toString().trim();
		// Checks run in order and stop at the first failure: empty city, empty phone, then the
		// `MobileNoUtil` format test. The values are trimmed, so text of only spaces counts as
		// empty.
		if ("".equals(cityName)) {
			Toast.makeText(Register1Activity.this, "请选择参保城市！", Toast.LENGTH_SHORT).show();
			tishi_tv_register1.setText("请选择参保城市！");
			tishi_ll_register1.setVisibility(View.VISIBLE);
		} else if ("".equals(phoneNumber)) {
			Toast.makeText(Register1Activity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
			tishi_tv_register1.setText("请输入手机号！");
			tishi_ll_register1.setVisibility(View.VISIBLE);
		} else if (!MobileNoUtil.isMobileNo(phoneNumber)) {
			Toast.makeText(Register1Activity.this, "请输入正确格式的手机号！", Toast.LENGTH_SHORT).show();
			tishi_tv_register1.setText("请输入正确格式的手机号！");
			tishi_ll_register1.setVisibility(View.VISIBLE);
		} else {
			// A new dialog is made for each attempt; the handler cancels whichever instance this
			// field holds when the result arrives.
			progressdialog = new ProgressDialog(Register1Activity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("手机号验证中，请稍后...");
			progressdialog.show();
			// The service call runs off the UI thread. Its map, possibly null, is handed to
			// `myHandler` as `msg.obj` for handling on the main thread.
			Thread thread = new Thread() {
				@Override
				public void run() {
					UserRegister userRegister = new UserRegisterImp();
					Map<String, Object> tM = userRegister.userRegister03(phoneNumber);
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			};
			thread.start();
		}
	}

	// 清除手机号
	public void clear_phoneNumber_onClick(View view) {
		phonenumber_et_register1.setText("");
	}

	TextWatcher phoneNumberTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any non-empty text shows the clear icon; empty text makes it `INVISIBLE`, so it
			// keeps its layout space.
			if (phonenumber_et_register1.getText().toString() != null && !phonenumber_et_register1.getText().toString().equals("")) {
				phonenumber_iv_register1.setVisibility(View.VISIBLE);
			} else {
				phonenumber_iv_register1.setVisibility(View.INVISIBLE);
			}
		}
	};

	// 监听back并关闭当前页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and returns true, so the key is consumed here.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
