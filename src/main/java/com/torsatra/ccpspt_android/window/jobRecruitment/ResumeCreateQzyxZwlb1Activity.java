/*
 * Second level of a two-step pick. It receives a parent entry's name and code from
 * ResumeCreateQzyxZwlbActivity, shows the name as a header, and lists child entries. These come
 * from jobRecruitment098 with the "ZWLB_X" system code and the parent code. The fetch runs on a
 * new thread and hands its map to myHandler on the UI thread, which fills the ListView. A tap
 * writes the choice into static fields of SystemConstent and finishes, leaving the screen that
 * resumes next to read them. Backing out instead relaunches the first-level list, since that
 * screen finished itself.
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
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeCreateQzyxZwlb1Activity extends Activity {

	// 进度条
	private ProgressDialog progressdialog;
	// 手机本地参数
	private SharedPreferences sp = null;
	/**
	 * Overwritten in onCreate by the launching extras. getStringExtra yields null when an extra is
	 * absent, so these can become null.
	 */
	private String zwlbName = "";
	private String zwlbCode = "";

	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_zwlb1);
		// 添加Activity到堆栈
		SystemApplication.getInstance().addActivity(this);
		// 获取手机本地参数
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Activity.MODE_PRIVATE);
		// Must be read before zwlbQuery starts, because the thread passes zwlbCode to the lookup.
		Intent intent = getIntent();
		zwlbName = intent.getStringExtra("zwlbName");
		zwlbCode = intent.getStringExtra("zwlbCode");
		String superiorName = zwlbName;
		TextView tv = (TextView) findViewById(R.id.tv_superiorname_zwlb1);
		tv.setText(superiorName);
		// 职位类别查询
		zwlbQuery();
	}
	public void zwlbQuery() {
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Sends the parent code as the third argument and a label as the fourth, where the
				// first-level query leaves both empty.
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("ZWLB_X",// 系统代码
						"职位类别", zwlbCode, "职位类别", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}// run
		}.start();
	}// zwlbQuery
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// Same contract as the first level: a Boolean F001, rows in F003 keyed by F005
					// and F002, and error text in F002.
					if ((Boolean) tM.get("F001")) {
						map_list = (List<Map<String, Object>>) tM.get("F003");
						adapter = new SimpleAdapter(ResumeCreateQzyxZwlb1Activity.this,
								map_list,
								R.layout.jr_pr_rc_qzyx_zwlb1_listview_item,// ListItem的XML实现
								new String[] { "F005", "F002" },// key
								new int[] { R.id.tv_zwlb_name, R.id.tv_zwlb_code });
						mListView = (ListView) findViewById(R.id.zwlb1_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateQzyxZwlb1Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(ResumeCreateQzyxZwlb1Activity.this,
							"职位类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateQzyxZwlb1Activity.this,
						"职位类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}// handleMessage
	};// myHandler

	// 返回按钮事件
	public void back_onClick(View view) {
		// Recreates the first-level list because it finished when it opened this screen; without
		// this, back would skip past it.
		Intent intent = new Intent();
		intent.setClass(this, ResumeCreateQzyxZwlbActivity.class);
		startActivity(intent);
		this.finish();
	}

	/** 实现点击事件 **/
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			TextView tv_zwlb_name = (TextView) view
					.findViewById(R.id.tv_zwlb_name);
			TextView tv_zwlb_code = (TextView) view
					.findViewById(R.id.tv_zwlb_code);
			// These locals shadow the fields, so the parent values received in onCreate stay
			// unchanged.
			String zwlbName = tv_zwlb_name.getText().toString();
			String zwlbCode = tv_zwlb_code.getText().toString();
			
			// 暂存职位类别选择结果
			SystemConstent.TEMP_DATA_1 = zwlbName;
			SystemConstent.TEMP_DATA_2 = zwlbCode;
			SystemConstent.TEMP_FLAG_1 = "ZWLB";
			ResumeCreateQzyxZwlb1Activity.this.finish();
		}
	}// MyOnItemListSelectedListener

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key takes the same path as back_onClick and consumes the event.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent();
			intent.setClass(this, ResumeCreateQzyxZwlbActivity.class);
			startActivity(intent);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}// onKeyDown

}
