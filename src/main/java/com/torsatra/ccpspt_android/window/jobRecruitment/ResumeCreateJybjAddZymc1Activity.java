/*
 * Shows the second-level list of majors under the one picked on the first-level list, and leaves
 * the picked entry in shared static fields. onCreate reads the parent name and code from the
 * Intent extras, shows the name, and calls zymcQuery. zymcQuery's worker thread runs
 * jobRecruitment098 with the parent code and posts the result map to myHandler on the main thread.
 * The handler binds the returned rows to the ListView. A click stores the row's name and code in
 * SystemConstent and finishes, while back reopens the first-level list.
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
 * 专业名称
 */
public class ResumeCreateJybjAddZymc1Activity extends Activity{
	
	private ProgressDialog progressdialog; // 进度条

	private SharedPreferences sp = null;
	
	/**
	 * Parent major from the Intent extras: the name is only shown as the heading, and the code
	 * filters the query.
	 */
	private String zymcName = "";
	private String zymcCode = "";
	
	/**
	 * Rows of the last successful query, taken from key F003, each supplying F005 and F002 values
	 * to its list item.
	 */
	private List<Map<String, Object>> map_list = null;
	
	private ListView mListView = null;
	
	private SimpleAdapter adapter = null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_jybj_add_zymc1); // 设置布局

		SystemApplication.getInstance().addActivity(this);
		
		/** 获取 SharedPreferences **/
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		// 获取Intent对象
		Intent intent = this.getIntent(); 
		// 获取传入的数据
		zymcName = intent.getStringExtra("zymcName");
		zymcCode = intent.getStringExtra("zymcCode");
		String superiorName = zymcName;
		// 显示上级专业名称信息
		TextView tv = (TextView)this.findViewById(R.id.tv_superiorname_zymc1);
		tv.setText(superiorName);
		
		this.zymcQuery();
	}
	
	// 专业信息--屏幕加载完成后自动执行
	public void zymcQuery() {
		// 开启线程查询
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Type ZYMC_X with the parent code selects the sub-list; the other arguments go
				// empty.
				Map<String, Object> tM = jobRecruitment.jobRecruitment098("ZYMC_X", "专业名称", zymcCode, "专业名称", "", "", "", "", "", "");
				Message msg = new Message();
				msg.obj = tM;
				// The result goes through myHandler because the views may only be touched on the
				// main thread; a null result is still sent and ends in the error toast.
				myHandler.sendMessage(msg);
			}
		}.start();

	}
		
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may update views.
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
						// F001 true marks success, and F003 then holds the list of row maps.
						map_list = (List<Map<String, Object>>)tM.get("F003");
						
						// F005 fills the name view and F002 the code view of each row; the click
						// listener later reads both back from these views.
						adapter = new SimpleAdapter(ResumeCreateJybjAddZymc1Activity.this, map_list, R.layout.jr_pr_rc_jybj_add_zymc1_listview_item, 
								new String[] {"F005","F002"},new int[] {R.id.tv_zymc_name,R.id.tv_zymc_code});
						
						mListView = (ListView)ResumeCreateJybjAddZymc1Activity.this.findViewById(R.id.zymc1_listview);
						
						mListView.setAdapter(adapter);
						
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} 
					// 查询失败
					else {
						// On failure F002 carries the message text shown to the user.
						Toast.makeText(ResumeCreateJybjAddZymc1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateJybjAddZymc1Activity.this, "专业名称 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateJybjAddZymc1Activity.this, "专业名称 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	// 返回 事件
	public void back_onClick(View view) {
		Intent intent = new Intent();
		// The first-level list finished itself when it opened this screen, so going back starts it
		// again. The back key does the same.
		intent.setClass(ResumeCreateJybjAddZymc1Activity.this, ResumeCreateJybjAddZymcActivity.class);
		this.startActivity(intent);
		
		this.finish(); // 销毁Activity
	}
	
	// 返回键 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key does what back_onClick does; returning true stops the default handling, which
		// would only finish.
		boolean ret;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			
			Intent intent = new Intent();
			intent.setClass(ResumeCreateJybjAddZymc1Activity.this, ResumeCreateJybjAddZymcActivity.class);
			this.startActivity(intent);
			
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
			
			// 配置临时保存常量
			SystemConstent.TEMP_DATA_1 = zymcName;
			SystemConstent.TEMP_DATA_2 = zymcCode;
			SystemConstent.TEMP_FLAG_1 = "ZYMC";
			
			// The first-level list is not reopened here, so finishing returns to the screen
			// beneath both lists.
			ResumeCreateJybjAddZymc1Activity.this.finish();
		}
		
	}
	
}
