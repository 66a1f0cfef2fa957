/*
 * First registration step: it collects an ID card number and a name and validates them locally.
 * Checks run in order: non-empty card, IDCardUtil format, non-empty name, agreement checkbox
 * ticked. It then calls userRegister05 with the card alone on a background thread. The thread puts
 * the result map in Message.obj and the submitted card and name in the Message's data Bundle.
 * myHandler cancels the spinner and, on success, opens Register1Activity with those values;
 * otherwise it shows "F002" or a generic error. Both the back button and the Back key go to
 * LoginActivity and finish this screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.UserRegister;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserRegisterImp;
import com.torsatra.ccpspt_android.util.IDCardUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class RegisterActivity extends Activity {
	private ProgressDialog progressdialog;
	private EditText card_et_register, name_et_register;
	private LinearLayout tishi_ll_register;
	private TextView tishi_tv_register;
	private ImageView card_iv_register, name_iv_register;
	private CheckBox rs_cb_register;
	/**
	 * Bound to the main thread's Looper because the field is initialised while the activity is
	 * constructed, so the view updates below are made on the UI thread.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only next_onClick sends messages here, and it creates and shows progressdialog
			// before starting the thread, so the field is set by the time this runs.
			progressdialog.cancel();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {// 验证成功
						// Card and name are the ones that were verified, carried with the result.
						// This activity is not finished, so Back from the next step returns here.
						String card = msg.getData().getString("card");
						String name = msg.getData().getString("name");
						Intent intent = new Intent().setClass(
								RegisterActivity.this, Register1Activity.class);
						intent.putExtra("card", card);
						intent.putExtra("name", name);
						startActivity(intent);
					} else {
						// On failure the server's "F002" text goes to both the toast and the hint
						// row. The null-or-empty map cases below use a fixed message instead.
						Toast.makeText(RegisterActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
						tishi_tv_register.setText(tM.get("F002").toString());
						tishi_ll_register.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(RegisterActivity.this, "身份证号验证异常！",
							Toast.LENGTH_SHORT).show();
					tishi_tv_register.setText("身份证号验证异常！");
					tishi_ll_register.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(RegisterActivity.this, "身份证号验证异常！",
						Toast.LENGTH_SHORT).show();
				tishi_tv_register.setText("身份证号验证异常！");
				tishi_ll_register.setVisibility(View.VISIBLE);
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_r);
		SystemApplication.getInstance().addActivity(this);
		card_et_register = (EditText) this
				.findViewById(R.id.card_et_register);
		name_et_register = (EditText) this
				.findViewById(R.id.name_et_register);
		tishi_tv_register = (TextView) this.findViewById(R.id.tishi_tv_register);
		tishi_ll_register = (LinearLayout) this.findViewById(R.id.tishi_ll_register);
		card_iv_register = (ImageView) this.findViewById(R.id.card_iv_register);
		name_iv_register = (ImageView) this.findViewById(R.id.name_iv_register);
		card_et_register.addTextChangedListener(cardTextWatcher);
		name_et_register.addTextChangedListener(nameTextWatcher);
		// Read only in next_onClick, where an unticked box blocks the request.
		rs_cb_register = (CheckBox) this
				.findViewById(R.id.rs_cb_register);
	}

	public void back_onClick(View view) {
		Intent intent = new Intent().setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The terms screen is started without finishing this one, so its back button returns here with
	 * the typed card and name intact.
	 */
	public void gst_onClick(View view) {
		Intent rstIntent = new Intent().setClass(this,
				RegisterServiceTermsActivity.class);
		startActivity(rstIntent);
	}

	/**
	 * Only the first failed check is shown, and no request is sent unless all four checks pass.
	 */
	public void next_onClick(View view) {
		// Both values are trimmed and final so the worker thread can capture exactly what was
		// validated.
		final String card = card_et_register.getText().toString().trim();
		final String name = name_et_register.getText().toString().trim();
		if ("".equals(card)) {
			Toast.makeText(this, "请输入正确的身份证号！", Toast.LENGTH_SHORT).show();
			tishi_tv_register.setText("请输入正确的身份证号！");
			tishi_ll_register.setVisibility(View.VISIBLE);
		} else {
			// Lower-casing before validation makes an "X" check character and an "x" pass the same
			// way.
			if(!IDCardUtil.IDCardValidate(card.toLowerCase())){
				Toast.makeText(this, "请输入正确格式的身份证号！", Toast.LENGTH_SHORT).show();
				tishi_tv_register.setText("请输入正确格式的身份证号！");
				tishi_ll_register.setVisibility(View.VISIBLE);
			} else {
				if ("".equals(name)) {
					Toast.makeText(this, "请输入真实的姓名！", Toast.LENGTH_SHORT).show();
					tishi_tv_register.setText("请输入真实的姓名！");
					tishi_ll_register.setVisibility(View.VISIBLE);
				} else {
					if (!rs_cb_register.isChecked()) {
						Toast.makeText(this, "请同意服务协议和隐私协议！", Toast.LENGTH_SHORT).show();
						tishi_tv_register.setText("请同意服务协议和隐私协议！");
						tishi_ll_register.setVisibility(View.VISIBLE);
					} else {
						progressdialog = new ProgressDialog(this);
						progressdialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressdialog.setMessage("身份证号验证中，请稍后...");
						progressdialog.show();
						new Thread() {
							public void run() {
								UserRegister userRegister = new UserRegisterImp();
								Map<String, Object> tM = userRegister
										.userRegister05(card);// 身份证验证
								Message msg = new Message();
								msg.obj = tM;
								// getData() creates the Bundle on first use, so card and name
								// travel with the result instead of being re-read from fields the
								// user may have edited meanwhile.
								msg.getData().putString("card", card);
								msg.getData().putString("name", name);
								myHandler.sendMessage(msg);
							}
						}.start();
					}
				}
			}
		}
	}

	public void clear_card_onClick(View view) {
		card_et_register.setText("");
	}

	public void clear_name_onClick(View view) {
		name_et_register.setText("");
	}

	/**
	 * Each watcher toggles its clear icon from the field's current text, making it visible for any
	 * non-empty value and invisible when the field is emptied, including by the clear handlers.
	 */
	TextWatcher cardTextWatcher = new TextWatcher() {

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
			if (null != card_et_register.getText().toString()
					&& !card_et_register.getText().toString().equals("")) {
				card_iv_register.setVisibility(View.VISIBLE);
			} else {
				card_iv_register.setVisibility(View.INVISIBLE);
			}
		}
	};
	TextWatcher nameTextWatcher = new TextWatcher() {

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
			if (null != name_et_register.getText().toString()
					&& !name_et_register.getText().toString().equals("")) {
				name_iv_register.setVisibility(View.VISIBLE);
			} else {
				name_iv_register.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * The Back key is routed the same way as back_onClick: it opens LoginActivity and finishes
	 * this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((KeyEvent.KEYCODE_BACK == keyCode)) {
			Intent intent = new Intent().setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
