/*
 * Shows a card application's progress as one of seven step images, chosen from the timestamps in
 * the single record that ssCard001 returns. onCreate binds the image view and starts the query on
 * a worker thread. The thread posts the result map to myHandler, which closes the spinner and
 * reads F003 as a map of fields. Failures are shown as toasts.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.socialSecurityCard.SsCard;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp.SsCardImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class HandleProgressActivity extends Activity{
	
	private SharedPreferences sp=null;
	
	private ImageView iv_hp;
    private ProgressDialog progressdialog;								//过程对话框
    	
	/**
	 * *******************************************办理进度查询*************************************************
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// progressdialog is created in hp_query before the thread starts, so it is set when
			// this runs.
			progressdialog.cancel();// 关闭对话框
			if(msg.obj!=null){
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						Map<String,Object> ttM = (Map<String, Object>) tM.get("F003"); 
						// All four of AAZ500, AAC002, AAC003 and APPLYTIME must be non-empty after
						// processNullString for any step to show. If any one is empty, the step-0
						// image is used.
						if(!"".equals(StringUtil.processNullString(ttM.get("AAZ500")))
								&&!"".equals(StringUtil.processNullString(ttM.get("AAC002")))
								&&!"".equals(StringUtil.processNullString(ttM.get("AAC003")))
								&&!"".equals(StringUtil.processNullString(ttM.get("APPLYTIME")))){
							
							// Each later check overwrites the image, so the last non-empty
							// timestamp in this order decides the step. For example, INSURETIME
							// and PROVINCETIME set with INSUREFINISHTIME empty gives step 4,
							// because earlier stages are not required.
							iv_hp.setImageResource(R.drawable.ssc_hp_progress_1);
							
							if(!"".equals(StringUtil.processNullString(ttM.get("INSURETIME")))){
								iv_hp.setImageResource(R.drawable.ssc_hp_progress_2);
							}
							

							if(!"".equals(StringUtil.processNullString(ttM.get("INSUREFINISHTIME")))){
								iv_hp.setImageResource(R.drawable.ssc_hp_progress_3);
							}
							
							if(!"".equals(StringUtil.processNullString(ttM.get("PROVINCETIME")))){
								iv_hp.setImageResource(R.drawable.ssc_hp_progress_4);
							}
							
							if(!"".equals(StringUtil.processNullString(ttM.get("CITYTIME")))){
								iv_hp.setImageResource(R.drawable.ssc_hp_progress_5);
							}
							
							if(!"".equals(StringUtil.processNullString(ttM.get("GETTIME")))){
								iv_hp.setImageResource(R.drawable.ssc_hp_progress_6);
							}
							
						}else{
							iv_hp.setImageResource(R.drawable.ssc_hp_progress_0);
						}
					}else{
				        Toast.makeText(HandleProgressActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(HandleProgressActivity.this, "办理进度信息查询异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(HandleProgressActivity.this, "办理进度信息查询异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_hp);
		
		SystemApplication.getInstance().addActivity(this);
		
		//获取默认的sp对象
		sp=this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		//数据初始化
		init();
		//获取数据
		hp_query();
	}
	
	public void init(){
		iv_hp = (ImageView) findViewById(R.id.iv_hp);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	public void back_onClick(View v){
		finish();
	}
	
	/**
	 * 查询办理进度
	 */
	public void hp_query() {
		// hp_query is called from onCreate, so the spinner appears as soon as the screen opens.
		progressdialog = new ProgressDialog(HandleProgressActivity.this);    //加载过程对话框
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   //设置风格
		progressdialog.setMessage("信息正在加载中，请稍后..."); 
		progressdialog.show();
		new Thread(){                         
		     public void run(){
		    	 SsCard ssCard = new SsCardImp();
		    	 Map<String,Object> tM = ssCard.ssCard001(SystemConstent.CITY_CODE, "", SystemConstent.CARD_NUMBER, 
				 SystemConstent.NAME, "");
			     Message msg = new Message();
			     msg.obj = tM;
			     myHandler.sendMessage(msg);
			  }}.start();
	     }
   
	/* 设置系统返回键,点击后执行finish();事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back finishes the screen and consumes the key. Other keys get the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
