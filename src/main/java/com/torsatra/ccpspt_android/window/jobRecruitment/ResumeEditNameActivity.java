/*
 * Edits the name of one resume and sends the saved values back to the caller. onCreate takes jlbh
 * and jlmc from the Intent and shows the name in et_jlmc. save_onClick shows a spinner, then a
 * background thread submits the id and name through jobRecruitment153 and posts the result map to
 * myHandler. On success the handler returns result code 1001 with jlbh and jlmc and finishes; on
 * failure it shows a toast and the screen stays open for another try.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class ResumeEditNameActivity extends Activity {
	// SharedPreferences对象
	private SharedPreferences sp = null;
	// 进度条
	private ProgressDialog progressdialog;

	private boolean sava_status = false;

	// 上一个页面传递的简历编号和名称
	private String jlbh = "";
	private String jlmc = "";

	//输入框对象
	private EditText et_jlmc = null;

	

	// 处理保存结果
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// 关闭进度条
			progressdialog.cancel();
			// 解析返回结果
			if (msg.obj != null) {
				// progressdialog is cancelled before any branch runs; it is set by then because
				// only save_onClick's thread posts to this handler.
				Map<String, Object> tM = (Map<String, Object>) msg.obj;

				if (tM != null && tM.size() > 0) {
					// 更新成功
					if ((Boolean) tM.get("F001")) {

						// 解析返回结果
						Map<String, Object> ttM = (Map<String, Object>) tM
								.get("F003");

						sava_status = true;

						// This local jlbh, taken from the F001 entry of the returned F003 map,
						// shadows the field, so the caller receives the id the service returned.
						String jlbh = StringUtil.processNullString(ttM
								.get("F001"));
						Toast.makeText(ResumeEditNameActivity.this,
								"简历名称更新成功！", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent();
						intent.putExtra("jlbh", jlbh);
						intent.putExtra("jlmc", jlmc);
						// Result code 1001 is set only here; leaving by back or back_onClick
						// returns the default cancelled result with no data.
						ResumeEditNameActivity
								.this
								.setResult(
										1001,
										intent);
						finish();
					}
					// 更新失败
					else {
						Toast.makeText(ResumeEditNameActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(ResumeEditNameActivity.this, "简历名称更新异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeEditNameActivity.this, "简历名称更新异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_re_name);
		SystemApplication.getInstance().addActivity(this);
		//初始化sp对象
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);

		// 获取传递信息
		Intent intent = getIntent();
		jlbh = intent.getStringExtra("jlbh");
		jlmc = intent.getStringExtra("jlmc");

		init();
	}

	public void init() {
		et_jlmc = (EditText) findViewById(R.id.et_jlmc);
		et_jlmc.setText(jlmc);
	}

	public void save_onClick(View view) {
		// 设置进度条等待效果
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();

		new Thread() {
			@Override
			public void run() {

				// Only an exactly empty string is replaced by the default name; whitespace is sent
				// as typed. jlmc is overwritten, so the name returned on success is the one
				// submitted.
				jlmc = et_jlmc.getText().toString();
				if("".equals(jlmc)){
					jlmc = "未命名简历";
				}

				// 提交简历名称
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Only the id and name are filled; every other argument is an empty string.
				Map<String, Object> tM = jobRecruitment
						.jobRecruitment153(jlbh, jlmc, "", "", "", "", "", "",
								"", "", "", "", "", "", "", "", "", "", "", "");
				// Handler消息通知，通知主体执行显示结果
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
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
	 * 使用物理键返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
