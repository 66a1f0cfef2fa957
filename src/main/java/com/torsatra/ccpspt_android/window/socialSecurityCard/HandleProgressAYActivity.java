/*
 * Shows how far a card application has progressed as one step image, based on the number of
 * records that ssCard001_ay returns. onCreate binds the image view and then starts the query. The
 * query shows a spinner and posts the result map from a worker thread to myHandler. The handler
 * closes the spinner and, only when the city code is "410500", picks one of four images from the
 * list size. Failures are shown as toasts.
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
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class HandleProgressAYActivity extends Activity{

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
					// F003 is a list only on success. Success also needs it non-empty; otherwise
					// the F002 message is shown.
					List<Map<String,Object>> ttLLI = (Boolean)tM.get("F001") ? (List<Map<String, Object>>) tM.get("F003") : null; 
					// The list size minus one selects the image. One record gives step 1, and
					// three records give 3-1=2, which is step 3. More than four records, or any
					// other city code, leave the image as the layout set it.
					if((Boolean)tM.get("F001")&&ttLLI!=null&&ttLLI.size()>0){
						if("410500".equals(SystemConstent.CITY_CODE)){
							if((ttLLI.size()-1)==0){
					    		iv_hp.setImageResource(R.drawable.ssc_hp_progress_1_ay);
					    	}else if((ttLLI.size()-1)==1){
					    		iv_hp.setImageResource(R.drawable.ssc_hp_progress_2_ay);
					    	}else if((ttLLI.size()-1)==2){
					    		iv_hp.setImageResource(R.drawable.ssc_hp_progress_3_ay);
					    	}else if((ttLLI.size()-1)==3){
					    		iv_hp.setImageResource(R.drawable.ssc_hp_progress_4_ay);
					    	}
						}
					}else{
				        Toast.makeText(HandleProgressAYActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(HandleProgressAYActivity.this, "办理进度信息查询异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(HandleProgressAYActivity.this, "办理进度信息查询异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_hp_ay);
		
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
		progressdialog = new ProgressDialog(HandleProgressAYActivity.this);    //加载过程对话框
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   //设置风格
		progressdialog.setMessage("信息正在加载中，请稍后..."); 
		progressdialog.show();
		new Thread(){                         
		     public void run(){
		    	 SsCard ssCard = new SsCardImp();
		    	 // The blank second and fifth arguments match the other card queries here.
		    	 Map<String,Object> tM = ssCard.ssCard001_ay(SystemConstent.CITY_CODE, "", SystemConstent.CARD_NUMBER, 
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
