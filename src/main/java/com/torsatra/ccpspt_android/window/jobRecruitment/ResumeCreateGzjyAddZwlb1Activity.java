/*
 * Shows the second-level job-position categories under the one chosen before, received as the
 * "zwlbName" and "zwlbCode" extras. onCreate puts the parent name in the header and starts
 * zwlbQuery, which calls the job-recruitment service on a worker thread and posts the result map
 * to myHandler. The handler binds the F003 rows to the ListView on the main thread. A tapped row
 * is left in the static SystemConstent temp fields tagged "ZWLB" and the screen closes, while both
 * back actions restart ResumeCreateGzjyAddZwlbActivity before closing.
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

public class ResumeCreateGzjyAddZwlb1Activity extends Activity{

	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	
	private String zwlbName = "";
	private String zwlbCode = "";
	
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_zwlb1);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		//获取传过来的参数
		Intent myintent = getIntent();
		zwlbName = myintent.getStringExtra("zwlbName");
		// Passed as the third query argument, so only the children of this category are listed.
		zwlbCode = myintent.getStringExtra("zwlbCode");
		
		String superiorName = zwlbName;
		TextView tv = (TextView) findViewById(R.id.tv_superiorname_zwlb1);
		tv.setText(superiorName);
		
		//信息查询
		zwlbQuery();
	}

	/**
	 * 职位类别信息查询
	 */
	public void zwlbQuery(){
		// Keeps the service call off the main thread; views are touched only after the message
		// reaches myHandler.
		new Thread(){
			@Override
			public void run() {
				
				JobRecruitment service = new JobRecruitmentImp();
				Map<String, Object> resultMap = service.jobRecruitment098("ZWLB_X","职位类别",zwlbCode,"职位类别","","","","","","");
				
				Message msg = new Message();
				msg.obj = resultMap;
				myHandler.sendMessage(msg);
			}
		}.start();	
	}
	
	/**
	 * 设置事件响应
	 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			
			// Read from the tapped row's TextViews, which the adapter filled from F005 and F002,
			// rather than from map_list by position.
			TextView tv_zwlb_name = (TextView) arg1.findViewById(R.id.tv_zwlb_name);
			TextView tv_zwlb_code = (TextView) arg1.findViewById(R.id.tv_zwlb_code);
			
			String zwlbName = tv_zwlb_name.getText().toString();
			String zwlbCode = tv_zwlb_code.getText().toString();
			
			// These are the same temp fields the industry picker writes, and TEMP_FLAG_1 = "ZWLB"
			// records which picker wrote them.
			SystemConstent.TEMP_DATA_1 = zwlbName;
			SystemConstent.TEMP_DATA_2 = zwlbCode;
			
			SystemConstent.TEMP_FLAG_1 = "ZWLB";
			
			finish();		
		}
	}
	
	/**
	 * Built during activity construction, so handleMessage runs on the main thread and may update
	 * the list.
	 */
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg){
			
			if(null!=msg.obj){
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				
				// A null map and an empty map give the same failure toast.
				if(null!=resultMap && resultMap.size()>0){

                    // F001 is the success flag; when it is false, F002 holds the message text
                    // shown to the user.
                    if((Boolean) resultMap.get("F001")) {
                        map_list = (List<Map<String, Object>>) resultMap.get("F003");

                        adapter = new SimpleAdapter(ResumeCreateGzjyAddZwlb1Activity.this,
                                map_list,
                                R.layout.jr_pr_rc_gzjy_add_zwlb1_listview_item,
                                new String[]{"F005", "F002"},
                                new int[]{R.id.tv_zwlb_name, R.id.tv_zwlb_code});

                        mListView = (ListView) findViewById(R.id.zwlb1_listview);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
                    } else{
                        Toast.makeText(ResumeCreateGzjyAddZwlb1Activity.this, resultMap.get("F002").toString(), Toast.LENGTH_SHORT).show();
                    }
				} else{
					Toast.makeText(ResumeCreateGzjyAddZwlb1Activity.this, "职位类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else{
				Toast.makeText(ResumeCreateGzjyAddZwlb1Activity.this, "职位类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/**
	 * 返回按钮事件
	 * @param view
	 */
	public void back_onClick(View view){
		
		Intent intent = new Intent();
		// Opens a fresh instance of the first-level position list and then closes this one; the
		// hardware back key below does the same.
		intent.setClass(ResumeCreateGzjyAddZwlb1Activity.this, ResumeCreateGzjyAddZwlbActivity.class);
		startActivity(intent);
		
		finish();
	}
	
	/**
	 * 按键按下事件
	 * 点击android系统自带的返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean _return = false;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			
			// Handled here and reported as consumed by returning true, so the default back
			// behaviour of super.onKeyDown is not also run.
			Intent intent = new Intent();
			intent.setClass(ResumeCreateGzjyAddZwlb1Activity.this, ResumeCreateGzjyAddZwlbActivity.class);
			startActivity(intent);
			
			finish();
			
			_return = true;
		} else{
			_return = super.onKeyDown(keyCode, event);
		}
		return _return;
	}
}
