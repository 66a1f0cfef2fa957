/*
 * First level of a two-step pick. It fetches a coded list from jobRecruitment098 with the "ZWLB_Z"
 * system code. A tap opens ResumeCreateQzyxZwlb1Activity with the chosen name and code as extras.
 * The fetch runs on a new thread and reaches myHandler on the UI thread, which binds the rows to
 * the ListView and installs the click listener. This screen finishes after launching the second
 * level, which is why that screen restarts it when the user backs out.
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

public class ResumeCreateQzyxZwlbActivity extends Activity {

	// 进度条
	private ProgressDialog progressdialog;
	// 手机本地参数
	private SharedPreferences sp = null;

	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_zwlb);
		// 添加Activity到堆栈
		SystemApplication.getInstance().addActivity(this);
		// 获取手机本地参数
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Activity.MODE_PRIVATE);
		//职位类别查询
		zwlbQuery();
	}
	/**
	 * Only the system code and label are set, with all other arguments empty; the second level
	 * also sends a parent code.
	 */
	public void zwlbQuery() {
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("ZWLB_Z",// 系统代码
						"职位类别_中类", "", "", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}// run
		}.start();
	}// zwlbQuery
	/**
	 * Success needs a non-null, non-empty map whose Boolean F001 is true; F003 then holds rows
	 * whose F005 and F002 values fill the name and code views. Any other outcome shows a toast and
	 * leaves the list empty.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						 map_list = (List<Map<String, Object>>) tM.get("F003");
						 adapter = new SimpleAdapter(ResumeCreateQzyxZwlbActivity.this,
								 map_list,
								 R.layout.jr_pr_rc_qzyx_zwlb_listview_item,//ListItem的XML实现
								 new String[] {"F005","F002"},//key
								 new int[] {R.id.tv_zwlb_name,R.id.tv_zwlb_code});
						 mListView = (ListView) findViewById(R.id.zwlb_listview);
						 mListView.setAdapter(adapter);
						 mListView.setOnItemClickListener(new MyOnItemListSelectedListener()); 
					} else {
						Toast.makeText(ResumeCreateQzyxZwlbActivity.this,
								tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateQzyxZwlbActivity.this, "职位类别 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateQzyxZwlbActivity.this, "职位类别 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}// handleMessage
	};// myHandler

	// 返回按钮事件
	public void back_onClick(View view) {
		this.finish();
	}

	/** 实现点击事件 **/
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
			// Reads name and code from the tapped row's views, so the extras carry the displayed
			// text. For example, F005 "A" and F002 "01" become zwlbName "A" and zwlbCode "01",
			// which the second level uses as its header and query code.
			TextView tv_zwlb_name = (TextView) view.findViewById(R.id.tv_zwlb_name);
			TextView tv_zwlb_code = (TextView) view.findViewById(R.id.tv_zwlb_code);
			String zwlbName = tv_zwlb_name.getText().toString();
			String zwlbCode = tv_zwlb_code.getText().toString();
			
			//简历创建_期望工作职位类别1页面跳转
			Intent intent = new Intent();
			intent.setClass(ResumeCreateQzyxZwlbActivity.this, ResumeCreateQzyxZwlb1Activity.class);
			// These extra keys must match the getStringExtra calls in
			// ResumeCreateQzyxZwlb1Activity.
			intent.putExtra("zwlbName", zwlbName);
			intent.putExtra("zwlbCode", zwlbCode);
			ResumeCreateQzyxZwlbActivity.this.startActivity(intent);
			// Removed from the back stack here, which is why the second level relaunches this
			// screen on back.
			ResumeCreateQzyxZwlbActivity.this.finish();
		}}//MyOnItemListSelectedListener

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consumes back and finishes; nothing is reported to the previous screen.
	    if(KeyEvent.KEYCODE_BACK == keyCode){
	    	this.finish();
	        return true;
	    }else{
	        return super.onKeyDown(keyCode, event);
	    }
	}//onKeyDown

}
