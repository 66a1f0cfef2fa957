/*
 * First step of the password change: it resolves what the user typed into an account number.
 * next_onClick trims the input, shows a spinner and, on a worker thread, calls changePassword02.
 * If that reply's F001 is true, it calls changePassword03 with the reply's F002. The final map and
 * the typed name go to myHandler, which on success opens ChangePassword1Activity with a userNumber
 * taken from F003's "uia002". Otherwise it shows the reply's message or a fixed error. Both Back
 * paths open LoginActivity and finish this screen.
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

import com.torsatra.ccpspt_android.service.personalCenter.ChangePassword;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.ChangePasswordImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class ChangePasswordActivity extends Activity {

	private EditText username_et_changepassword;
	private LinearLayout tishi_ll_changepassword;
	private TextView tishi_tv_changepassword;
	private ImageView username_iv_changepassword;
	private ProgressDialog progressdialog;

	/**
	 * Bound to the main thread's looper at construction, so it can update views. It expects obj to
	 * hold the reply map and the data bundle to hold "userName".
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					boolean result = (Boolean) tM.get("F001");
					if (result) {
						// On success, F003 is a nested map from changePassword03, and its "uia002"
						// value becomes the next screen's userNumber.
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						// The name is the one that was sent for verification, carried with the
						// reply.
						String userName = msg.getData().getString("userName");
						
						Intent intent = new Intent().setClass(ChangePasswordActivity.this, ChangePassword1Activity.class);
						intent.putExtra("userNumber", ttM.get("uia002").toString());
						intent.putExtra("userName", userName);
						// This activity is not finished here, so Back on the next screen can
						// return to this form.
						startActivity(intent);
					} else {
						Toast.makeText(ChangePasswordActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						tishi_tv_changepassword.setText(tM.get("F002").toString());
						tishi_ll_changepassword.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(ChangePasswordActivity.this, "用户名验证异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_changepassword.setText("用户名验证异常！");
					tishi_ll_changepassword.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(ChangePasswordActivity.this, "用户名验证异常！", Toast.LENGTH_SHORT).show();
				tishi_tv_changepassword.setText("用户名验证异常！");
				tishi_ll_changepassword.setVisibility(View.VISIBLE);
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_cp);
		SystemApplication.getInstance().addActivity(this);

		username_et_changepassword = (EditText) findViewById(R.id.username_et_changepassword);
		tishi_tv_changepassword = (TextView) findViewById(R.id.tishi_tv_changepassword);
		tishi_ll_changepassword = (LinearLayout) findViewById(R.id.tishi_ll_changepassword);
		username_iv_changepassword = (ImageView) findViewById(R.id.username_iv_changepassword);

		username_et_changepassword.addTextChangedListener(usernameTextWatcher);
	}

	public void back_onClick(View view) {
		Intent intent = new Intent().setClass(this,
				LoginActivity.class);
		startActivity(intent);
		finish();
	}

	public void next_onClick(View view) {
		// The input is trimmed, so "  abc " is sent as "abc", and input made only of spaces counts
		// as empty.
		final String username = username_et_changepassword.getText().toString().trim();

		if ("".equals(username)) {
			Toast.makeText(ChangePasswordActivity.this, "请输入手机号/身份证号/用户名！", Toast.LENGTH_SHORT).show();
			tishi_tv_changepassword.setText("请输入手机号/身份证号/用户名！");
			tishi_ll_changepassword.setVisibility(View.VISIBLE);
		} else {
			progressdialog = new ProgressDialog(
					ChangePasswordActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("用户名验证中，请稍后...");
			progressdialog.show();
			new Thread() {
				public void run() {
					ChangePassword changePassword = new ChangePasswordImp();
					Map<String, Object> tM = changePassword
							.changePassword02(username);
					// If changePassword02 returns F001 false, its own map is forwarded unchanged,
					// and the handler shows that map's F002 text. A null reply skips both calls
					// and reaches the handler as a null obj.
					if(tM != null) {
						boolean result = (Boolean) tM.get("F001");
						if(result) {
							String yhbh = tM.get("F002").toString();

							tM = changePassword.changePassword03(yhbh);
						}
					}
					Message msg = new Message();
					msg.obj = tM;
					// The typed name travels in the message's data bundle because obj already
					// holds the reply map.
					msg.getData().putString("userName", username);
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	public void clear_username_onClick(View view) {
		username_et_changepassword.setText("");
	}

	TextWatcher usernameTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (username_et_changepassword.getText().toString() != null
					&& !username_et_changepassword.getText().toString()
							.equals("")) {
				username_iv_changepassword.setVisibility(View.VISIBLE);
			} else {
				username_iv_changepassword.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		switch (keyCode) {
		// Hardware Back mirrors back_onClick, going to LoginActivity instead of the previous
		// activity, and returns true to consume the event.
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent().setClass(this,
					LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
