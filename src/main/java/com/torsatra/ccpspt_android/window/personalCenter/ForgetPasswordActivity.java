/*
 * Lets the user start password recovery by entering an account identifier, which is checked on a
 * worker thread through ForgetPasswordImp and handed back to the UI thread through myHandler. A
 * successful check opens ForgetPassword1Activity with the account details; a failure shows a toast
 * and the inline hint row. progressdialog is created in next_onClick and cancelled in
 * handleMessage, so a submission must come before any message. The back button and the hardware
 * back key both return to LoginActivity and finish this page.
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

import com.torsatra.ccpspt_android.service.personalCenter.ForgetPassword;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.ForgetPasswordImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends Activity {

	/**
	 * Stays null until the first non-empty submission; myHandler cancels whichever dialog
	 * next_onClick created last.
	 */
	private ProgressDialog progressdialog;
	private EditText username_et_forgetpassword;
	private ImageView username_iv_forgetpassword;
	private TextView tishi_tv_forgetpassword;
	private LinearLayout tishi_ll_forgetpassword;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pc_fp);

		SystemApplication.getInstance().addActivity(this);
		
		username_et_forgetpassword = (EditText) findViewById(R.id.username_et_forgetpassword);
		tishi_tv_forgetpassword = (TextView) findViewById(R.id.tishi_tv_forgetpassword);
		tishi_ll_forgetpassword = (LinearLayout) findViewById(R.id.tishi_ll_forgetpassword);
		username_iv_forgetpassword = (ImageView) findViewById(R.id.username_iv_forgetpassword);
		// The watcher shows the clear icon only while the field has text.
		username_et_forgetpassword.addTextChangedListener(usernameTextWatcher);
	}

	/*返回键*/
	public void back_onClick(View view) {
		Intent intent = new Intent().setClass(ForgetPasswordActivity.this, LoginActivity.class);
		startActivity(intent);
		// Finishing keeps this page from staying on the back stack under the login screen.
		ForgetPasswordActivity.this.finish();
	}
	
	/*下一步按钮*/
	public void next_onClick(View view) {
		// Trimming means input of only spaces counts as empty and never reaches the network call.
		final String username = username_et_forgetpassword.getText().toString().trim();

		if ("".equals(username)) {
			Toast.makeText(ForgetPasswordActivity.this, "请输入手机号/身份证号/用户名！", Toast.LENGTH_SHORT).show();
			tishi_tv_forgetpassword.setText("请输入手机号/身份证号/用户名！");
			tishi_ll_forgetpassword.setVisibility(View.VISIBLE);
		} else {
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("用户名验证中，请稍后...");
			progressdialog.show();
		
			// The service calls run here, off the main thread; their result reaches the UI only
			// through myHandler.
			new Thread() {
				public void run() {
					ForgetPassword forgetPassword = new ForgetPasswordImp();
					Map<String, Object> tM = forgetPassword.forgetPassword02(username);
					// The second call runs only when the first returns a map whose F001 is true,
					// and its map replaces tM. Otherwise the first result, possibly null, is
					// forwarded. For example, if the first call returns F001 false with a message
					// in F002, the handler shows that message.
					if(tM != null && (Boolean) tM.get("F001")){
						String yhbh = tM.get("F002").toString();

						tM = forgetPassword.forgetPassword07(yhbh);
					}
					
					Message msg = new Message();
					msg.obj = tM;
					// The handler runs later and reads the entered name back from this bundle to
					// pass it on.
					msg.getData().putString("userName", username);
					ForgetPasswordActivity.this.myHandler.sendMessage(msg);
				};
			}.start();
		}
	}

	// 创建一个Handler实例对象，它用于在其他线程中更新界面
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			//安全关闭加载框
			progressdialog.cancel();
			// A null result from the worker ends up here and shows the generic verification-error
			// text.
			if (null == msg.obj) {
				Toast.makeText(ForgetPasswordActivity.this, "用户名验证异常！", Toast.LENGTH_SHORT).show();
				tishi_tv_forgetpassword.setText("用户名验证异常！");
				tishi_ll_forgetpassword.setVisibility(View.VISIBLE);
			} else {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				// An empty map is handled like null.
				if (null != tM && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						
						String userName = msg.getData().getString("userName");
						
						Intent intent = new Intent().setClass(ForgetPasswordActivity.this, ForgetPassword1Activity.class);
						// The user number and phone number come from the nested F003 map; the name
						// is the trimmed text the user typed.
						intent.putExtra("userNumber", ttM.get("uia002").toString()); // 用户编号
						intent.putExtra("userName", userName); // 用户名
						intent.putExtra("userPhoneNumber", ttM.get("uia006").toString()); // 手机号码
						ForgetPasswordActivity.this.startActivity(intent);

					} else {
						Toast.makeText(ForgetPasswordActivity.this, tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
						
						tishi_tv_forgetpassword.setText(tM.get("F002").toString());
						tishi_ll_forgetpassword.setVisibility(View.VISIBLE);
						
					}
				} else {
					Toast.makeText(ForgetPasswordActivity.this, "用户名验证异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_forgetpassword.setText("用户名验证异常！");
					tishi_ll_forgetpassword.setVisibility(View.VISIBLE);
				}

			}
		}
	};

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
			// The icon is hidden when the field is empty and shown otherwise, so the clear control
			// appears only when there is something to clear.
			if (username_et_forgetpassword.getText().toString() == null || username_et_forgetpassword.getText().toString().equals("")) {
				username_iv_forgetpassword.setVisibility(View.INVISIBLE);
			} else {
				username_iv_forgetpassword.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/*清空默认用户名*/
	public void clear_username_onClick(View view) {
		// Setting empty text fires usernameTextWatcher, which hides the clear icon.
		username_et_forgetpassword.setText("");
	}
	
	/**
	 * 点击回退键的处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Returning true consumes the back key so the default back handling does not also run;
		// every other key goes to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent().setClass(ForgetPasswordActivity.this, LoginActivity.class);
			startActivity(intent);
			ForgetPasswordActivity.this.finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
