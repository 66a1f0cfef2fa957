/*
 * Lets the user name or rename a resume and saves the name to the backend. onCreate takes the
 * resume number jlbh and current name jlmc from the Intent and fills the edit field. save_onClick
 * shows a spinner and saves through jobRecruitment111 on a worker thread. myHandler then closes
 * the spinner and, on success, returns result code 1001 with the number from the response and the
 * saved name. Back, by button or key, asks for confirmation while the field differs from the
 * received or last saved name and no save has succeeded.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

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
import android.widget.EditText;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.apache.http.Header;

/**
 * 简历命名
 */
public class ResumeCreateNameActivity extends Activity{
	
	private ProgressDialog progressdialog; // 进度条

	private SharedPreferences sp = null;
	
	// 保存状态
	private boolean sava_status = false;
	
	// 简历编号
	private String jlbh = ""; 
	// 简历名称
	private String jlmc = ""; 
	
	// 显示
	private EditText et_jlmc = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_name); // 设置布局

		SystemApplication.getInstance().addActivity(this);
		
		/** 获取 SharedPreferences **/
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		// 获取Intent对象
		Intent intent = this.getIntent(); 
		// 获取传入的数据
		jlbh = intent.getStringExtra("jlbh");
		jlmc = intent.getStringExtra("jlmc");
		
		this.init();
	}
	
	public void init() {
		et_jlmc = (EditText)this.findViewById(R.id.et_jlmc);
		et_jlmc.setText(jlmc);
	}
	
	// 保存事件
	public void save_onClick(View view) {
		// 进度条--获取信息进度条 缓冲时动画效果
		progressdialog = new ProgressDialog(this);
		// 设置进度条风格
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置 进度条信息显示内容
		progressdialog.setMessage("信息加载中，请稍后...");
		// 显示进度条
		progressdialog.show();

		// 开启线程--进度条加载
		new Thread() {
			public void run() {
				// An empty field is saved under the default name, so an empty name is never sent.
				String name = et_jlmc.getText().toString();
				
				if("".equals(name)) {
					name = "未命名简历";
				}
				
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Sends the user id, resume number and name; the remaining arguments go empty.
				Map<String, Object> tM = jobRecruitment.jobRecruitment111(SystemConstent.USER_ID, jlbh, name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				// The name actually sent travels in the message's data bundle, so the handler
				// stores the defaulted name rather than the raw field text.
				msg.getData().putString("jlmc", name);
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * Posts the two values as username and userpass form fields without blocking. A 200 response
	 * body replaces the text in the name field, and a failure only prints the stack trace.
	 */
	public void loginByAsyncHttpClientPost(String userName, String userPass) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "http://127.0.0.1:10010/CCPSPT_MOBILE_SI/UserLoginServlet";
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("userpass", userPass);
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (statusCode == 200) {
					et_jlmc.setText(new String(responseBody));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
			}

		});
	}
		
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 取消进度条方法
			progressdialog.cancel();
			
			// 如果消息对象不为空
			if(msg.obj != null) {
				// 获取消息对象
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>)msg.obj;
				// 如果解析的Map不为空
				if(tM != null && tM.size() > 0) {
					// 如果保存成功
					if((Boolean)tM.get("F001")) {
						// F003 holds a nested map whose F001 entry is the resume number returned
						// to the caller.
						Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
						
						sava_status = true;
						jlmc = msg.getData().getString("jlmc");
						
						String jlbh = StringUtil.processNullString(ttM.get("F001"));
						
						Toast.makeText(ResumeCreateNameActivity.this, "简历名称保存成功！", Toast.LENGTH_SHORT).show();				

						Intent intent = new Intent();
						intent.putExtra("jlbh", jlbh);
						intent.putExtra("jlmc", jlmc);
						// Result code 1001 with jlbh and jlmc extras is the only result this
						// screen sets; leaving by back sets none.
						ResumeCreateNameActivity.this.setResult(1001, intent);
						ResumeCreateNameActivity.this.finish();
						
					} else { // 错误信息提示
						Toast.makeText(ResumeCreateNameActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateNameActivity.this, "简历名称保存异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateNameActivity.this, "简历名称保存异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	// 返回 事件
	public void back_onClick(View view) {
		
		// An unchanged or already-saved name needs no confirmation. Example: opened with a name
		// and left unedited, equals is true, sava_status becomes true and the screen finishes
		// directly.
		if(jlmc.equals(et_jlmc.getText().toString())) {
			sava_status = true;
		}
		
		if(!sava_status) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ResumeCreateNameActivity.this);
			
			builder.setTitle("温馨提示");
			builder.setMessage("尚未保存简历名称，是否返回？");
			
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				// 当 点击确定按钮 时执行
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					ResumeCreateNameActivity.this.finish(); // 销毁Activity
				}
			});

			// Cancel only closes the dialog and leaves the user on this screen.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				// 当 点击取消按钮 时执行
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			builder.show();
			
		} else {
			this.finish(); // 销毁Activity
		}
	}
	
	// 返回键 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			
			// Same check and dialog as back_onClick, so the back key and the back button behave
			// alike.
			if(jlmc.equals(et_jlmc.getText().toString())) {
				sava_status = true;
			}
			
			if(!sava_status) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ResumeCreateNameActivity.this);
				
				builder.setTitle("温馨提示");
				builder.setMessage("尚未保存简历名称，是否返回？");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 当 点击确定按钮 时执行
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						ResumeCreateNameActivity.this.finish(); // 销毁Activity
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 当 点击取消按钮 时执行
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				
				builder.show();
				
			} else {
				this.finish(); // 销毁Activity
			}

			// Consumed whether the dialog opened or the screen finished, so the default back
			// handling never runs as well.
			ret = true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
}
