/*
 * Lets a user change their password by entering the old and new values. The activity gets its
 * userNumber from the launching intent; in the code shown, ChangePasswordActivity supplies it.
 * finish_onClick checks the input, shows a spinner and calls changePassword01 on a background
 * thread. The reply map goes to myHandler on the main thread, which closes the spinner and shows
 * the outcome in a toast and in the red hint row. On success, a dialog's button opens
 * LoginActivity and finishes this screen. Text watchers show a clear icon while a field has text,
 * and the checkbox unmasks or masks both fields together.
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

import com.torsatra.ccpspt_android.service.personalCenter.ChangePassword;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.ChangePasswordImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class ChangePassword1Activity extends Activity {

	/**
	 * Read once in onCreate and sent unchanged with both passwords; it is null when the intent has
	 * no "userNumber" extra.
	 */
	private String userNumber;

	private EditText oldpassword_ev_changepassword1;
	private EditText newpassword_ev_changepassword1;
	private LinearLayout tishi_ll_changepassword1;
	private TextView tishi_tv_changepassword1;
	/**
	 * A new dialog is made on each submission that passes the checks, and only myHandler cancels
	 * it, so the handler expects to run only after such a submission.
	 */
	private ProgressDialog progressdialog;
	private ImageView oldpassword_iv_changepassword1;
	private ImageView newpassword_iv_changepassword1;
	private CheckBox showpassword_cb_changepassword1;

	/**
	 * Created during field initialisation with no Looper argument, so it binds to the thread
	 * building the activity, the main thread, which lets handleMessage touch views. msg.obj
	 * carries the service reply map, or null.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Cancelled before any branch, so the spinner closes on every outcome, including an
			// empty or null reply.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 is unboxed as the success flag, and F002 supplies the message text that
					// both branches show.
					boolean result = (Boolean) tM.get("F001");
					if (result) {
						Toast.makeText(ChangePassword1Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
						// The server's success text still goes into the hint row in red, the same
						// styling that failures use.
						tishi_tv_changepassword1.setText(tM.get("F002")
								.toString());
						tishi_tv_changepassword1.setTextColor(getResources()
								.getColor(R.color.red));
						tishi_ll_changepassword1.setVisibility(View.VISIBLE);

						AlertDialog.Builder builder = new AlertDialog.Builder(
								ChangePassword1Activity.this);
						builder.setMessage("密码修改成功！");
						// The only way on from success is this button, which opens LoginActivity
						// and finishes this activity, so Back cannot return to the old form.
						builder.setPositiveButton("确 定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intent = new Intent()
												.setClass(
														ChangePassword1Activity.this,
														LoginActivity.class);
										startActivity(intent);
										finish();
									}
								});
						builder.create();
						// Showing a dialog attached to an activity that is already finishing can
						// fail, because the reply arrives asynchronously after the user may have
						// pressed Back.
						if (!isFinishing()) {// 已离开本页时不再弹出
							builder.show();
						}
					} else {
						Toast.makeText(ChangePassword1Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
						tishi_tv_changepassword1.setText(tM.get("F002")
								.toString());
						tishi_tv_changepassword1.setTextColor(getResources()
								.getColor(R.color.red));
						tishi_ll_changepassword1.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(ChangePassword1Activity.this, "密码修改异常！",
							Toast.LENGTH_SHORT).show();
					tishi_tv_changepassword1.setText("密码修改异常！");
					tishi_tv_changepassword1.setTextColor(getResources()
							.getColor(R.color.red));
					tishi_ll_changepassword1.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(ChangePassword1Activity.this, "用户注册异常！",
						Toast.LENGTH_SHORT).show();
				tishi_tv_changepassword1.setText("密码修改异常！");
				tishi_tv_changepassword1.setTextColor(getResources().getColor(
						R.color.red));
				tishi_ll_changepassword1.setVisibility(View.VISIBLE);
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_cp1);
		SystemApplication.getInstance().addActivity(this);

		userNumber = getIntent().getStringExtra("userNumber");
		oldpassword_ev_changepassword1 = (EditText) findViewById(R.id.oldpassword_ev_changepassword1);
		newpassword_ev_changepassword1 = (EditText) findViewById(R.id.newpassword_ev_changepassword1);
		tishi_ll_changepassword1 = (LinearLayout) findViewById(R.id.tishi_ll_changepassword1);
		tishi_tv_changepassword1 = (TextView) findViewById(R.id.tishi_tv_changepassword1);
		oldpassword_iv_changepassword1 = (ImageView) findViewById(R.id.oldpassword_iv_changepassword1);
		newpassword_iv_changepassword1 = (ImageView) findViewById(R.id.newpassword_iv_changepassword1);

		// Attached after every view is looked up, because the watchers read these fields when text
		// changes.
		oldpassword_ev_changepassword1.addTextChangedListener(oldTextWatcher);
		newpassword_ev_changepassword1.addTextChangedListener(newTextWatcher);

		showpassword_cb_changepassword1 = (CheckBox) findViewById(R.id.showpassword_cb_changepassword1);
		showpassword_cb_changepassword1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						setPasswordVisibility(oldpassword_ev_changepassword1,
								isChecked);
						setPasswordVisibility(newpassword_ev_changepassword1,
								isChecked);
					}
				});
	}

	public void back_onClick(View view) {
		finish();
	}

	/**
	 * The checks run in order (old empty, new empty, new shorter than 6), and only the first that
	 * fails is reported. For example, old "abc" with new "12345" fails the length check, 5 < 6.
	 * Input is not trimmed, so spaces count toward the length. The values are final so the worker
	 * thread can capture them.
	 */
	public void finish_onClick(View view) {
		final String op = oldpassword_ev_changepassword1.getText().toString();
		final String np = newpassword_ev_changepassword1.getText().toString();
		if ("".equals(op)) {
			Toast.makeText(ChangePassword1Activity.this, "请输入原登录密码！",
					Toast.LENGTH_SHORT).show();
			tishi_tv_changepassword1.setText("请输入原登录密码！");
			tishi_tv_changepassword1.setTextColor(getResources().getColor(
					R.color.red));
			tishi_ll_changepassword1.setVisibility(View.VISIBLE);
		} else if ("".equals(np)) {
			Toast.makeText(ChangePassword1Activity.this, "请输入新登录密码！",
					Toast.LENGTH_SHORT).show();
			tishi_tv_changepassword1.setText("请输入新登录密码！");
			tishi_tv_changepassword1.setTextColor(getResources().getColor(
					R.color.red));
			tishi_ll_changepassword1.setVisibility(View.VISIBLE);
		} else if (np.length() < 6) {
			Toast.makeText(ChangePassword1Activity.this, "新登录密码长度不能小于6位！",
					Toast.LENGTH_SHORT).show();
			tishi_tv_changepassword1.setText("新登录密码长度不能小于6位！");
			tishi_tv_changepassword1.setTextColor(getResources().getColor(
					R.color.red));
			tishi_ll_changepassword1.setVisibility(View.VISIBLE);
		} else {
			progressdialog = new ProgressDialog(ChangePassword1Activity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息正在提交中，请稍后...");
			progressdialog.show();
			// The service call runs off the main thread and returns its result only through
			// myHandler, so run() never touches views.
			new Thread() {
				public void run() {
					ChangePassword changePassword = new ChangePasswordImp();
					Map<String, Object> tM = changePassword.changePassword01(
							userNumber, op, np);
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	public void clear_oldPass_onClick(View view) {
		oldpassword_ev_changepassword1.setText("");
	}

	public void clear_newPass_onClick(View view) {
		newpassword_ev_changepassword1.setText("");
	}

	/**
	 * Created as a field initialiser, before onCreate, so it must only read the view fields inside
	 * its callbacks. INVISIBLE keeps the icon's layout space, which stops the row from shifting as
	 * text appears and clears.
	 */
	TextWatcher oldTextWatcher = new TextWatcher() {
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
			if (oldpassword_ev_changepassword1.getText().toString() != null
					&& !oldpassword_ev_changepassword1.getText().toString()
							.equals("")) {
				oldpassword_iv_changepassword1.setVisibility(View.VISIBLE);
			} else {
				oldpassword_iv_changepassword1.setVisibility(View.INVISIBLE);
			}
		}
	};

	TextWatcher newTextWatcher = new TextWatcher() {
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
			if (newpassword_ev_changepassword1.getText().toString() != null
					&& !newpassword_ev_changepassword1.getText().toString()
							.equals("")) {
				newpassword_iv_changepassword1.setVisibility(View.VISIBLE);
			} else {
				newpassword_iv_changepassword1.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * 修改密码显示
	 */
	public void setPasswordVisibility(EditText et, boolean flag) {
		// Both variants keep TYPE_CLASS_TEXT and swap only the variation: VISIBLE_PASSWORD shows
		// plain text, and PASSWORD masks it.
		et.setInputType(flag ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
				: (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and returns true to consume the event. Other keys return
		// whatever the superclass decides.
		boolean flag = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
