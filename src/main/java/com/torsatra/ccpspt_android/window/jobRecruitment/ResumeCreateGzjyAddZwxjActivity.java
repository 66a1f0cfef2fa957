/*
 * Loads a list of entries and returns the one the user picks to whichever activity started this
 * one. onCreate starts zwxjQuery, which calls jobRecruitment098 with "ZWYX" on a worker thread and
 * hands the result map to myHandler on the main thread. When F001 is true, the F003 rows are bound
 * to the list with their F005 and F002 values. A tap sets result code 2001 carrying zwxjName and
 * zwxjCode, then finishes.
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

import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeCreateGzjyAddZwxjActivity extends Activity {
	private ProgressDialog progressdialog;// 等待响应进度框
	private SharedPreferences sp = null;
	
	/**
	 * Rows from the result map's F003 entry. Only their F005 and F002 keys are displayed.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_zwxj);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		zwxjQuery();
	}
	
	/**
	 * The query runs once per creation on a new thread. tM is forwarded as is, including null.
	 */
	public void zwxjQuery() {
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> tM = new JobRecruitmentImp()
						.jobRecruitment098("ZWYX", "职位薪金", "", "", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start(); 
	}
	
	/**
	 * Built during field initialisation, so messages are handled on the activity's creating
	 * thread, where view updates are allowed.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 is the success flag. If it is false, F002 of the same map carries the
					// message shown in the else branch.
					if ((Boolean) tM.get("F001")) {
						map_list = (List<Map<String,Object>>) tM.get("F003");
						// Binding is positional: F005 goes to tv_zwxj_name and F002 to
						// tv_zwxj_code, matching the ids read back in onItemClick.
						adapter = new SimpleAdapter(ResumeCreateGzjyAddZwxjActivity.this, 
								map_list, R.layout.jr_pr_rc_gzjy_add_zwxj_listview_item,
								new String[] {"F005", "F002"}, 
								new int[]{R.id.tv_zwxj_name, R.id.tv_zwxj_code});
						mListView = (ListView)findViewById(R.id.zwxj_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateGzjyAddZwxjActivity.this, 
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateGzjyAddZwxjActivity.this, "职位薪金 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateGzjyAddZwxjActivity.this, "职位薪金 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 返回事件响应
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes, with no setResult call, so the caller receives the default cancelled
		// result and no extras.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// ListView Item 点击响应
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Name and code are taken from the tapped row's text views, so the result equals what
			// the user saw.
			TextView tv_zwxj_name = (TextView)arg1.findViewById(R.id.tv_zwxj_name);
			TextView tv_zwxj_code = (TextView)arg1.findViewById(R.id.tv_zwxj_code);
			String zwxjName = tv_zwxj_name.getText().toString();
			String zwxjCode = tv_zwxj_code.getText().toString();
			
			Intent intent = new Intent();  
			intent.putExtra("zwxjName", zwxjName);
			intent.putExtra("zwxjCode", zwxjCode);
			// The caller must check for code 2001 to read zwxjName and zwxjCode. It is the only
			// path that sets a result here.
			setResult(2001, intent);
			finish();
		}
	}
}
