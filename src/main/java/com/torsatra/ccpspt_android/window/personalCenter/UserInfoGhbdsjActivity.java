/*
 * Lets the user replace their bound mobile number. The current number is shown masked, and a new
 * number is checked locally and then through userInfo03 on a background thread. next_onClick
 * validates the input, shows the spinner and starts the thread. The thread posts the result map to
 * myHandler on the main thread. The handler cancels the spinner and then either opens
 * UserInfoGhbdsj1Activity with the new number or shows the returned reason in a toast and in the
 * hint row.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.UserInfo;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserInfoImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.MobileNoUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * @explain 变更手机号码
 */
public class UserInfoGhbdsjActivity extends Activity {
	
	private ProgressDialog progressdialog;
	private TextView tv_ybdsjh;
	private EditText et_xbdsjh;
	private TextView tv_tishi;
	private LinearLayout ll_tishi;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_ui_ghbdsj);
        
        // 将Activity保存到List集合
        SystemApplication.getInstance().addActivity(this);
        
        tv_ybdsjh = (TextView)findViewById(R.id.tv_ybdsjh);
        String p_n = SystemConstent.PHONE_NUMBER;
        // Only an exact 11-character number is masked, keeping the first three and last four
        // characters: 13812345678 becomes 138****5678. Any other value is shown as it is.
        if (p_n != null && p_n.length() == 11) {
        	p_n = p_n.substring(0, 3) + "****" + p_n.substring(7, 11);
        }
        tv_ybdsjh.setText(p_n);
        et_xbdsjh = (EditText)findViewById(R.id.et_xbdsjh);
        tv_tishi = (TextView)findViewById(R.id.tv_tishi);
        ll_tishi = (LinearLayout)findViewById(R.id.ll_tishi);
    }
	
	/**
	 * 下一步
	 * 
	 * @param view
	 */
	public void next_onClick(View view) {
		// Hides the previous error first, so each attempt starts without a stale hint.
		ll_tishi.setVisibility(View.INVISIBLE);
		// Trimming makes input of only spaces count as empty and fail the first check.
		final String phoneNumber = et_xbdsjh.getText().toString().trim();
		if ("".equals(phoneNumber)) {
			Toast.makeText(UserInfoGhbdsjActivity.this, "请输入更换的手机号！", Toast.LENGTH_SHORT).show();
			tv_tishi.setText("请输入更换的手机号！");
			ll_tishi.setVisibility(View.VISIBLE);
		} else if (!MobileNoUtil.isMobileNo(phoneNumber)) {
			Toast.makeText(UserInfoGhbdsjActivity.this, "请输入正确格式的手机号！", Toast.LENGTH_SHORT).show();
			tv_tishi.setText("请输入正确格式的手机号！");
			ll_tishi.setVisibility(View.VISIBLE);
		} else {
			// 显示进度对话框
			progressdialog = new ProgressDialog(UserInfoGhbdsjActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("手机号验证中，请稍后...");
			progressdialog.show();
			// 开启线程验证手机号
			new Thread() {
				@Override
				public void run() {
					UserInfo userInfo = new UserInfoImp();
					// The server check runs off the main thread, and its result map may be null or
					// empty; the handler deals with both.
					Map<String, Object> tM = userInfo.userInfo03(phoneNumber);
					Message msg = new Message();
					msg.obj = tM;
					// myHandler was created with the activity on the main thread, so handleMessage
					// runs there and can touch the views.
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}
	
	/**
	 * 手机返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true, so the key is consumed; other keys go to the
		// default handling.
		boolean flag = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * 创建异步处理对象
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 关闭进度对话框
			progressdialog.cancel();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 true means the new number can be used.
					if ((Boolean) tM.get("F001")) {
						// 说明：手机号可更换
						// 跳转到下个更换手机号界面
						Intent intent = new Intent().setClass(UserInfoGhbdsjActivity.this, UserInfoGhbdsj1Activity.class);
						String phoneNumber = et_xbdsjh.getText().toString().trim();
						intent.putExtra("phoneNumber", phoneNumber);
						startActivity(intent);
						// Finishing here means going back from the next step skips this screen.
						finish();
					} else {
						// F002 carries the text that explains the refusal.
						Toast.makeText(UserInfoGhbdsjActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						tv_tishi.setText(tM.get("F002").toString());
						ll_tishi.setVisibility(View.VISIBLE);
					}
				} else {
					// A null result and an empty map give the same generic error.
					Toast.makeText(UserInfoGhbdsjActivity.this, "手机号验证异常！", Toast.LENGTH_SHORT).show();
					tv_tishi.setText("手机号验证异常！");
					ll_tishi.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(UserInfoGhbdsjActivity.this, "手机号验证异常！", Toast.LENGTH_SHORT).show();
				tv_tishi.setText("手机号验证异常！");
				ll_tishi.setVisibility(View.VISIBLE);
			}
		}
	};
}
