/*
 * Final registration step: it reads the card, name, city and phone number passed in the Intent by
 * the previous screen, collects a login password twice and checks it locally. It then submits
 * everything through UserRegister.userRegister01 on a background thread. The result map comes back
 * as Message.obj to myHandler on the main thread. On success a dialog's button opens LoginActivity
 * with the same identity extras and finishes this screen; otherwise the map's "F002" text or a
 * generic error appears in the hint area. finish_onClick creates progressdialog before starting
 * the thread, which the handler relies on when it cancels it.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.UserRegister;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserRegisterImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class Register3Activity extends Activity {
	private ProgressDialog progressdialog;
	private String card;
	private String name;
	private String phoneNumber;
	/**
	 * onCreate overwrites cityName and cityCode with the Intent extras, and getStringExtra returns
	 * null when an extra is absent, so these defaults do not survive a missing extra.
	 */
	private String cityName = "郑州市";
	private String cityCode = "410100";
	private String cityAreaNumber = "0371";
	private EditText loginpassword_ev_register3, confirmpassword_ev_register3;
	private LinearLayout tishi_ll_register3;
	private TextView tishi_tv_register3;
	private ImageView loginpassword_iv_register3, confirmpassword_iv_register3;
	private CheckBox showpassword_cb_register3;
	/**
	 * Built with no Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views even though the request ran on a worker thread.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// progressdialog is non-null here because the only sender is the thread started in
			// finish_onClick, right after the dialog is shown.
			progressdialog.cancel();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// Precondition: a non-empty result map carries a Boolean under "F001", which
					// is unboxed here, and a message under "F002", which is shown in both
					// branches.
					if ((Boolean) tM.get("F001")) {
						Toast.makeText(Register3Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
						tishi_tv_register3.setText(tM.get("F002").toString());
						tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_register3.setVisibility(View.VISIBLE);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Register3Activity.this);
						builder.setMessage("用户注册成功！");
						builder.setPositiveButton("确 定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The login screen receives the same card, name, city and
										// phone extras this screen was given; finish() then
										// removes this step so Back from login does not return to
										// it.
										Intent intent = new Intent().setClass(
												Register3Activity.this,
												LoginActivity.class);
										intent.putExtra("card", card);
										intent.putExtra("name", name);
										intent.putExtra("cityName", cityName);
										intent.putExtra("cityCode", cityCode);
										intent.putExtra("phoneNumber",
												phoneNumber);
										startActivity(intent);
										finish();
									}
								});
						builder.create();
						if (!isFinishing()) {// 已离开本页时不再弹出
							builder.show();
						}
					} else {
						Toast.makeText(Register3Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
						tishi_tv_register3.setText(tM.get("F002").toString());
						tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_register3.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(Register3Activity.this, "用户注册异常！",
							Toast.LENGTH_SHORT).show();
					tishi_tv_register3.setText("用户注册异常！");
					tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
					tishi_ll_register3.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(Register3Activity.this, "用户注册异常！",
						Toast.LENGTH_SHORT).show();
				tishi_tv_register3.setText("用户注册异常！");
				tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
				tishi_ll_register3.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Saves the previous step's values into fields that the worker thread later reads, and wires
	 * the clear-icon watchers and the show-password checkbox.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_r3);
		SystemApplication.getInstance().addActivity(this);
		Intent previousIntent = getIntent();
		card = previousIntent.getStringExtra("card");
		name = previousIntent.getStringExtra("name");
		cityName = previousIntent.getStringExtra("cityName");
		cityCode = previousIntent.getStringExtra("cityCode");
		phoneNumber = previousIntent.getStringExtra("phoneNumber");
		loginpassword_ev_register3 = (EditText) this
				.findViewById(R.id.loginpassword_ev_register3);
		confirmpassword_ev_register3 = (EditText) this
				.findViewById(R.id.confirmpassword_ev_register3);
		tishi_ll_register3 = (LinearLayout) this.findViewById(R.id.tishi_ll_register3);
		tishi_tv_register3 = (TextView) this.findViewById(R.id.tishi_tv_register3);
		loginpassword_iv_register3 = (ImageView) this
				.findViewById(R.id.loginpassword_iv_register3);
		confirmpassword_iv_register3 = (ImageView) this
				.findViewById(R.id.confirmpassword_iv_register3);
		loginpassword_ev_register3.addTextChangedListener(loginTextWatcher);
		confirmpassword_ev_register3.addTextChangedListener(confirmTextWatcher);
		showpassword_cb_register3 = (CheckBox) this
				.findViewById(R.id.showpassword_cb_register3);
		// A single checkbox switches both password fields together, so they are always masked or
		// shown as a pair.
		showpassword_cb_register3
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						setPasswordVisibility(loginpassword_ev_register3,
								isChecked);
						setPasswordVisibility(confirmpassword_ev_register3,
								isChecked);
					}
				});
	}

	public void back_onClick(View view) {
		finish();
	}

	/**
	 * Checks run in order and only the first failure is reported: empty, then shorter than 6, then
	 * mismatch. For example "abc" fails on length (3 < 6), and "abcdef" confirmed as "abcdeg"
	 * fails on mismatch. The text is not trimmed, so spaces count toward the length.
	 */
	public void finish_onClick(View view) {
		String lp = loginpassword_ev_register3.getText().toString();
		String cp = confirmpassword_ev_register3.getText().toString();
		if ("".equals(lp)) {
			Toast.makeText(this, "请输入登录密码！", Toast.LENGTH_SHORT).show();
			tishi_tv_register3.setText("请输入登录密码！");
			tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_register3.setVisibility(View.VISIBLE);
		} else {
			if (lp.length() < 6) {
				Toast.makeText(this, "登录密码长度不能小于6位！", Toast.LENGTH_SHORT)
				.show();
				tishi_tv_register3.setText("登录密码长度不能小于6位！");
				tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
				tishi_ll_register3.setVisibility(View.VISIBLE);
			} else {
				if (!lp.equals(cp)) {
					Toast.makeText(this, "确认密码与登录密码不一致！", Toast.LENGTH_SHORT)
							.show();
					tishi_tv_register3.setText("确认密码与登录密码不一致！");
					tishi_tv_register3.setTextColor(getResources().getColor(R.color.red));
					tishi_ll_register3.setVisibility(View.VISIBLE);
				} else {
					progressdialog = new ProgressDialog(this);
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("信息正在提交中，请稍后...");
					progressdialog.show();
					new Thread() {
						public void run() {
							UserRegister userRegister = new UserRegisterImp();
							// The password is read again from the field inside the thread rather
							// than captured from the lp checked above.
							String lp = loginpassword_ev_register3
									.getText().toString();
							// Arguments are positional. Empty strings fill the slots this screen
							// does not supply, and the card is upper-cased, so a trailing "x" is
							// sent as "X".
							Map<String, Object> tM = userRegister
									.userRegister01("", lp, phoneNumber, "",
											card.toUpperCase(), name, cityCode,
											"", "", "");
							Message msg = new Message();
							msg.obj = tM;
							myHandler.sendMessage(msg);
						}
					}.start();
				}
			}
		}
	}

	public void clear_loginPass_onClick(View view) {
		loginpassword_ev_register3.setText("");
	}

	public void clear_confirmPass_onClick(View view) {
		confirmpassword_ev_register3.setText("");
	}

	/**
	 * Both modes keep TYPE_CLASS_TEXT and change only the variation, switching between plain
	 * visible text and masked input.
	 */
	public void setPasswordVisibility(EditText et, boolean flag) {
		et.setInputType(flag ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
				: (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
	}

	/**
	 * Each watcher shows its field's clear icon only while the field holds text, and hides it
	 * again when the text becomes empty. The icon's clear handler empties the field, which fires
	 * the watcher and hides the icon.
	 */
	TextWatcher loginTextWatcher = new TextWatcher() {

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
			if (null != loginpassword_ev_register3.getText().toString()
					&& !loginpassword_ev_register3.getText().toString()
							.equals("")) {
				loginpassword_iv_register3.setVisibility(View.VISIBLE);
			} else {
				loginpassword_iv_register3.setVisibility(View.INVISIBLE);
			}
		}
	};
	TextWatcher confirmTextWatcher = new TextWatcher() {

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
			if (null != confirmpassword_ev_register3.getText().toString()
					&& !confirmpassword_ev_register3.getText().toString()
							.equals("")) {
				confirmpassword_iv_register3.setVisibility(View.VISIBLE);
			} else {
				confirmpassword_iv_register3.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * The Back key does the same as back_onClick: it only finishes, returning to the previous
	 * registration step.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((KeyEvent.KEYCODE_BACK == keyCode)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dismissing a spinner that is still showing keeps it from outliving its window when the
	 * screen is destroyed mid-request.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != progressdialog && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
	}

}
