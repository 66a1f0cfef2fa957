/*
 * Shows the personal center. It displays a masked ID number, the name and a certification label
 * read from SystemConstent. A worker thread then fetches the current certification status and
 * passes it to myHandler, which refreshes both the label and cerState. The navigation buttons and
 * certification_onClick_pc depend on cerState. Logout resets the stored login values before the
 * whole app exits.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.Certification;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.CertificationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.window.personalCenter.CertificationActivity;
import com.torsatra.ccpspt_android.window.personalCenter.CertificationInfoActivity;
import com.torsatra.ccpspt_android.window.personalCenter.ChangePasswordActivity;
import com.torsatra.ccpspt_android.window.personalCenter.ForgetPasswordActivity;
import com.torsatra.ccpspt_android.window.personalCenter.LoginActivity;
import com.torsatra.ccpspt_android.window.personalCenter.RegisterActivity;
import com.torsatra.ccpspt_android.window.personalCenter.UserInfoActivity;

import java.util.Map;

public class PersonalCenterActivity extends Activity {
	/**
	 * Opened in onCreate and used only by exit_onClick_pc.
	 */
	private SharedPreferences sp = null;//获得吊销码
	public TextView tv_yhm;//用户名名称
	private TextView tv_sfzh;//身份证号
	private TextView tv_xm;//姓名
	private ProgressDialog progressdialog;//进度圈
	/**
	 * "0", "1" and "2" come from SystemConstent or the server, and "3" is set only by myHandler.
	 * certification_onClick_pc branches on this value.
	 */
	private String cerState = "0";//认证状态
	
	
	private TextView state_tv_pc;//实名认证状态
	/**
	 * Keeps the layout's original label so onResume can rebuild the text each time instead of
	 * appending the username again.
	 */
	private CharSequence yhm_label;//用户名标签
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalcenter);
		SystemApplication.getInstance().addActivity(this);
		
		// exit_onClick_pc clears this same file.
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);//sp配置文件初始化
		//控件实例化
		tv_yhm = (TextView)findViewById(R.id.yhm_tv_pc);
		tv_sfzh = (TextView)findViewById(R.id.sfzh_tv_pc);
		tv_xm = (TextView)findViewById(R.id.xm_tv_pc);
		
		yhm_label = tv_yhm.getText();//用户名在 onResume 中显示
		// Masks 15- and 18-character numbers, keeping the first six characters and everything from
		// index 14 on, with eight asterisks between. An 18-character value keeps its last four
		// characters and a 15-character value keeps its last one, so the length stays the same.
		// Values of any other length are shown unchanged.
		String c_n = SystemConstent.CARD_NUMBER;
		if(c_n != null){
			if(c_n.length() == 15 || c_n.length() == 18){
				String t1 = c_n.substring(0, 6);
				String t2 = c_n.substring(14, c_n.length());
				c_n = t1 + "********" + t2;
			}
		}
		tv_sfzh.setText(tv_sfzh.getText()+c_n);
		tv_xm.setText(tv_xm.getText()+SystemConstent.NAME);
		
		state_tv_pc = (TextView)findViewById(R.id.state_tv_pc);
		cerState = SystemConstent.CERTIFICATION;
		// Any other value leaves the label's layout text in place until myHandler updates it.
		if("0".equals(cerState)){
			state_tv_pc.setText("未实名认证（点击认证）");
		}else if("1".equals(cerState)){
			state_tv_pc.setText("已实名认证");
		}
		
		// certification01 runs off the main thread, and its map, possibly null, is passed to
		// myHandler as msg.obj.
		new Thread(){
			@Override
			public void run() {
				Certification certification = new CertificationImp();
				Map<String,Object> tM = certification.certification01(SystemConstent.USER_ID);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reads USERNAME again on every resume, so a name changed on another screen shows up here
		// when the user returns.
		tv_yhm.setText(yhm_label+SystemConstent.USERNAME);
	}
	
	/**
	 * 功能描述:查看详细信息跳转
	 * void
	 */
	public void ui_onClick(View view){
		Intent intent = new Intent().setClass(PersonalCenterActivity.this,UserInfoActivity.class);
		startActivity(intent);
	}
	
	/**
	  * 功能描述：跳转到登录或注册按钮
	 */
	public void login_onClick_pc(View view){
		Intent intent = new Intent().setClass(PersonalCenterActivity.this,LoginActivity.class);
		startActivity(intent);
		// finish closes this screen after starting the next one; the register and password
		// handlers below do the same.
		finish();
	}
	public void register_onClick_pc(View view){
		Intent intent = new Intent().setClass(PersonalCenterActivity.this,RegisterActivity.class);
		startActivity(intent);
		finish();
	}
	//修改密码跳转方法
	public void changePassword_onClick_pc(View view){
		Intent intent = new Intent().setClass(PersonalCenterActivity.this,ChangePasswordActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 功能描述:忘记密码触发方法
	 * @param view
	 * void
	 */
	public void forgetPassword_onClick_pc(View view){
		Intent intent = new Intent().setClass(PersonalCenterActivity.this,ForgetPasswordActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 功能描述：我的认证触发方法
	 * @param view
	 * void
	 */
	public void certification_onClick_pc(View view){
		// "3" (under review) matches neither branch, so tapping does nothing while review is
		// pending.
		if("1".equals(cerState)||"2".equals(cerState)){
			//已认证状态或审核未通过
			Intent intent = new Intent().setClass(PersonalCenterActivity.this,CertificationInfoActivity.class);
			startActivity(intent);
		}else if("0".equals(cerState)){
			//待认证（首次跳转）
			Intent intent = new Intent().setClass(PersonalCenterActivity.this,CertificationActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 功能描述：我的银行卡方法
	 * @param view
	 * void
	 */
	public void myBankCard_onClick_pc(View view){
		
	}
	
	/**
	 * 功能描述:客服中心触发方法
	 * @param view
	 * void
	 */
	public void serviceCenter_onClick_pc(View view){
		
	}
	
	
	/**
	  * 功能描述：退出触发方法
	 */
	public void exit_onClick_pc(View view){
		// Clears the login values and resets the flags to "0". commit writes synchronously, so
		// they are stored before exitSystem calls System.exit.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("IMEI","");//设备吊销码
		editor.putString("USER_NUMBER","");
		editor.putString("USERNAME","");//用户名
		editor.putString("PASSWORD","");//密码
		editor.putString("JZ_DLXX","0");//记住登录信息
		editor.putString("ZDDL","0");//自动登录
		editor.putString("DLZT","0");//登录状态
		editor.putString("ZXBS","0");//注销标识
		editor.putString("SYBS","0");
		editor.commit();
		
		SystemApplication.getInstance().exitSystem();
	}
	
	/**
	 * 功能描述:实名认证结果处理
	 * void
	 */
		private Handler myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.obj != null){
					 Map<String,Object> tM = (Map<String, Object>) msg.obj;
					 if(tM!=null&&tM.size()>0){
						 if((boolean)tM.get("F001")){
							 Map<String,Object> ttM = (Map<String, Object>) tM.get("F003");
							 cerState = ttM.get("F061").toString();
							 if("0".equals(cerState)){
								 // A server "0" is stored as "3" so that it is distinct from the
								 // initial "0", which sends the user to CertificationActivity.
								 cerState = "3";
								 state_tv_pc.setText("认证审核中，请等待");
							}else if("1".equals(cerState)){
								state_tv_pc.setText("已实名认证");
							}else if("2".equals(cerState)){
								state_tv_pc.setText("审核未通过（点击重新认证）");
							}
						 }
					 }
				}
			}
		};
	
	/**
	 * Same two-button exit confirmation as the more screen: the positive button calls exitSystem
	 * and the negative one does nothing.
	 */
	public void confirmExit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("确定要退出程序吗?");
		builder.setPositiveButton("立即退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SystemApplication.getInstance().exitSystem();
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//不执行任何操作
			}
		});
		builder.show();
	}
	
	private static final int MSG_EXIT = 1;//按键退出
	private static final int MSG_EXIT_WAIT = 2;//按键 重试
	private static final long EXIT_DELAY_TIME = 2000;//2s内完成点击	
	/**
	 * Second press of MSG_EXIT within 2000 ms exits; the first press only shows a toast and posts
	 * the delayed MSG_EXIT_WAIT.
	 */
	private Handler exitsHandle = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_EXIT://按返回退出
				if(this.hasMessages(MSG_EXIT_WAIT)){
					SystemApplication.getInstance().exitSystem();
				}else{
					Toast.makeText(PersonalCenterActivity.this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
					this.sendEmptyMessageDelayed(MSG_EXIT_WAIT, EXIT_DELAY_TIME);
				}
				break;
			}
		};
	};
	
	/**
	 * Back is consumed and shows the confirm dialog instead of finishing this screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// “返回键”被点击时的操作。
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			confirmExit();
			return true;
		} else { //非“返回键”时做默认操作
			return super.onKeyDown(keyCode, event);
		}
	}
}
