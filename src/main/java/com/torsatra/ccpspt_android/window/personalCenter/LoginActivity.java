/*
 * Login screen that restores saved credentials from SharedPreferences, sends the entered
 * credentials to UserLoginImp on a worker thread, and handles the reply on the UI thread in
 * myHandler. On success it copies the user fields from the reply's F003 map into static
 * SystemConstent fields, writes or clears the saved credentials according to the two checkboxes,
 * starts a background fetch of the message total, and opens MainActivity. On failure it shows a
 * toast and the inline hint row. The register, forgot-password and back actions each start another
 * activity and finish this one.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.service.personalCenter.UserLogin;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserLoginImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.MainActivity;
import com.torsatra.ccpspt_android_zk.MyApplication;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends Activity {

	private EditText et_username;
	private EditText et_password;
	private CheckBox cb_jzdlxx;
	private CheckBox cb_zddl;
	private TextView tishi_tv_login;
	private LinearLayout tishi_ll_login;
	private ImageView clear_username_iv_login;
	private ImageView clear_password_iv_login;
	/**
	 * Created for each submission in login_onClick and cancelled by myHandler.
	 */
	private ProgressDialog progressdialog;

	/**
	 * onCreate reads this store and myHandler writes it, under the keys USER_ID, USER_NUMBER,
	 * USERNAME, PASSWORD, JZ_DLXX and ZDDL.
	 */
	private SharedPreferences sp = null;
	private MyApplication MA = null;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pc_l);

		SystemApplication.getInstance().addActivity(this);
		
		MA = (MyApplication) getApplicationContext();
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		et_username = (EditText) findViewById(R.id.username_et_login);
		et_password = (EditText) findViewById(R.id.password_et_login);
		cb_jzdlxx = (CheckBox) findViewById(R.id.jzyhxx_login);
		cb_zddl = (CheckBox) findViewById(R.id.zddl_login);
		tishi_tv_login = (TextView) findViewById(R.id.tishi_tv_login);
		tishi_ll_login = (LinearLayout) findViewById(R.id.tishi_ll_login);
		clear_username_iv_login = (ImageView) findViewById(R.id.clear_username_iv_login);
		clear_password_iv_login = (ImageView) findViewById(R.id.clear_password_iv_login);
		et_username.addTextChangedListener(usernameTextWatcher);
		et_password.addTextChangedListener(passwordTextWatcher);

		// 从SharedPreferences中读取默认的记住登录信息
		String s_jzdlxx = sp.getString("JZ_DLXX", "0");
		// Both flags default to "0" when never stored, so a first launch shows empty fields and
		// unchecked boxes.
		String s_zddl = sp.getString("ZDDL", "0");
		
		if("1".equals(s_jzdlxx)){
			et_username.setText(sp.getString("USERNAME", ""));
			et_password.setText(sp.getString("PASSWORD", ""));
			cb_jzdlxx.setChecked(true);
		}else{
			cb_jzdlxx.setChecked(false);
		}
		// Either flag set to "1" fills both fields from the same USERNAME and PASSWORD keys; when
		// both are "1", the same values are simply set twice.
		if("1".equals(s_zddl)){
			et_username.setText(sp.getString("USERNAME", ""));
			et_password.setText(sp.getString("PASSWORD", ""));
			cb_zddl.setChecked(true);
		}else{
			cb_zddl.setChecked(false);
		}
	}

	/* 返回键 */
	public void back_onClick(View view) {
		Intent loginIntent = new Intent().setClass(LoginActivity.this, MainActivity.class);
		startActivity(loginIntent);
		LoginActivity.this.finish();
	}

	/* 登陆按钮 */
	public void login_onClick(View view) {
		final String un = et_username.getText().toString().trim();
		// Both values are trimmed and checked in order, username first, so only the first missing
		// one is reported.
		final String pd = et_password.getText().toString().trim();

		if ("".equals(un)) {
			Toast.makeText(LoginActivity.this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
			tishi_tv_login.setText("请输入手机号/身份证号/用户名！");
			tishi_ll_login.setVisibility(View.VISIBLE);
		} else if ("".equals(pd)) {
			Toast.makeText(LoginActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
			tishi_tv_login.setText("请输入登录密码！");
			tishi_ll_login.setVisibility(View.VISIBLE);
		} else {
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("正在登录中，请稍后...");
			progressdialog.show();

			// The result map, or null, is forwarded unchanged to myHandler on the UI thread.
			new Thread() {
				public void run() {
					UserLogin userLogin = new UserLoginImp();
					Map<String, Object> tM = userLogin.userLogin01(un, pd);
					Message msg = new Message();
					msg.obj = tM;
					LoginActivity.this.myHandler.sendMessage(msg);
				};
			}.start();
		}
	}

	// 创建一个Handler实例对象，它用于在其他线程中更新界面
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			//安全关闭加载框
			progressdialog.cancel();
			
			if (null == msg.obj) {
				Toast.makeText(LoginActivity.this, "登录异常！", Toast.LENGTH_SHORT).show();
				tishi_tv_login.setText("登录异常！");
				tishi_ll_login.setVisibility(View.VISIBLE);
			} else {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (null != tM && tM.size() > 0) {
					// F001 is read as a Boolean success flag, and F002 holds the error text when
					// it is false.
					if ((Boolean) tM.get("F001")) {
						// 登录成功
						SharedPreferences.Editor editor = sp.edit();
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						
						/** 保存用户基础信息到系统常量中 */
						SystemConstent.USER_ID = ttM.get("F001").toString();
						SystemConstent.USER_NUMBER = ttM.get("F002").toString();
						SystemConstent.USERNAME = ttM.get("F003").toString();
						// This stores the field text as typed, not the trimmed value that was sent
						// to userLogin01.
						SystemConstent.PASSWORD = et_password.getText().toString();
						SystemConstent.PASSWORD_CHECKCODE = ttM.get("F005").toString();
						SystemConstent.PHONE_NUMBER = ttM.get("F006").toString();
						// Only F007, F202 and F203 pass through StringUtil.processNullString; the
						// other fields are converted with toString directly.
						SystemConstent.USER_EMAIL = StringUtil.processNullString(ttM.get("F007").toString());
						SystemConstent.CARD_NUMBER = ttM.get("F008").toString();
						SystemConstent.NAME = ttM.get("F009").toString();
						SystemConstent.CERTIFICATION = ttM.get("F041").toString();
						SystemConstent.CITY_CODE = ttM.get("F031").toString();
						SystemConstent.CITY_NAME = StringUtil.processNullString(ttM.get("F202").toString());
						SystemConstent.CITY_AREA_NUMBER = StringUtil.processNullString(ttM.get("F203").toString());
						// These three fields are reset to empty on every successful login.
						SystemConstent.PERSONAL_NO_SS = "";
						SystemConstent.CARD_NUMBER_SS = "";
						SystemConstent.NAME_SS = "";
						
						// An unchecked box blanks the stored identity and credentials, but the
						// ZDDL block below can write them back.
						if (cb_jzdlxx.isChecked()) {
							SystemConstent.JZ_DLXX = "1";
							editor.putString("USER_ID", ttM.get("F001").toString());
							editor.putString("USER_NUMBER", ttM.get("F002").toString());
							editor.putString("USERNAME", et_username.getText().toString());
							editor.putString("PASSWORD", et_password.getText().toString());
							editor.putString("JZ_DLXX", "1");
						} else {
							SystemConstent.JZ_DLXX = "0";
							editor.putString("USER_ID", "");
							editor.putString("USER_NUMBER", "");
							editor.putString("USERNAME", "");
							editor.putString("PASSWORD", "");
							editor.putString("JZ_DLXX", "0");
						}
						
						// This block runs after the one above, so its writes win. For example,
						// with JZ_DLXX unchecked and ZDDL checked, the stored values are first set
						// to "" and then overwritten with the real ones, so the commit saves the
						// credentials with JZ_DLXX "0" and ZDDL "1".
						if (cb_zddl.isChecked()) {
							SystemConstent.ZDDL = "1";
							editor.putString("USER_ID", ttM.get("F001").toString());
							editor.putString("USER_NUMBER", ttM.get("F002").toString());
							editor.putString("USERNAME", et_username.getText().toString());
							editor.putString("PASSWORD", et_password.getText().toString());
							editor.putString("ZDDL", "1");
						} else {
							SystemConstent.ZDDL = "0";
							// Unchecking this box only resets the flag; it does not clear the
							// saved credentials.
							editor.putString("ZDDL", "0");
						}
						
						SystemConstent.DLZT = "1";
						SystemConstent.ZXBS = "1";
						SystemConstent.SYBS = "1";
						// commit writes synchronously, so the preferences are saved before
						// MainActivity is started.
						editor.commit();

						// 获取消息总量
						new Thread() {
							public void run() {
								try {
									CssMessage cssMessage = new CssMessageImp();
									Map<String, Object> tM = cssMessage.cssMessage001(SystemConstent.USER_NUMBER);
									if (tM != null && tM.size() > 0) {
										if ((Boolean) tM.get("F001")) {
											// The total is taken from F001 inside the nested F003
											// map and cast to Integer.
											SystemConstent.MESSAGE_TOTAL_NUMBER = (Integer) ((Map<String, Object>) tM.get("F003")).get("F001");
										}
									}
								} catch (Exception e) {
								}
							};
						}.start();

						Intent mainIntent = new Intent().setClass(LoginActivity.this, MainActivity.class);
						startActivity(mainIntent);
						LoginActivity.this.finish();
						
					} else {
						// On failure the server-supplied text in F002 is shown both as a toast and
						// in the hint row.
						Toast.makeText(LoginActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						
						tishi_tv_login.setText(tM.get("F002").toString());
						tishi_ll_login.setVisibility(View.VISIBLE);
						
					}
				} else {
					// An empty reply map gets the same generic error as a null one.
					Toast.makeText(LoginActivity.this, "登录异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_login.setText("登录异常！");
					tishi_ll_login.setVisibility(View.VISIBLE);
				}

			}
		}
	};

	/* 注册 */
	public void register_onClick_login(View view) {
		Intent intent = new Intent().setClass(LoginActivity.this, RegisterActivity.class);
		// The "actionName" extra set to "login" marks this page as the origin for the opened
		// activity.
		intent.putExtra("actionName", "login"); // 启动页面默认是通过登录页面启动的
		startActivity(intent);
		LoginActivity.this.finish();
	}

	/* 忘记密码 */
	public void forgetpassword_onClick_login(View view) {
		Intent intent = new Intent().setClass(LoginActivity.this, ForgetPasswordActivity.class);
		intent.putExtra("actionName", "login"); // 启动页面默认是通过登录页面启动的
		startActivity(intent);
		LoginActivity.this.finish();
	}

	/**
	 * 用户名框内容输入监听
	 */
	TextWatcher usernameTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Hides the clear icon when the username field is empty and shows it otherwise.
			if (et_username.getText().toString() == null || et_username.getText().toString().equals("")) {
				clear_username_iv_login.setVisibility(View.INVISIBLE);
			} else {
				clear_username_iv_login.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * 密码框内容输入监听
	 */
	TextWatcher passwordTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The same show-or-hide rule as the username field, applied to the password clear
			// icon.
			if (et_password.getText().toString() == null || et_password.getText().toString().equals("")) {
				clear_password_iv_login.setVisibility(View.INVISIBLE);
			} else {
				clear_password_iv_login.setVisibility(View.VISIBLE);
			}
		}
	};

	/*清空默认用户名*/
	public void clear_username_onClick(View view) {
		// Setting empty text fires the username watcher, which hides the clear icon.
		et_username.setText("");
	}
	
	/*清空默认密码*/
	public void clear_password_onClick(View view) {
		et_password.setText("");
	}

	/**
	 * 点击回退键的处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back goes to MainActivity and consumes the event; every other key goes to the
		// superclass.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			Intent loginIntent = new Intent().setClass(LoginActivity.this, MainActivity.class);
			startActivity(loginIntent);
			LoginActivity.this.finish();
			b = true;
		}else{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
		
	}
}
