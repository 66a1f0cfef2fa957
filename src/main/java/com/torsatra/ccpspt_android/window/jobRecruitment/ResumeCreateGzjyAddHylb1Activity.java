/*
 * Shows the second-level industry categories under the one picked on the previous list, whose name
 * and code arrive as the "hylbName" and "hylbCode" extras. onCreate shows the parent name and
 * starts hylbQuery, which calls the job-recruitment service on a worker thread and posts the
 * result map to myHandler. The handler fills the ListView on the main thread. A tapped row is left
 * in the static SystemConstent temp fields tagged "HYLB" and the screen closes, while either back
 * action reopens the first-level list.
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

public class ResumeCreateGzjyAddHylb1Activity extends Activity{

	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	
	private String hylbName = "";
	private String hylbCode = "";
	
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_hylb1);
		SystemApplication.getInstance().addActivity(this);
		
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		//获取传过来的参数
		Intent myintent = getIntent();
		hylbName = myintent.getStringExtra("hylbName");
		// The parent code becomes the third argument of the service query, so only its child
		// categories are requested.
		hylbCode = myintent.getStringExtra("hylbCode");
		
		String superiorName = hylbName;
		TextView tv = (TextView) findViewById(R.id.tv_superiorname_hylb1);
		tv.setText(superiorName);
		
		//信息查询
		hylbQuery();
	}

	/**
	 * 行业类别信息查询
	 */
	public void hylbQuery(){
		// The service call runs off the main thread, and its result reaches the UI only through
		// myHandler.
		new Thread(){
			@Override
			public void run() {
				
				JobRecruitment service = new JobRecruitmentImp();
				Map<String, Object> resultMap = service.jobRecruitment098("CYHY","行业类别",hylbCode,"行业类别","","","","","","");
				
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
			
			// Name and code are read back from the tapped row's own TextViews, which the adapter
			// filled from the F005 and F002 entries, rather than from map_list by position.
			TextView tv_hylb_name = (TextView) arg1.findViewById(R.id.tv_hylb_name);
			TextView tv_hylb_code = (TextView) arg1.findViewById(R.id.tv_hylb_code);
			
			String hylbName = tv_hylb_name.getText().toString();
			String hylbCode = tv_hylb_code.getText().toString();
			
			// Nothing is returned through setResult; the choice stays in these static fields, and
			// TEMP_FLAG_1 records which picker filled them.
			SystemConstent.TEMP_DATA_1 = hylbName;
			SystemConstent.TEMP_DATA_2 = hylbCode;
			
			SystemConstent.TEMP_FLAG_1 = "HYLB";
			
			finish();		
		}
	}
	
	/**
	 * Created with the no-argument constructor while the activity is being built, so it is bound
	 * to the main thread's looper and may update views in handleMessage.
	 */
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg){
			
			if(null!=msg.obj){
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				
				// An empty map is treated like a missing one and shows the same query-failure
				// toast.
				if(null!=resultMap && resultMap.size()>0){

                    // F001 is the success flag, and F003 holds the rows to bind; when F001 is
                    // false, F002 holds the message shown to the user.
                    if((Boolean) resultMap.get("F001")) {
                        map_list = (List<Map<String, Object>>) resultMap.get("F003");

                        adapter = new SimpleAdapter(ResumeCreateGzjyAddHylb1Activity.this,
                                map_list,
                                R.layout.jr_pr_rc_gzjy_add_hylb1_listview_item,
                                new String[]{"F005", "F002"},
                                new int[]{R.id.tv_hylb_name, R.id.tv_hylb_code});

                        mListView = (ListView) findViewById(R.id.hylb1_listview);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
                    } else{
                        Toast.makeText(ResumeCreateGzjyAddHylb1Activity.this, resultMap.get("F002").toString(), Toast.LENGTH_SHORT).show();
                    }
				} else{
					Toast.makeText(ResumeCreateGzjyAddHylb1Activity.this, "行业类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else{
				Toast.makeText(ResumeCreateGzjyAddHylb1Activity.this, "行业类别 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/**
	 * 返回按钮事件
	 * @param view
	 */
	public void back_onClick(View view){
		Intent intent = new Intent();
		// The first-level list finished itself when it opened this screen, so it is started again
		// rather than returned to.
		intent.setClass(ResumeCreateGzjyAddHylb1Activity.this, ResumeCreateGzjyAddHylbActivity.class);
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
			Intent intent = new Intent();
			intent.setClass(ResumeCreateGzjyAddHylb1Activity.this, ResumeCreateGzjyAddHylbActivity.class);
			startActivity(intent);
			finish();
			_return = true;
		} else{
			_return = super.onKeyDown(keyCode, event);
		}
		return _return;
	}
}
