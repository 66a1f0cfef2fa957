/*
 * Lets the user pick a work status from a dictionary and returns it to the caller. gzztQuery
 * fetches dictionary entries of type GZZT on a background thread, and myHandler binds them to the
 * list on the main thread. A row tap returns the entry's name and code with result code 6001. The
 * caller must start this screen for a result and check for 6001 to receive gzztName and gzztCode.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * 创建简历：求职意向 选择工作状态
 */
public class ResumeCreateQzyxGzztActivity extends Activity {
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	/**
	 * Rows taken from the reply's F003 entry; each row supplies F005 for the name and F002 for the
	 * code.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_gzzt);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// 工作状态字典 查询
		gzztQuery();
	}

	/**
	 * 工作状态字典 查询
	 * 
	 */
	@SuppressWarnings({ "unchecked" })
	public void gzztQuery() {
		// The result map, possibly null, reaches myHandler as Message.obj; views are touched only
		// there, on the main thread.
		new Thread() {
			public void run() {
				// 工作状态
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Only the type code and type name are filled in; the eight remaining arguments,
				// including the parent node, are empty strings.
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("GZZT", // 类型
						"工作状态", // 类型名称
						"", "", "", "", "", "", "", ""); // 父节点
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 工作状态字典 查询 Handler
	 * 
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings({ "unchecked" })
		public void handleMessage(Message msg) {
			// A null object and an empty map both give the generic failure toast; a non-empty map
			// must carry a Boolean under F001, since unboxing a missing value throws.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					boolean f001 = (Boolean) tM.get("F001");
					if (f001) {
						// The row-level F002 bound below is the code and is separate from the
						// reply-level F002 used for the error text.
						map_list = (List<Map<String, Object>>) tM.get("F003");
						adapter = new SimpleAdapter(ResumeCreateQzyxGzztActivity.this, map_list,
								R.layout.jr_pr_rc_qzyx_gzzt_listview_item, new String[] { "F005", // 字典名称
										"F002" }, // 字典编码
								new int[] { R.id.tv_gzzt_name, // 字典名称控件
										R.id.tv_gzzt_code }); // 字典编码控件
						mListView = (ListView) findViewById(R.id.gzzt_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateQzyxGzztActivity.this, tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateQzyxGzztActivity.this, "工作状态 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateQzyxGzztActivity.this, "工作状态 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}

	/**
	 * 返回
	 * 
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen without setting a result, so the caller receives
		// RESULT_CANCELED and no extras.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * 选择 工作状态
	 * 
	 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tv_gzzt_name = (TextView) view.findViewById(R.id.tv_gzzt_name);
			TextView tv_gzzt_code = (TextView) view.findViewById(R.id.tv_gzzt_code);
			// The name and code are taken from the rendered row text, not from map_list.
			String gzztName = tv_gzzt_name.getText().toString();
			String gzztCode = tv_gzzt_code.getText().toString();
			// 返回
			Intent intent = new Intent();
			intent.putExtra("gzztName", gzztName);
			intent.putExtra("gzztCode", gzztCode);
			// The caller relies on result code 6001 and the extra keys gzztName and gzztCode;
			// changing either breaks the hand-back.
			ResumeCreateQzyxGzztActivity.this.setResult(6001, intent);
			finish();
		}

	}

}
