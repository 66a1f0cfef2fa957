/*
 * Lets the user set a new password after the SMS check on the previous screen. finish_onClick
 * rejects empty input and input shorter than 6 characters. It then shows a spinner and, on a
 * background thread, calls forgetPassword01 with the user number from the intent and the new
 * password. The result map goes to myHandler on the UI thread, which reports F002 and, on success,
 * shows a dialog whose button opens LoginActivity and closes this screen. A text watcher shows the
 * clear icon only while the field has text, and a checkbox switches the field between masked and
 * plain text.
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

import com.torsatra.ccpspt_android.service.personalCenter.ForgetPassword;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.ForgetPasswordImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 
 * @des 忘记密码，重置密码
 */
public class ForgetPassword2Activity extends Activity {

	private EditText resetpassword_ev_forgetpassword2;// 密码框

	private String userNumber;
	
	private ProgressDialog progressdialog;
	
	private TextView tishi_tv_forgetpassword2;//提示信息
	private LinearLayout tishi_ll_forgetpassword2;//提示框
	private ImageView resetpassword_iv_forgetpassword2;//清空密码
	private CheckBox showpassword_cb_forgetpassword2;
		
	/**
	 * Runs on the main thread it was created on; F001 is the success flag and F002 the message
	 * text in both outcomes, while a null or empty map is reported as an error.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Dismisses the spinner from finish_onClick before any outcome is shown.
			progressdialog.cancel();
			if (msg.obj == null) {
				Toast.makeText(ForgetPassword2Activity.this, "重置密码异常！",
						Toast.LENGTH_SHORT).show();
				tishi_tv_forgetpassword2.setText("重置密码异常！");
				tishi_tv_forgetpassword2.setTextColor(getResources().getColor(R.color.red));
				tishi_ll_forgetpassword2.setVisibility(View.VISIBLE);
			} else {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						Toast.makeText(ForgetPassword2Activity.this, tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
						tishi_tv_forgetpassword2.setText(tM.get("F002").toString());
						tishi_tv_forgetpassword2.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_forgetpassword2.setVisibility(View.VISIBLE);
						
						AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPassword2Activity.this);
						builder.setMessage("密码重置成功！");
												builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								// The dialog's button is the only path from here to LoginActivity,
								// and finish() removes this screen so Back cannot return to it.
								Intent intent = new Intent().setClass(ForgetPassword2Activity.this,LoginActivity.class);
								startActivity(intent);
								finish();
							}
						});
						
						builder.create();
						if (!isFinishing()) {// 已离开本页时不再弹出
							builder.show();
						}
						
					} else {
						Toast.makeText(ForgetPassword2Activity.this,
								tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
						tishi_tv_forgetpassword2.setText(tM.get("F002").toString());
						tishi_tv_forgetpassword2.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_forgetpassword2.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(ForgetPassword2Activity.this, "重置密码异常！",
							Toast.LENGTH_SHORT).show();
					tishi_tv_forgetpassword2.setText("重置密码异常！");
					tishi_tv_forgetpassword2.setTextColor(getResources().getColor(R.color.red));
					tishi_ll_forgetpassword2.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_fp2);
		SystemApplication.getInstance().addActivity(this);
		userNumber = this.getIntent().getStringExtra("userNumber");
		resetpassword_ev_forgetpassword2 = (EditText) findViewById(R.id.resetpassword_ev_forgetpassword2);
		tishi_tv_forgetpassword2 = (TextView) findViewById(R.id.tishi_tv_forgetpassword2);
		tishi_ll_forgetpassword2 = (LinearLayout) findViewById(R.id.tishi_ll_forgetpassword2);
		resetpassword_iv_forgetpassword2 = (ImageView) findViewById(R.id.resetpassword_iv_forgetpassword2);
		resetpassword_ev_forgetpassword2.addTextChangedListener(sesetTextWatcher);
		showpassword_cb_forgetpassword2 = (CheckBox) findViewById(R.id.showpassword_cb_forgetpassword2);
		// Checking the box shows the password as plain text, and unchecking masks it again.
		showpassword_cb_forgetpassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				setPasswordVisibility(resetpassword_ev_forgetpassword2, isChecked);
			}
		});
	}

	public void back_onClick(View view) {
		finish();
	}

	public void finish_onClick(View view) {
		// Declared final so the background thread can capture it; the text is sent as typed,
		// without trimming, so spaces count toward the length.
		final String rp = resetpassword_ev_forgetpassword2.getText().toString();
		if ("".equals(rp)) {
			Toast.makeText(ForgetPassword2Activity.this, "请输入重置密码！",
					Toast.LENGTH_SHORT).show();
			tishi_tv_forgetpassword2.setText("请输入重置密码！");
			tishi_tv_forgetpassword2.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_forgetpassword2.setVisibility(View.VISIBLE);
		}else if (rp.length()<6){
			Toast.makeText(ForgetPassword2Activity.this, "用户密码长度不能小于6位！",
					Toast.LENGTH_SHORT).show();
			tishi_tv_forgetpassword2.setText("用户密码长度不能小于6位！");
			tishi_tv_forgetpassword2.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_forgetpassword2.setVisibility(View.VISIBLE);
		}
		else{
			// 开启重新设置密码的进度条
			progressdialog = new ProgressDialog(ForgetPassword2Activity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息正在提交中，请稍后...");
			progressdialog.show();
			new Thread() {
				@Override
				public void run() {
					ForgetPassword forgetPassword = new ForgetPasswordImp();
					// Runs off the UI thread; the map, possibly null, is passed as is for
					// myHandler to classify.
					Map<String, Object> tM = forgetPassword.forgetPassword01(
							userNumber, rp);
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	public void clear_resetPass_onClick(View v)
	{
		// Setting empty text fires afterTextChanged, which hides the clear icon.
		resetpassword_ev_forgetpassword2.setText("");
	}
	
	/**
	 * Only afterTextChanged has work to do; the other two callbacks are required by the
	 * TextWatcher interface.
	 */
	TextWatcher sesetTextWatcher = new TextWatcher() {			
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
				
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
				
		@Override
		public void afterTextChanged(Editable s) {
			// 根据是否有输入显示或隐藏清空密码按钮
			if(resetpassword_ev_forgetpassword2.getText().toString()==null || resetpassword_ev_forgetpassword2.getText().toString().equals("")){
				resetpassword_iv_forgetpassword2.setVisibility(View.INVISIBLE);
			}
			else {
				resetpassword_iv_forgetpassword2.setVisibility(View.VISIBLE);
			}				
		}
	};
	
	
	/**
	 * 设置密码是否显示
	 * @param et
	 * @param show_exclude
	 */
	public void setPasswordVisibility(EditText et, boolean show_exclude) {
		
		// Both variants keep TYPE_CLASS_TEXT and change only the variation: VISIBLE_PASSWORD shows
		// the characters and PASSWORD masks them.
		et.setInputType(show_exclude ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
									 : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinish = true;
		// For the back key this does the same as back_onClick and returns true so the system does
		// nothing further; other keys get the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			isFinish = super.onKeyDown(keyCode, event);
		}
		return isFinish;
	}
}
