/*
 * Shows the card number and status name of the current holder for city 410500. onCreate binds the
 * two text views, then state_query shows a spinner and runs ssCard002_ay on a worker thread. The
 * call uses the city code, card number and name from SystemConstent. The result map is posted to
 * myHandler, which closes the spinner on the main thread and either fills the views or shows a
 * toast.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.socialSecurityCard.SsCard;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp.SsCardImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Collections;
import java.util.Map;

/**
 * 社保卡-状态查询 (参数：卡号、姓名)
 */
public class StateQueryAYActivity extends Activity {
	
	private SharedPreferences sp = null;
	
	// 声明对象
	private TextView 
		tv_sbkh;   // 社保卡号
	private TextView tv_ztmc;  // 状态名称
		
	// 等待框
	private ProgressDialog progressdialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_ssc_sq_ay);
		// 添加Activity
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		// 初始化
		init();
		// 状态查询
		state_query();
	}  
	
	// 初始化
	public void init(){
		// 对象初始化
		tv_sbkh = (TextView)findViewById(R.id.tv_sbkh);
		tv_ztmc = (TextView)findViewById(R.id.tv_ztmc);
		
	}
	
	// 返回
	public void back_onClick(View view){
		finish();
	}
	
	
	/*
	 * 状态查询
	 * */
	public void state_query(){
		// 等待框
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息正在加载中，请稍后...");
		progressdialog.show();
	
		// 新建线程获取数据
		new Thread() {
			public void run() {
				
				SsCard ssCard = new SsCardImp();
				// The second and fifth arguments are empty strings; the holder is identified by
				// SystemConstent.CARD_NUMBER and NAME, not the _SS values that the menu screen
				// fetches.
				Map<String, Object> resultMap = ssCard.ssCard002_ay(SystemConstent.CITY_CODE, "" , SystemConstent.CARD_NUMBER, SystemConstent.NAME, "");
							
				// 封装Message对象并发送
				Message msg = new Message();
				msg.obj = resultMap;				
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	// 消息处理
	private Handler myHandler = new Handler(){
		// Runs on the main thread; cancelling the spinner before any branch closes it on every
		// outcome.
		@Override
		public void handleMessage(Message msg) {			
			// 关闭等待框
			progressdialog.cancel();
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>)msg.obj;		
				if(resultMap != null && resultMap.size() > 0){
					
					// The data map is read before the success flag because the failure branch also
					// takes its message from F999 inside it. F003 is text when no reply came; the
					// Imp's F002 then stands in for F999.
					@SuppressWarnings("unchecked")
					Map<String, Object> dataMap = resultMap.get("F003") instanceof Map ? (Map<String, Object>)resultMap.get("F003") : Collections.singletonMap("F999", resultMap.get("F002"));		
					
					// 查看是否查询成功
					if((Boolean)resultMap.get("F001")){
						
						// The views are filled only when CITY_CODE is 410500; with any other code
						// a successful reply leaves them as the layout set them. Here kh holds the
						// card number and kztmc the status name.
						if("410500".equals(SystemConstent.CITY_CODE)){
							tv_sbkh.setText(StringUtil.processNullString(dataMap.get("kh")));  // 社保卡号
							tv_ztmc.setText(StringUtil.processNullString(dataMap.get("kztmc")));
						}
												
					} else {
						// On failure the text under F999 is shown; when F003 was not a map, this
						// is the service's F002 text, so it must be non-null for toString.
						Toast.makeText(StateQueryAYActivity.this, dataMap.get("F999").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// An empty map and a null result both show this same generic error toast.
					Toast.makeText(StateQueryAYActivity.this, "社保卡状态信息查询异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(StateQueryAYActivity.this, "社保卡状态信息查询异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};	
	
	/**
	 * Back closes the screen and consumes the key; other keys get default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        boolean flag = false;  
        if (KeyEvent.KEYCODE_BACK == keyCode) {  
            finish();  
            flag = true;  
        } else{  
            flag = super.onKeyDown(keyCode, event);  
        }  
        return flag;  
    }  
}
