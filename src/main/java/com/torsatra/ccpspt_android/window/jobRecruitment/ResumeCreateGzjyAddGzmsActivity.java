/*
 * Edits the work description passed in under the "gzms" extra and hands the text back to the
 * caller as an activity result with code 3001 under the same extra key. The on-screen back button
 * only returns text of 10 to 200 characters, while the hardware back key returns whatever is in
 * the field.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

public class ResumeCreateGzjyAddGzmsActivity extends Activity{


	
	private String gzms = "";
	
	private EditText et_gzms = null;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_gzms);
		SystemApplication.getInstance().addActivity(this);
		
		//获取传过来的参数
		Intent myintent = getIntent();
		// The value is stored first and applied to the field in init, which must run after
		// setContentView so that findViewById can find et_gzms.
		gzms = myintent.getStringExtra("gzms");
		init();
	}

	/**
	 * 初始化
	 */
	public void init(){
		et_gzms = (EditText) findViewById(R.id.et_gzms);
		et_gzms.setText(gzms);
	}
	
	/**
	 * 返回按钮事件
	 * @param view
	 */
	public void back_onClick(View view){
		// Length counts Java chars: 9 chars shows the toast and refocuses the field, 10 or 200
		// pass, and 201 is rejected without refocusing.
		if(et_gzms.getText().toString().length()<10){
			Toast.makeText(this, "工作描述太少，不能少于10个字！", Toast.LENGTH_SHORT).show();
			et_gzms.requestFocus();
		} else if(et_gzms.getText().toString().length()>200){
			Toast.makeText(this, "工作描述太多，不能多于200个字！", Toast.LENGTH_SHORT).show();
		} else{
			gzms = et_gzms.getText().toString();
			
			Intent intent = new Intent();
			intent.putExtra("gzms", gzms);
			setResult(3001, intent);
			
			finish();
		}
	}
	
	/**
	 * 按键按下事件
	 * 点击android系统自带的返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean _return = false;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			
			// No length check is made here, so empty or over-long text is returned as well.
			gzms = et_gzms.getText().toString();
			
			Intent intent = new Intent();
			intent.putExtra("gzms", gzms);
			setResult(3001, intent);
			
			finish();
			
			_return = true;
		} else{
			_return = super.onKeyDown(keyCode, event);
		}
		return _return;
	}
}
