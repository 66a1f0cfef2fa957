/*
 * Loads one list of category entries and lets the user pick one to continue. onCreate starts
 * zwlbQuery, which calls jobRecruitment098 with "ZWLB_Z" on a worker thread and posts the result
 * map to myHandler on the main thread. On a true F001 flag, myHandler binds the F003 rows to the
 * list view. Tapping a row passes that row's name and code to ResumeCreateGzjyAddZwlb1Activity and
 * closes this screen. The back button and back key close it without passing anything on.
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

public class ResumeCreateGzjyAddZwlbActivity extends Activity {
	private ProgressDialog progressdialog;// 等待响应进度框
	private SharedPreferences sp = null;
	
	/**
	 * Rows taken from the F003 entry of the result map. Each row is a map whose F005 and F002 keys
	 * feed the two text views of a list item.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_zwlb);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		// The query runs only once per creation. Returning to this screen does not reload the
		// list.
		zwlbQuery();
	}
	
	public void zwlbQuery() {
		// The service call runs off the UI thread, and only the Handler touches views.
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> tM = new JobRecruitmentImp()
						.jobRecruitment098("ZWLB_Z", "职位类别_中类", "", "", "", "", "", "", "", "");
				// The message is sent even when tM is null, so myHandler always gets a message and
				// can show an error toast.
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start(); 
	}
	
	/**
	 * Created during field initialisation on the thread that builds the activity, so handleMessage
	 * runs there and may touch views.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// There are three failure exits: no object, an empty map, or a false F001 flag. Only
			// the first two use the fixed error text.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 is read as a Boolean success flag. On failure, the same map's F002
					// holds the text to show.
					if ((Boolean) tM.get("F001")) {
						map_list = (List<Map<String,Object>>) tM.get("F003");
						// Keys and view ids pair by array position: F005 goes to tv_zwlb_name and
						// F002 to tv_zwlb_code. For example, the row {F005:"A", F002:"01"} shows
						// "A" and "01".
						adapter = new SimpleAdapter(ResumeCreateGzjyAddZwlbActivity.this, 
								map_list, R.layout.jr_pr_rc_gzjy_add_zwlb_listview_item,
								new String[] {"F005", "F002"}, 
								new int[]{R.id.tv_zwlb_name, R.id.tv_zwlb_code});
						mListView = (ListView)findViewById(R.id.zwlb_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateGzjyAddZwlbActivity.this, 
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateGzjyAddZwlbActivity.this, "职位类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateGzjyAddZwlbActivity.this, "职位类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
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
		// The back key is consumed here (true is returned), so the default back handling does not
		// also run.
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
			// Values are read from the clicked row's views, not from map_list, so the code passed
			// on is exactly the text shown.
			TextView tv_zwlb_name = (TextView)arg1.findViewById(R.id.tv_zwlb_name);
			TextView tv_zwlb_code = (TextView)arg1.findViewById(R.id.tv_zwlb_code);
			String zwlbName = tv_zwlb_name.getText().toString();
			String zwlbCode = tv_zwlb_code.getText().toString();
			
			Intent intent = new Intent();
			intent.setClass(ResumeCreateGzjyAddZwlbActivity.this, ResumeCreateGzjyAddZwlb1Activity.class);
			intent.putExtra("zwlbName", zwlbName);
			intent.putExtra("zwlbCode", zwlbCode);
			startActivity(intent);
			// Finishing removes this picker from the back stack, so going back from the next
			// screen skips it.
			finish();
		}
	}
}
