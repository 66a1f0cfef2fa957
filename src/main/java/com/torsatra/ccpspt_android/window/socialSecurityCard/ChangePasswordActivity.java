/*
 * First step of changing a card's service password. The user types the original password, which
 * can be cleared with a button and shown or hidden with a checkbox. The clear icon appears only
 * while the field has text. On "next" the input must be non-empty and exactly six characters; then
 * it is handed to ChangePasswordFinishActivity as the "ypassword" extra and this screen closes.
 * myHandler turns a result map into a red hint and a toast: F001 true gives a success message, and
 * otherwise F002 carries the message shown.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class ChangePasswordActivity extends Activity {

	private SharedPreferences sp = null;
	/** 
	 * 显示对话框
	 */
	private ProgressDialog progressdialog;
	
	private EditText ypassword_ev_ssc_cp;
	private CheckBox showpassword_cb_ssc_cp;
	private LinearLayout tishi_ll_ssc_cp;
	private TextView tishi_tv_ssc_cp;
	private ImageView ypassword_iv_ssc_cp;
	/**
	 * These are read from the launching intent's "card" and "name" extras and are null if the
	 * launcher omitted them.
	 */
	private String card, name;
	
	/**
	 * On every branch it writes the same hint text view and makes the hint row visible, so the
	 * last message always replaces the previous one. A null or empty map gives a generic error.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			progressdialog.cancel();
			if(msg.obj != null){
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result != null && result.size()>0){
					if((boolean)result.get("F001")){
						Toast.makeText(ChangePasswordActivity.this, "原服务密码正确！", Toast.LENGTH_SHORT).show();
						tishi_tv_ssc_cp.setText("原服务密码正确！");
						tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
					}else{
						// On failure F002 is expected to hold a displayable message, and it is
						// shown both as a toast and as the hint text.
						Toast.makeText(ChangePasswordActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
						tishi_tv_ssc_cp.setText(result.get("F002").toString());
						tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
					}
				}else{
					Toast.makeText(ChangePasswordActivity.this, "服务密码变更异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_ssc_cp.setText("服务密码变更异常！");
					tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
					tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
				}
			}else{
				Toast.makeText(ChangePasswordActivity.this, "服务密码变更异常！", Toast.LENGTH_SHORT).show();
				tishi_tv_ssc_cp.setText("服务密码变更异常！");
				tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
				tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
			}
		}
	};
	
	TextWatcher yTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// toString never returns null, so the empty check decides. Typing "1" shows the clear
			// icon, and deleting it hides it again. INVISIBLE keeps the icon's space so the layout
			// does not shift.
			if(ypassword_ev_ssc_cp.getText().toString()!=null && !ypassword_ev_ssc_cp.getText().toString().equals("")){
				ypassword_iv_ssc_cp.setVisibility(View.VISIBLE);
    		}else{
    			ypassword_iv_ssc_cp.setVisibility(View.INVISIBLE);
    		}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_cp_next);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
        Intent previousIntent = this.getIntent();
        card = previousIntent.getStringExtra("card");
        name = previousIntent.getStringExtra("name");
		
		ypassword_ev_ssc_cp = (EditText) this.findViewById(R.id.ypassword_ev_ssc_cp);
		tishi_ll_ssc_cp = (LinearLayout) this.findViewById(R.id.tishi_ll_ssc_cp);
		tishi_tv_ssc_cp = (TextView) this.findViewById(R.id.tishi_tv_ssc_cp);
		ypassword_iv_ssc_cp = (ImageView) this.findViewById(R.id.ypassword_iv_ssc_cp);
		// This is registered after ypassword_iv_ssc_cp is looked up, because the watcher changes
		// that view on every edit.
		ypassword_ev_ssc_cp.addTextChangedListener(yTextWatcher);
		
		showpassword_cb_ssc_cp = (CheckBox) this.findViewById(R.id.showpassword_cb_ssc_cp);
		showpassword_cb_ssc_cp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text, and unchecked masks it.
				setPasswordVisibility(ypassword_ev_ssc_cp, isChecked);
			}
		});
	}
	
	/** 
	 * Back按钮点击事件
	 */
	public void back_onClick(View view){
		this.finish();
	}
	
	/** 
	 * 下一步按钮点击事件
	 */
	public void next_onClick(View view){
		// Empty is checked before length. For example, "" gives the "please enter" hint, "12345"
		// gives the six-character hint, and "123456" proceeds. Length counts characters, so any
		// six characters pass.
		String yp = ypassword_ev_ssc_cp.getText().toString();
		if("".equals(yp)){
			Toast.makeText(this, "请输入原服务密码！", Toast.LENGTH_SHORT).show();
			tishi_tv_ssc_cp.setText("请输入原服务密码！");
			tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
			return;
		}else if(yp.length()!=6){
			Toast.makeText(this, "原服务密码长度必须为6位！", Toast.LENGTH_SHORT).show();
			tishi_tv_ssc_cp.setText("原服务密码长度必须为6位！");
			tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
			return;
		}else{
			// Only the typed password is put on the intent. Card and name are not added here.
			Intent intent = new Intent().setClass(this, ChangePasswordFinishActivity.class);
			intent.putExtra("ypassword", yp);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so back from the finish screen
			// does not return here.
			finish();
		}
	}
	
	public void clear_yPass_onClick(View view){
		// Setting empty text fires the watcher, which hides the clear icon.
		ypassword_ev_ssc_cp.setText("");
	}
	
	/** 
	 * 设置输入框输入密码可见或者不可见
	 * 
	 * @param et
	 * @param flag
	 */
	public void setPasswordVisibility(EditText et, boolean flag) {
		// Both variants keep TYPE_CLASS_TEXT and switch only between the visible-password and
		// masked-password variations.
		et.setInputType(flag ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
	}
	
	/**
	 * 监听手机按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes and consumes the key, like back_onClick.
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			this.finish();
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	/**
	 * 销毁时关闭仍在显示的对话框。
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if one was created and is still showing.
        if (progressdialog != null && progressdialog.isShowing()) {
        	progressdialog.dismiss();
        }
    }
}
