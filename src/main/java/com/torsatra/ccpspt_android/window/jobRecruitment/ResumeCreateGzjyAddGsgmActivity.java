/*
 * Shows the list of company sizes for the work-experience form to choose from. onCreate calls
 * gsgmQuery, which runs jobRecruitment098 for the "GSGM" category on a worker thread and posts the
 * result map to myHandler. On success the handler binds the F003 rows to the ListView through a
 * SimpleAdapter. Tapping a row returns its shown name and code with result code 1001 and closes
 * the screen; back closes it without setting a result.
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

import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeCreateGzjyAddGsgmActivity extends Activity{
	
	private ProgressDialog progressdialog;
	
	private SharedPreferences sp = null;
	
	/**
	 * Rows come from F003 of the query result. Each row shows its F005 value in the name view and
	 * its F002 value in the code view.
	 */
	private List<Map<String, Object>> map_list = null ; 
	
	private ListView mListView = null;
	
	private SimpleAdapter adapter = null ;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jr_pr_rc_gzjy_add_gsgm);
    	
    	SystemApplication.getInstance().addActivity(this);
    	sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
    	
    	gsgmQuery();
	}
	
	/**
	 * 查询公司规模信息
	 */
	public void gsgmQuery(){
		
		/********   开启线程，请求结果  **********/
		new Thread(){
			public void run() {
				Map<String, Object> tM = null;
				
				JobRecruitmentImp jobRecruitment = new JobRecruitmentImp();
				// The map, which may be null, is posted to myHandler; a null or empty result
				// produces the query-failure toast.
				tM = jobRecruitment.jobRecruitment098("GSGM","公司规模","","","","","","","","");
					
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			};
		}.start();
	}
	
    /**
     * 绑定Handler
     */
    private Handler myHandler = new Handler(){
    	
    	@Override
		public void handleMessage(Message msg) {
    		
    		if(msg.obj != null){
    			
    			/*************     获取调取接口的结果   *************/
    			Map<String, Object> tM = (Map<String, Object>)msg.obj;
    			
    			if(tM != null && tM.size() > 0){
    				// F001 is the success flag, and on failure F002 holds the message to show.
    				if((Boolean)tM.get("F001")){
    					map_list = (List<Map<String, Object>>)tM.get("F003");
    					
    					adapter = new SimpleAdapter(ResumeCreateGzjyAddGsgmActivity.this,
    							map_list,R.layout.jr_pr_rc_gzjy_add_gsgm_listview_item,new String[] { "F005", "F002" },new int[] { R.id.tv_gsgm_name,R.id.tv_gsgm_code });
    					//关联视图资源与适配器对象  
    					mListView = (ListView)ResumeCreateGzjyAddGsgmActivity.this.findViewById(R.id.gsgm_listview);
    					mListView.setAdapter(adapter);
    					mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
    				}else{
    					Toast.makeText(ResumeCreateGzjyAddGsgmActivity.this,tM.get("F002").toString(),Toast.LENGTH_SHORT).show();
    				}
    			}else{
    				Toast.makeText(ResumeCreateGzjyAddGsgmActivity.this,"公司规模 信息 查询 异常！",Toast.LENGTH_SHORT).show();
    			}
    		}else{
    			Toast.makeText(ResumeCreateGzjyAddGsgmActivity.this,"公司规模 信息 查询 异常！",Toast.LENGTH_SHORT).show();
    		}
    	}
    };
	
    /**
     * 回退
     * @param view
     */
    public void back_onClick(View view){
    	
    	/*****************   回退    ************/
    	this.finish();
	}
    
    /**
     * 重写 back 按键事件
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false ;
		
		if (KeyEvent.KEYCODE_BACK == keyCode) { //返回
			// Finishing without setResult hands the caller the default cancelled code, so its
			// company-size view stays unchanged.
			this.finish();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
    
    /**
	 * ListView 的 item 事件监听
	 */
    private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener { 

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped row's name and code are read back from its text views, which hold that
			// row's F005 and F002 values.
			TextView tv_gsgm_name = (TextView)view.findViewById(R.id.tv_gsgm_name);
			TextView tv_gsgm_code = (TextView)view.findViewById(R.id.tv_gsgm_code);
			
			String gsgmName = tv_gsgm_name.getText().toString();
			String gsgmCode = tv_gsgm_code.getText().toString();
			
			Intent intent = new Intent();
			intent.putExtra("gsgmName", gsgmName);
			intent.putExtra("gsgmCode", gsgmCode);
			// Result code 1001 is the one ResumeCreateGzjyAddActivity checks together with request
			// 1000.
			ResumeCreateGzjyAddGsgmActivity.this.setResult(1001,intent);
			ResumeCreateGzjyAddGsgmActivity.this.finish();
		}  
    }
}
