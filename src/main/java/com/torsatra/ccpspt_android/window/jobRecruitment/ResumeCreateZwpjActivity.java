/*
 * Edits the self-evaluation text of one resume and saves it through
 * JobRecruitment.jobRecruitment114. onCreate reads the resume number, the entry number, the
 * current text and the completeness from the launching intent. save_onClick checks the length,
 * shows a spinner and runs the call on a worker thread. That thread hands the result map and the
 * submitted text to myHandler on the main thread. On success myHandler returns the numbers from
 * the response with result code 4001 and closes the screen, while back_onClick and onKeyDown ask
 * before leaving when the box differs from the passed-in or last saved text.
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
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 
 * 功能：创建简历   自我评价编辑界面 逻辑处理类
 */

public class ResumeCreateZwpjActivity extends Activity {

	private SharedPreferences sp = null;// 创建sp对象
	/**
	 * Becomes true after a successful save, or whenever the box matches zwpjnr; while it is false,
	 * leaving the screen shows a confirmation dialog.
	 */
	private boolean sava_status = false;// 自我评价保存状态
	private String jlbh = "";//简历编号
	/**
	 * In init, an empty value leaves the input box blank, and any other value makes it show
	 * zwpjnr.
	 */
	private String zwpjbh = "";//自我评价编号
	private String zwpjnr = "";//自我评价内容
	private String zwpj_wz = "";//自我评价完整度
	private EditText et_zwpjnr = null;//自我评价内容输入框
	private ProgressDialog progressdialog;// 创建数据加载过程提示对象

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_zwpj);

		// 将activity加入到集合中，以便最后一起关闭activity
		SystemApplication.getInstance().addActivity(this);

		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);// 打开
		Intent intent = getIntent();

		// getStringExtra returns null for an extra the caller did not put, and that null replaces
		// the empty default above.
		jlbh = intent.getStringExtra("jlbh");
		zwpjbh = intent.getStringExtra("zwpjbh");
		zwpjnr = intent.getStringExtra("zwpjnr");
		zwpj_wz = intent.getStringExtra("zwpj_wz");

		this.init();// 页面数据初始化
	}

	/**
	 * 
	 * 方法名称：init
	 * 功能描述：页面数据初始化
	 * 返回类型：void
	 */
	public void init() {
		// Must run after setContentView, because findViewById searches the layout set there.
		et_zwpjnr = (EditText) this.findViewById(R.id.et_zwpjnr);
		
		if(!"".equals(zwpjbh)){
			et_zwpjnr.setText(zwpjnr);
		}
	}
	
	/**
	 * 
	 * 方法名称：save_onClick
	 * 功能描述：自我评价保存方法
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void save_onClick(View v){	
		// Both bounds are inclusive. A 9-character text shows the too-short message, 10 or 200
		// characters are saved, and 201 shows the too-long message. Each Chinese character counts
		// as one.
		if(et_zwpjnr.getText().toString().length()<10){
			//长度验证 不能少于10个字
			Toast.makeText(ResumeCreateZwpjActivity.this, "自我评价内容太少，不能少于10个字！",
					Toast.LENGTH_SHORT).show();
			et_zwpjnr.requestFocus();//设置焦点在自我评价内容上
		}
		else if(et_zwpjnr.getText().toString().length()>200){
			//长度验证 不能多于200个字
			Toast.makeText(ResumeCreateZwpjActivity.this, "自我评价内容太多，不能多于200个字！",
					Toast.LENGTH_SHORT).show();
		}
		else{
			//开启进度条
			progressdialog = new ProgressDialog(this);
			// A new dialog is made for each save, and myHandler cancels whichever dialog this
			// field holds when the result arrives.
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式为圆形转动的进度条
			progressdialog.setMessage("信息加载中，请稍后..."); // 设置ProgressDialog所显示的提示内容
			progressdialog.show();// 显示ProgressDialog组件
			// The service call runs off the main thread, and the result comes back through
			// myHandler because the dialog and views may only be touched on the main thread.
			new Thread() {// 另开线程
				public void run() {
					// The submitted text is kept local; zwpjnr, the baseline that back_onClick and
					// onKeyDown compare against, is updated only once the save succeeds.
					String nr = et_zwpjnr.getText().toString();

					JobRecruitment jobRecruitment = new JobRecruitmentImp();
					// Only the resume number, the entry number, the fixed title and the text carry
					// values; every other argument is an empty string.
					Map<String, Object> resultMap = jobRecruitment.jobRecruitment114(
							jlbh, //简历编号
							zwpjbh, //自我评价编号
							"自我评价",// 自我评价标题
							"",
							nr,//自我评价内容
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							""
							);
					// The map travels in obj and the submitted text in the Bundle, so myHandler
					// stores exactly the text that was sent.
					Message msg = new Message();
					msg.obj = resultMap;
					Bundle data = new Bundle();
					data.putString("zwpjnr", nr);
					msg.setData(data);
					myHandler.sendMessage(msg);
				}
			}.start();

		}
	}
	
	/**
	 * 
	 * 方法名称：myHandler
	 * 功能描述：关闭进度条并处理自我评价保存结果
	 */
	private Handler myHandler = new Handler() {
		// Runs on the main thread, because the Handler is built while the activity is constructed
		// and so binds to that thread's looper.
		public void handleMessage(Message msg) {
			progressdialog.cancel();//关闭进度条
			// A null or empty map is reported as a save error. Otherwise F001 is the success flag,
			// F002 is the message shown on failure, and F003 is the data map holding the resume
			// number under F001 and the self-evaluation number under F002.
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				if (resultMap != null && resultMap.size() > 0) {
					if ((Boolean) resultMap.get("F001")) {
						@SuppressWarnings("unchecked")
						Map<String, Object> dataMap = (Map<String, Object>) resultMap.get("F003");
						sava_status = true;
						zwpjnr = msg.getData().getString("zwpjnr");
						String r_jlbh = StringUtil.processNullString(dataMap.get("F001"));
						String r_zwpjbh = StringUtil.processNullString(dataMap.get("F002"));
						Toast.makeText(ResumeCreateZwpjActivity.this, "自我评价保存成功！", Toast.LENGTH_SHORT).show();
						
						Intent intent = new Intent();
						intent.putExtra("jlbh", r_jlbh);
						intent.putExtra("zwpjbh", r_zwpjbh);
						intent.putExtra("zwpjnr", zwpjnr);
						// Completeness is always reported as 完整 after a save. Result code 4001 is
						// the one ResumeEditActivity accepts for request 4000.
						intent.putExtra("zwpj_wz", "完整");

						setResult(4001, intent);

						ResumeCreateZwpjActivity.this.finish();
					}
					else {
						Toast.makeText(ResumeCreateZwpjActivity.this, resultMap.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(ResumeCreateZwpjActivity.this, "自我评价保存异常！", Toast.LENGTH_SHORT).show();
				}
			}
			else {
				Toast.makeText(ResumeCreateZwpjActivity.this, "自我评价保存异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 
	 * 方法名称：back_onClick
	 * 功能描述：退出当前页面
	 * 方法参数：v
	 * 返回类型：void
	 */
	public void back_onClick(View v){	
		// Text equal to the value passed in, or last saved, counts as saved, so leaving
		// without edits skips the prompt. Once sava_status is true it never goes back to false.
		if (zwpjnr.equals(et_zwpjnr.getText().toString())) {
			sava_status = true;
		}
		
		// Confirm closes the screen without saving and returns no result; cancel keeps the text
		// for further editing.
		if (sava_status == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("尚未保存自我评价信息，是否返回？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							finish();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// 取消时留在当前页面
						}
					});
			builder.show();
		}
		else {
			finish();
		}
	}

	/**
	 * 
	 * 方法名称：onKeyDown
	 * 功能描述：返回按键
	 * 返回类型：boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same check as back_onClick to the hardware back key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (zwpjnr.equals(et_zwpjnr.getText().toString())) {
				sava_status = true;
			}
			
			if (sava_status == false) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("尚未保存自我评价信息，是否返回？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 取消时留在当前页面
							}
						});
				builder.show();
			}
			else {
				finish();
			}
			
		} 
		else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the back key, so only finish or the dialog decides whether the
		// screen closes; other keys get the default handling.
		return true;
	}

}
