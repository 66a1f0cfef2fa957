/*
 * Lists the top-level industry categories fetched from the job-recruitment service and opens the
 * second-level list for the one tapped. hylbQuery runs the service call on a worker thread and
 * sends the result map to myHandler. The handler binds the F003 rows to the ListView on the main
 * thread, with F005 as the name and F002 as the code. Tapping a row starts
 * ResumeCreateGzjyAddHylb1Activity with that name and code and closes this screen, and the child
 * restarts this one when the user goes back from it.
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

public class ResumeCreateGzjyAddHylbActivity extends Activity{

	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_hylb);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		//信息查询
		hylbQuery();
	}

	/**
	 * 行业类别信息查询
	 */
	public void hylbQuery(){
		new Thread(){
			@Override
			public void run() {
				
				JobRecruitment service = new JobRecruitmentImp();
				// Unlike the second-level query, no parent code is passed here, so the top level
				// of the categories is requested.
				Map<String, Object> resultMap = service.jobRecruitment098("ZYHY","行业类别","","","","","","","","");
				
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
			
			// The values come from the tapped row's TextViews, which the adapter filled, so they
			// always belong to the row that was touched.
			TextView tv_hylb_name = (TextView) arg1.findViewById(R.id.tv_hylb_name);
			TextView tv_hylb_code = (TextView) arg1.findViewById(R.id.tv_hylb_code);
			
			String hylbName = tv_hylb_name.getText().toString();
			String hylbCode = tv_hylb_code.getText().toString();
			
			Intent intent = new Intent();
			intent.setClass(ResumeCreateGzjyAddHylbActivity.this, ResumeCreateGzjyAddHylb1Activity.class);
			// The child shows hylbName as its header and uses hylbCode as the parent in its own
			// query.
			intent.putExtra("hylbName", hylbName);
			intent.putExtra("hylbCode", hylbCode);
			startActivity(intent);
			
			// Finishing here keeps only one level of the picker on the back stack, and the child
			// recreates this list when the user backs out of it.
			finish();
		}
	}
	
	/**
	 * Built during activity construction, so it is bound to the main thread's looper and
	 * handleMessage may update views.
	 */
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg){
			
			if(null!=msg.obj){
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				
				// An empty result map falls through to the same failure toast as a null one.
				if(null!=resultMap && resultMap.size()>0){

                    // F001 is read as the success flag; when it is false, F002 carries the message
                    // to show.
                    if((Boolean) resultMap.get("F001")) {
                        map_list = (List<Map<String, Object>>) resultMap.get("F003");

                        adapter = new SimpleAdapter(ResumeCreateGzjyAddHylbActivity.this,
                                map_list,
                                R.layout.jr_pr_rc_gzjy_add_hylb_listview_item,
                                new String[]{"F005", "F002"},
                                new int[]{R.id.tv_hylb_name, R.id.tv_hylb_code});

                        mListView = (ListView) findViewById(R.id.hylb_listview);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
                    } else{
                        Toast.makeText(ResumeCreateGzjyAddHylbActivity.this, resultMap.get("F002").toString(), Toast.LENGTH_SHORT).show();
                    }
				} else{
					Toast.makeText(ResumeCreateGzjyAddHylbActivity.this, "行业类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else{
				Toast.makeText(ResumeCreateGzjyAddHylbActivity.this, "行业类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/**
	 * 返回按钮事件
	 * @param view
	 */
	public void back_onClick(View view){
		// Both back paths simply close the screen, and no result or shared data is set.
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
			
			finish();
			
			_return = true;
		} else{
			_return = super.onKeyDown(keyCode, event);
		}
		return _return;
	}
}
