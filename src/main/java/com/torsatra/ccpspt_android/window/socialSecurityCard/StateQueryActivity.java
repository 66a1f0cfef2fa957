/*
 * Shows the card status and holder details on the screen the menu opens for city codes other than
 * 410500. It follows the same pattern as the AY screen, but with six fields instead of two.
 * state_query shows a spinner and runs ssCard002 on a worker thread with the city code, card
 * number and name from SystemConstent. myHandler receives the result map on the main thread,
 * closes the spinner, and either fills every view from the reply or toasts its F999 message.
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
public class StateQueryActivity extends Activity {
	
	private SharedPreferences sp = null;
	
	// 声明对象
	private TextView 
		tv_sbkh,   // 社保卡号
		tv_ztmc,   // 状态名称
		tv_xm,     // 姓名
		tv_sfzh,   // 身份证号
		tv_mobile, // 电话号码
		tv_txdz;   // 通讯地址
	
	// 等待框
	private ProgressDialog progressdialog;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_ssc_sq);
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
		// Every id must exist in activity_ssc_sq; a missing one leaves its field null, and the
		// matching setText in the handler then throws.
		tv_ztmc = (TextView)findViewById(R.id.tv_ztmc);
		tv_xm = (TextView)findViewById(R.id.tv_xm);
		tv_sfzh = (TextView)findViewById(R.id.tv_sfzh);
		tv_mobile = (TextView)findViewById(R.id.tv_mobile);
		tv_txdz = (TextView)findViewById(R.id.tv_txdz);
		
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
				// Uses the same argument layout as the AY call: empty second and fifth arguments,
				// with the holder identified by CARD_NUMBER and NAME.
				Map<String, Object> resultMap = ssCard.ssCard002(SystemConstent.CITY_CODE, "" , SystemConstent.CARD_NUMBER, SystemConstent.NAME, "");
							
				// 封装Message对象并发送
				Message msg = new Message();
				msg.obj = resultMap;				
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	// 消息处理
	private Handler myHandler = new Handler(){
		// Runs on the main thread; cancelling the spinner first closes it on every outcome.
		@Override
		public void handleMessage(Message msg) {			
			// 关闭等待框
			progressdialog.cancel();
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>)msg.obj;		
				if(resultMap != null && resultMap.size() > 0){
					
					// The data map is read before the success flag because the failure branch
					// takes its message from F999 inside it. F003 is text when no reply came; the
					// Imp's F002 then stands in for F999.
					@SuppressWarnings("unchecked")
					Map<String, Object> dataMap = resultMap.get("F003") instanceof Map ? (Map<String, Object>)resultMap.get("F003") : Collections.singletonMap("F999", resultMap.get("F002"));		
					
					// 查看是否查询成功
					if((Boolean)resultMap.get("F001")){
						// Reply keys map to views as follows: AAZ500 is the card number, KZT the
						// status, AAC003 the name, AAC002 the ID number, MOBILE the phone and
						// AAE006 the address. Unlike the AY screen, no city check guards this
						// branch.
						tv_sbkh.setText(StringUtil.processNullString(dataMap.get("AAZ500")));  // 社保卡号
						tv_ztmc.setText(StringUtil.processNullString(dataMap.get("KZT")));
						tv_xm.setText(StringUtil.processNullString(dataMap.get("AAC003")));
						tv_sfzh.setText(StringUtil.processNullString(dataMap.get("AAC002")));
						tv_mobile.setText(StringUtil.processNullString(dataMap.get("MOBILE")));
						tv_txdz.setText(StringUtil.processNullString(dataMap.get("AAE006")));						
					} else {
						// F999 must be present on a failure reply. Its text is shown as the toast
						// unchanged.
						Toast.makeText(StateQueryActivity.this, dataMap.get("F999").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// An empty map and a null result both get this generic error.
					Toast.makeText(StateQueryActivity.this, "社保卡状态信息查询异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(StateQueryActivity.this, "社保卡状态信息查询异常！", Toast.LENGTH_SHORT).show();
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
