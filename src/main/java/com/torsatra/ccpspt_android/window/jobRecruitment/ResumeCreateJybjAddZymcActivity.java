/*
 * Shows the top-level list of majors and opens the sub-list for the one picked. onCreate calls
 * zymcQuery, whose worker thread runs jobRecruitment098 with type ZYMC and no parent code. It
 * posts the result map to myHandler on the main thread, which binds the F003 rows to the ListView.
 * A click passes the row's name and code as extras to ResumeCreateJybjAddZymc1Activity and
 * finishes this screen, while back simply finishes.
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
 * 专业名称
 */
public class ResumeCreateJybjAddZymcActivity extends Activity{
	
	private ProgressDialog progressdialog; // 进度条

	private SharedPreferences sp = null;
	
	/**
	 * Rows of the last successful query, taken from key F003.
	 */
	private List<Map<String, Object>> map_list = null;
	
	private ListView mListView = null;
	
	private SimpleAdapter adapter = null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_jybj_add_zymc); // 设置布局

		SystemApplication.getInstance().addActivity(this);
		
		/** 获取 SharedPreferences **/
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		this.zymcQuery();
	}
	
	// 专业信息--屏幕加载完成后自动执行
	public void zymcQuery() {
		// 开启线程查询
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Type ZYMC with an empty parent code asks for the top level, whereas the sub-list
				// sends ZYMC_X with a parent code.
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("ZYMC", "专业名称", "", "", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				// Handed to the main thread through myHandler; a null result is still sent and
				// shows the error toast.
				myHandler.sendMessage(msg);
			}
		}.start();

	}
		
	/**
	 * Created with the activity on the main thread, so handleMessage may update views.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 如果消息对象不为空
			if(msg.obj != null) {
				// 获取消息对象
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>)msg.obj;
				// 如果解析的Map不为空
				if(tM != null && tM.size() > 0) {
					// 如果查询成功
					if((Boolean)tM.get("F001")) {
						map_list = (List<Map<String, Object>>)tM.get("F003");
						
						// F005 goes to the name view and F002 to the code view; the click listener
						// reads the same two views back.
						adapter = new SimpleAdapter(ResumeCreateJybjAddZymcActivity.this, map_list, R.layout.jr_pr_rc_jybj_add_zymc_listview_item, 
								new String[] {"F005","F002"},new int[] {R.id.tv_zymc_name,R.id.tv_zymc_code});
						
						mListView = (ListView)ResumeCreateJybjAddZymcActivity.this.findViewById(R.id.zymc_listview);
						
						mListView.setAdapter(adapter);
						
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} 
					// 查询失败
					else {
						// On failure F002 is the message text to show.
						Toast.makeText(ResumeCreateJybjAddZymcActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateJybjAddZymcActivity.this, "专业名称 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateJybjAddZymcActivity.this, "专业名称 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	// 返回 事件
	public void back_onClick(View view) {
		// Back leaves without opening the sub-list or storing any choice.
		this.finish(); // 销毁Activity
	}
	
	// 返回键 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			// Returning true consumes the key so the default back handling does not run as well.
			this.finish(); // 销毁Activity
			ret = true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/** ListView内容 选择事件监听类 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// 获取点击项数据
			TextView tv_zymc_name = (TextView)arg1.findViewById(R.id.tv_zymc_name);
			TextView tv_zymc_code = (TextView)arg1.findViewById(R.id.tv_zymc_code);
			
			String zymcName = tv_zymc_name.getText().toString();
			String zymcCode = tv_zymc_code.getText().toString();
			
			/** 打开所选专业的下级专业名称选择 **/
			
			// 创建 意图对象
			Intent intent = new Intent();
			intent.setClass(ResumeCreateJybjAddZymcActivity.this, ResumeCreateJybjAddZymc1Activity.class);
			// The sub-list shows zymcName as its heading and uses zymcCode as the parent code in
			// its query.
			intent.putExtra("zymcName", zymcName);
			intent.putExtra("zymcCode", zymcCode);
			startActivity(intent);
			
			// Finishes itself so back from the sub-list does not land here; the sub-list therefore
			// starts this list again.
			ResumeCreateJybjAddZymcActivity.this.finish();
		}
		
	}
	
}
