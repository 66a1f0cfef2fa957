/*
 * Lets the user set a new six-character service password for the card, entered twice, and submits
 * it together with the "ypassword" value taken from the launching intent. finish_onClick checks
 * the two fields, shows a spinner dialog and starts a worker thread that calls ssCard006_ay with
 * the city code, card number and name held in SystemConstent. The thread posts the result map to
 * myHandler, which runs on the main thread, closes the spinner and shows success or the error
 * text. Text watchers show each field's clear icon, and one checkbox unmasks both fields.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.torsatra.ccpspt_android.service.socialSecurityCard.SsCard;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp.SsCardImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Collections;
import java.util.Map;

public class ChangePasswordFinishActivity extends Activity{

	private SharedPreferences sp=null;
	
	private String card;
	private String name;
	private EditText nfwpassword_ev_ssc_cp;								//新服务密码
	private EditText confirmpassword_ev_ssc_cp;							//确认服务密码
	private LinearLayout tishi_ll_ssc_cp;
	private TextView tishi_tv_ssc_cp;
	private ImageView nfwpassword_iv_ssc_cp;
	private ImageView confirmpassword_iv_ssc_cp;
	private CheckBox showpassword_cb_ssc_cp;
    private ProgressDialog progressdialog;								//过程对话框
    
	/**
	 * Starts as "" and is replaced in onCreate by the intent extra, which is null when the extra
	 * is absent; that value is sent as the old password.
	 */
	private String ypassword ="";
	/**
	 * *******************************************服务密码变更*************************************************
	 */
	private Handler myHandler = new Handler() {
		// Runs on the main thread because the Handler is built there with the no-argument
		// constructor, so it may touch the views. The messages handled here are the ones posted by
		// the thread that finish_onClick starts.
		public void handleMessage(Message msg) {
			// progressdialog is non-null here because finish_onClick creates it before starting
			// the thread that posts this message. The dialog is closed before any branch, whatever
			// the outcome.
			progressdialog.cancel();// 关闭对话框
			if(msg.obj!=null){
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				// A null or empty result map drops to the generic error branch below.
				if(tM!=null&&tM.size()>0){
					// F003 is text when no reply came; the Imp's F002 then stands in for F999.
					Map<String,Object> ttM = tM.get("F003") instanceof Map ? (Map<String, Object>) tM.get("F003") : Collections.singletonMap("F999", tM.get("F002")); 
					if((Boolean)tM.get("F001")){
						Toast.makeText(ChangePasswordFinishActivity.this, "服务密码变更成功！", Toast.LENGTH_SHORT).show();
						tishi_tv_ssc_cp.setText("服务密码变更成功！");
						tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
						// On success the dialog's confirm button finishes this activity; the toast
						// and the inline hint are shown first as well.
						AlertDialog.Builder builder=new AlertDialog.Builder(ChangePasswordFinishActivity.this);   
						builder.setMessage("服务密码变更成功！");   
						builder.setPositiveButton("确 定", new android.content.DialogInterface.OnClickListener()   
						{   
							public void onClick(DialogInterface dialog, int which)   
							{   
								ChangePasswordFinishActivity.this.finish();   
						    }
					    });    
				       builder.create();   
				       if (!isFinishing()) {// 已离开本页时不再弹出
				    	   builder.show();
				       }
					}else{
						// ttM is either the server's F003 map or F002 wrapped under F999, so the
						// same lookup serves both cases. For example, with no reply the F002 text
						// is shown.
						Toast.makeText(ChangePasswordFinishActivity.this, ttM.get("F999").toString(), Toast.LENGTH_SHORT).show();
				        tishi_tv_ssc_cp.setText(ttM.get("F999").toString());
				        tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
				        tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
					}
				}else{
			    	Toast.makeText(ChangePasswordFinishActivity.this, "服务密码变更异常！", Toast.LENGTH_SHORT).show();
			    	tishi_tv_ssc_cp.setText("服务密码变更异常！");
			    	tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
			    	tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
			    }
			}else{
		    	Toast.makeText(ChangePasswordFinishActivity.this, "服务密码变更异常！", Toast.LENGTH_SHORT).show();
		    	tishi_tv_ssc_cp.setText("服务密码变更异常！");
		    	tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
		    	tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
		    }
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_cp);
		
		// Registers this screen with SystemApplication before the views are bound.
		SystemApplication.getInstance().addActivity(this);
		
		//获取默认的sp对象
		sp=this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		ypassword = this.getIntent().getStringExtra("ypassword");
		
		nfwpassword_ev_ssc_cp = (EditText) findViewById(R.id.nfwpassword_ev_ssc_cp);
		confirmpassword_ev_ssc_cp = (EditText) findViewById(R.id.confirmpassword_ev_ssc_cp);
		tishi_ll_ssc_cp =(LinearLayout)findViewById(R.id.tishi_ll_ssc_cp);
		tishi_tv_ssc_cp =(TextView)findViewById(R.id.tishi_tv_ssc_cp);
		nfwpassword_iv_ssc_cp = (ImageView) findViewById(R.id.nfwpassword_iv_ssc_cp);
		confirmpassword_iv_ssc_cp = (ImageView) findViewById(R.id.confirmpassword_iv_ssc_cp);
		
		//绑定密码输入框输入变化监听器
		nfwpassword_ev_ssc_cp.addTextChangedListener(nfwTextWatcher);
		// Both watchers only toggle the clear icons; they do no validation.
		confirmpassword_ev_ssc_cp.addTextChangedListener(confirmTextWatcher);
		
		//服务密码 显示复选框
		showpassword_cb_ssc_cp = (CheckBox) findViewById(R.id.showpassword_cb_ssc_cp);
		// One checkbox drives both fields, so the new and confirm fields are always masked or
		// unmasked together.
		showpassword_cb_ssc_cp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setPasswordVisibility(nfwpassword_ev_ssc_cp, isChecked);
				setPasswordVisibility(confirmpassword_ev_ssc_cp, isChecked);
			}
		});
	}
	
	/**
	 * 服务密码  TextWatcher
	 */
	TextWatcher nfwTextWatcher = new TextWatcher() {
		@Override  
		public void onTextChanged(CharSequence s, int start, int before, int count) {}  
		
		@Override  
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {}  

		@Override
		public void afterTextChanged(Editable s) {
			// Shows the clear icon while the field holds any text. INVISIBLE, unlike GONE, keeps
			// the icon's space so the layout does not shift.
			if(nfwpassword_ev_ssc_cp.getText().toString()!=null && !nfwpassword_ev_ssc_cp.getText().toString().equals("")){
				nfwpassword_iv_ssc_cp.setVisibility(View.VISIBLE);
			}else{
				nfwpassword_iv_ssc_cp.setVisibility(View.INVISIBLE);
			}
		}}; 
		
	/**
	 * 确认密码  TextWatcher
	 */	
	TextWatcher confirmTextWatcher = new TextWatcher() {
		@Override  
		public void onTextChanged(CharSequence s, int start, int before, int count) {}  
			
		@Override  
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {}  
		
		@Override
		public void afterTextChanged(Editable s) {
			if(confirmpassword_ev_ssc_cp.getText().toString()!=null && !confirmpassword_ev_ssc_cp.getText().toString().equals("")){
				confirmpassword_iv_ssc_cp.setVisibility(View.VISIBLE);
			}else{
				confirmpassword_iv_ssc_cp.setVisibility(View.INVISIBLE);
			}
		}}; 
		
	/**
	 * 校验并提交新服务密码
	 * @param v
	 */
	public void	finish_onClick(View v){
		// Checks run in order and stop at the first failure: empty, then length not exactly 6,
		// then mismatch. "12345" fails on length even if both fields match, and "123456" against
		// "123465" fails on mismatch.
		String nfwp = nfwpassword_ev_ssc_cp.getText().toString() ;
		String cp = confirmpassword_ev_ssc_cp.getText().toString();
		if("".equals(nfwp)){
			Toast.makeText(ChangePasswordFinishActivity.this, "请输入新服务密码！", Toast.LENGTH_SHORT).show();
			tishi_tv_ssc_cp.setText("请输入新服务密码！");
			tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
		}else if(nfwp.length() != 6){
			Toast.makeText(ChangePasswordFinishActivity.this, "服务密码长度必须为6位！", Toast.LENGTH_SHORT).show();
			tishi_tv_ssc_cp.setText("服务密码长度必须为6位！");
			tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
		}else if(!nfwp.equals(cp)){
			Toast.makeText(ChangePasswordFinishActivity.this, "确认服务密码与服务密码不一致！", Toast.LENGTH_SHORT).show();
			tishi_tv_ssc_cp.setText("确认服务密码与服务密码不一致！");
			tishi_tv_ssc_cp.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_ssc_cp.setVisibility(View.VISIBLE);
		}else{
			// The dialog must exist before the thread starts, because the handler cancels it as
			// soon as a result arrives.
			progressdialog = new ProgressDialog(ChangePasswordFinishActivity.this);    //加载过程对话框
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   //设置风格
			progressdialog.setMessage("信息正在提交中，请稍后..."); 
			progressdialog.show();
			new Thread(){                         
			     public void run(){
			    	 SsCard ssCard = new SsCardImp();
			    	 // The fields are read again inside the thread. The new password sent is the
			    	 // text read here, not the local read on the click.
			    	 String nfwp = nfwpassword_ev_ssc_cp.getText().toString() ;
			    	 String cp = confirmpassword_ev_ssc_cp.getText().toString();
			    	 // The arguments are the city code, an empty string, the card number, the
			    	 // name, an empty string, the old password and the new password.
			    	 Map<String,Object> tM = ssCard.ssCard006_ay(SystemConstent.CITY_CODE, "", SystemConstent.CARD_NUMBER, 
			    			 SystemConstent.NAME, "", ypassword, nfwp);
				     Message msg = new Message();
				     msg.obj = tM;
				     // The map is handed to the main thread, because the views may not be changed
				     // from this worker thread.
				     myHandler.sendMessage(msg);
				  }}.start();
		}
		
		
	}
	
	/**
	 * 返回
	 * @param v
	 */
	public void	back_onClick(View v){
		finish();
	}
	
	/**
	 * 清空 密码
	 * @param v
	 */
	public void	clear_nfwPass_onClick(View v){
		nfwpassword_ev_ssc_cp.setText("");
	}
	
	/**
	 * 清空 确认密码
	 * @param v
	 */
	public void	clear_confirmPass_onClick(View v){
		confirmpassword_ev_ssc_cp.setText("");
	}
	
	/**
	 * 设置密码是否可见
	 * @param et
	 * @param flag
	 */
	public void setPasswordVisibility(EditText et, boolean flag) {  
        // Both variants keep TYPE_CLASS_TEXT. VISIBLE_PASSWORD shows the characters and PASSWORD
        // masks them.
        et.setInputType(  
                flag ?   
                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)  :   
                (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)  
        );  
    }  
    
	/* 设置系统返回键,点击后执行finish();事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back finishes the screen and returns true to consume the key. Other keys get the default
		// handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 保证在退出activity的时候，progressdialog一定消失
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
	}
}
