/*
 * Shows a coded list fetched from jobRecruitment098 with the "ZWYX" system code and returns the
 * tapped entry to the screen that launched it. onCreate starts qwxjQuery on a new thread. Its
 * result map reaches myHandler on the UI thread, where success fills the ListView and failure
 * shows a toast. A pick comes back through setResult with result code 5001 and the extras qwxjName
 * and qwxjCode, so the caller must start this activity for a result and check that code.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeCreateQzyxQwxjActivity extends Activity {

	// 进度条
	private ProgressDialog progressdialog;
	// 手机本地参数
	private SharedPreferences sp = null;
	
	/**
	 * Filled from F003 on success; each row must carry F005 and F002 for the binding below.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_qwxj);
		// 添加Activity到堆栈
		SystemApplication.getInstance().addActivity(this);
		// 获取手机本地参数
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Activity.MODE_PRIVATE);
		// 期望薪金查询
		qwxjQuery();
	}
	public void qwxjQuery() {
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("ZWYX",// 系统代码
						"期望薪金", "", "", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}// run
		}.start();
	}// qwxjQuery
	/**
	 * F001 must be a Boolean success flag. On success F003 holds the rows; otherwise F002 holds
	 * the message shown. A null or empty map gets the fixed error toast.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						map_list = (List<Map<String, Object>>) tM.get("F003");
						// Pairs F005 with tv_qwxj_name and F002 with tv_qwxj_code; the click
						// handler reads exactly these two view ids back.
						adapter = new SimpleAdapter(ResumeCreateQzyxQwxjActivity.this,
								map_list,
								R.layout.jr_pr_rc_qzyx_qwxj_listview_item,// ListItem的XML实现
								new String[] { "F005", "F002" },// key
								new int[] { R.id.tv_qwxj_name, R.id.tv_qwxj_code });
						mListView = (ListView) findViewById(R.id.qwxj_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateQzyxQwxjActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(ResumeCreateQzyxQwxjActivity.this,
							"期望薪金 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateQzyxQwxjActivity.this,
						"期望薪金 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}// handleMessage
	};// myHandler

	// 返回按钮事件
	public void back_onClick(View view) {
		// Like the back key, this finishes without calling setResult.
		this.finish();
	}

	/** 实现点击事件 **/
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			// Values come from the row's views as displayed, e.g. a row with F005 "A" and F002
			// "01" returns qwxjName "A" and qwxjCode "01".
			TextView tv_qwxj_name = (TextView) view
					.findViewById(R.id.tv_qwxj_name);
			TextView tv_qwxj_code = (TextView) view
					.findViewById(R.id.tv_qwxj_code);
			String qwxjName = tv_qwxj_name.getText().toString();
			String qwxjCode = tv_qwxj_code.getText().toString();

			// 返回期望薪金选择结果
			Intent intent = new Intent();
			intent.putExtra("qwxjName", qwxjName);
			intent.putExtra("qwxjCode", qwxjCode);
			// 5001 is the code the caller must match. setResult has to come before finish for the
			// result to be delivered.
			setResult(5001, intent);
			ResumeCreateQzyxQwxjActivity.this.finish();
		}
	}// MyOnItemListSelectedListener

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setResult, so the caller receives RESULT_CANCELED and no extras.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}// onKeyDown

}
