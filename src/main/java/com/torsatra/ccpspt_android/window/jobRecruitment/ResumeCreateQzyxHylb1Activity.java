/*
 * Second level of the industry picker. It receives a parent industry's name and code from its
 * launcher, shows the name as a header, and loads entries of type CYHY with that code as the
 * parent node on a background thread. myHandler then binds those entries to the list on the main
 * thread. A row tap returns no activity result: it writes the chosen name and code into static
 * SystemConstent fields with the flag HYLB and finishes, so the screen that resumes next must read
 * those fields. Backing out instead opens a new first-level ResumeCreateQzyxHylbActivity.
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
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * 创建简历：求职意向选择行业（二级）
 */
public class ResumeCreateQzyxHylb1Activity extends Activity {
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	/**
	 * Parent industry received from the launching intent; it is used only for the header and,
	 * through hylbCode, for the query.
	 */
	private String hylbName = "";
	private String hylbCode = "";
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_hylb1);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// 接收参数
		Intent intent = getIntent();
		// getStringExtra returns null when an extra is absent, so both fields can become null in
		// place of their empty-string defaults, and hylbCode is then sent as the parent node.
		hylbName = intent.getStringExtra("hylbName");
		hylbCode = intent.getStringExtra("hylbCode");
		// 上级参数
		String superiorName = hylbName;
		TextView tv = (TextView) findViewById(R.id.tv_superiorname_hylb1);
		tv.setText(superiorName);
		// 查询 行业字典
		hylbQuery();
	}

	/**
	 * 查询 行业字典
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void hylbQuery() {
		// The result map, possibly null, reaches myHandler as Message.obj; views are touched only
		// there, on the main thread.
		new Thread() {
			public void run() {
				// 查询 行业字典
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// The parent code from the intent is the third argument; the type name is passed
				// again as the fourth, and the rest are empty strings.
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("CYHY", // 类型
						"行业类别", // 类型名称
						hylbCode, // 父节点
						"行业类别", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 查询 行业字典 Handler
	 * 
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// A null object and an empty map both give the generic failure toast; a non-empty map
			// must carry a Boolean under F001, since unboxing a missing value throws.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					boolean f001 = (Boolean) tM.get("F001");
					if (f001) {
						// Each child row supplies F005 for the name and F002 for the code, which
						// are bound to the two TextViews of the item layout.
						map_list = (List<Map<String, Object>>) tM.get("F003");
						adapter = new SimpleAdapter(ResumeCreateQzyxHylb1Activity.this, map_list,
								R.layout.jr_pr_rc_qzyx_hylb1_listview_item, new String[] { "F005",// 行业名称
										"F002", }, // 行业编码
								new int[] { R.id.tv_hylb_name, // 行业名称
										R.id.tv_hylb_code, }); // 行业编码
						mListView = (ListView) findViewById(R.id.hylb1_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateQzyxHylb1Activity.this, tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateQzyxHylb1Activity.this, "行业类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateQzyxHylb1Activity.this, "行业类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		// Back does not just finish: it starts a fresh first-level industry screen and then
		// finishes this one, so the user returns to the top-level list.
		Intent intent = new Intent();
		intent.setClass(ResumeCreateQzyxHylb1Activity.this, ResumeCreateQzyxHylbActivity.class);
		startActivity(intent);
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
		// The back key follows the same path as back_onClick and consumes the event; other keys go
		// to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent();
			intent.setClass(ResumeCreateQzyxHylb1Activity.this, ResumeCreateQzyxHylbActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * 选择 行业（二级）
	 * 
	 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@SuppressWarnings("static-access")
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tv_hylb_name = (TextView) view.findViewById(R.id.tv_hylb_name);
			TextView tv_hylb_code = (TextView) view.findViewById(R.id.tv_hylb_code);
			// These locals shadow the fields of the same names; the fields keep the parent values.
			String hylbName = tv_hylb_name.getText().toString();
			String hylbCode = tv_hylb_code.getText().toString();
			// 返回
			SystemConstent.TEMP_DATA_1 = hylbName;
			SystemConstent.TEMP_DATA_2 = hylbCode;
			SystemConstent.TEMP_FLAG_1 = "HYLB";
			// No new screen is started here; the activity below on the back stack resumes and is
			// where the static fields must be read.
			finish();
		}

	}

}
