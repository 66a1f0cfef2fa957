/*
 * Loads a resume's self-evaluation text through jobRecruitment158 on a worker thread and shows it
 * in an edit box. It also keeps the record key for the save. Saving first checks the text length,
 * then sends the text through jobRecruitment159 on another worker thread. myHandler handles the
 * reply on the main thread. On success it returns the keys and text with result code 4001 and
 * closes the screen.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 功能：自我评价编辑
 */

@SuppressWarnings("unchecked")
public class ResumeEditZwpjActivity extends Activity{
	private SharedPreferences sp = null;
	private ProgressDialog progressdialog;
	private boolean sava_status = false;			//保存成功状态
	private String jlbh = "";
	/**
	 * Record key taken from the load reply (F003, F002). It is empty if the load failed or has not
	 * yet returned, and is sent unchanged with the save.
	 */
	private String zwpjbh = "";
	private String zwpjnr = "";		
	
	private EditText et_zwpjnr = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_jr_pr_re_zwpj);	// 设置界面内容
		SystemApplication.getInstance().addActivity(this);		// 注册Activity
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);	//获取SharedPreferences对象
		
		// 获取传递参数
		Intent intent = getIntent();
		jlbh = intent.getStringExtra("jlbh");
		
		init();
		
	}
	
	/**
	 * The handler is created on the main thread, so the fetched text can be written to the edit
	 * box.
	 */
	public void init(){
		
		et_zwpjnr = (EditText)this.findViewById(R.id.et_zwpjnr);
		
		final Handler t_myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.obj != null){
					Map<String, Object> tM = (Map<String, Object>)msg.obj;
					if(tM != null && tM.size()>0){
						// Only a true F001 flag fills the box. Otherwise the box stays empty and
						// no message is shown.
						if((Boolean)tM.get("F001")){
							Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
							et_zwpjnr.setText(StringUtil.processNullString(ttM.get("F005")));
							zwpjbh = StringUtil.processNullString(ttM.get("F002"));
						}
					}
				}
			}
		};
		
		// The empty strings fill the call's remaining parameters.
		new Thread(){
			public void run() {
				
				// 数据交互层调用
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				
				// 程序调用
				Map<String, Object> tM = jobRecruitment.jobRecruitment158(jlbh, "", "", "", "", "", "", "", "", "");
				
				// Handler
				Message msg = new Message();
				msg.obj = tM;
				t_myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	
	public void save_onClick(View view){
		
		 // 判断必填项
		if(et_zwpjnr.getText().toString().length()<10){
			Toast.makeText(ResumeEditZwpjActivity.this, "自我评价内容太少，不能少于10个字！", Toast.LENGTH_SHORT).show();
			et_zwpjnr.requestFocus();
		}
		else if(et_zwpjnr.getText().toString().length()>200){
			Toast.makeText(ResumeEditZwpjActivity.this, "自我评价内容太多，不能多于200个字！", Toast.LENGTH_SHORT).show();
		}
		else{
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread(){
				public void run() {
		
					// 保存到字段，供返回结果使用
					zwpjnr = et_zwpjnr.getText().toString();
					
					// 数据交互层调用
					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					
					// 程序调用
					Map<String, Object> tM = jobRecruitment.jobRecruitment159(jlbh,zwpjbh,"自我评价","",zwpjnr,"","","","","","","","","","","","","","","");

					// Handler
					Message msg = new Message();
					msg.obj = tM;
					myHandler.sendMessage(msg);

				}
			}.start();
		}	
	
	}
	
	
	
	/**
	 * The dialog is closed first on every outcome. Success returns result code 4001. A false flag
	 * shows the F002 message, and an empty or null reply shows a generic toast.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj != null){
				Map<String, Object> tM = (Map<String, Object>)msg.obj;
				if(tM != null && tM.size()>0){
					// 校验成功
					if((Boolean)tM.get("F001")){
						Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
						sava_status = true;
						String r_jlbh = StringUtil.processNullString(ttM.get("F001"));
						String r_zwpjbh = StringUtil.processNullString(ttM.get("F002"));
						
						Toast.makeText(ResumeEditZwpjActivity.this, "自我评价更新成功！", Toast.LENGTH_SHORT).show();			
						// 获得当前activity实例，返回父级Activity数据
						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh);
						intent.putExtra("zwpjbh", r_zwpjbh);	
						intent.putExtra("zwpjnr", zwpjnr);
						intent.putExtra("zwpj_wz", "完整");
				        setResult(4001, intent);
						finish();
						
					}else{
						Toast.makeText(ResumeEditZwpjActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();					
					}
				}else{
					Toast.makeText(ResumeEditZwpjActivity.this, "自我评价更新异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ResumeEditZwpjActivity.this, "自我评价更新异常！", Toast.LENGTH_SHORT).show();
			}
		}
		
	};
	

	public void back_onClick(View view){
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret =false;
		// Closes without setting a result, just like back_onClick, and consumes the back key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}	

}
