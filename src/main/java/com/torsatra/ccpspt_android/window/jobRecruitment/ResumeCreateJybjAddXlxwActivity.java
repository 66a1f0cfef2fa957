/*
 * Lists education levels fetched by jobRecruitment098 with "XL" and returns the tapped entry to
 * the screen that started it. onCreate starts the query on a background thread. myHandler, running
 * on the UI thread, binds each row's F005 and F002 values into two text views through a
 * SimpleAdapter. Tapping a row sets result code 2001 with the row's name and code, then finishes.
 * Back finishes without setting a result, so the caller gets RESULT_CANCELED.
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

public class ResumeCreateJybjAddXlxwActivity extends Activity
{
	private SharedPreferences sp = null;

	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	private ProgressDialog progressdialog;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_jybj_add_xlxw);
		SystemApplication.getInstance().addActivity(this);
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		xlxwQuery();
	}
	
	/**
	 * 学历/学位 查询
	 */
	public void xlxwQuery()
	{
		// The query result map, or null, is posted to myHandler so that the list is built on the
		// UI thread.
		new Thread()
		{
			public void run()
			{
				Map<String, Object> tM = null;
				
				JobRecruitmentImp jobRecruitment = null;
				jobRecruitment = new JobRecruitmentImp();
				tM = (Map<String, Object>) jobRecruitment.jobRecruitment098(
						"XL", "学历/学位", "", "", "", "", "", "", "", "");
				
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
		
	private Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.obj != null)
			{
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
	
				if (tM != null && tM.size() > 0)
				{
					// F001 is the success flag, F003 holds the list of row maps, and on failure
					// F002 holds the message shown to the user.
					if ((Boolean) tM.get("F001"))
					{
						map_list = (List<Map<String, Object>>) tM.get("F003");
						
						adapter = new SimpleAdapter(ResumeCreateJybjAddXlxwActivity.this, map_list,
								R.layout.jr_pr_rc_jybj_add_xlxw_listview_item,
								new String[] { "F005", "F002" },
								new int[] {R.id.tv_xlxw_name, R.id.tv_xlxw_code });
	
						// The adapter and click listener are attached only after a successful
						// load, so a failed load leaves an empty list with nothing to tap.
						mListView = (ListView) findViewById(R.id.xlxw_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					}
					else
					{
						Toast.makeText(ResumeCreateJybjAddXlxwActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(ResumeCreateJybjAddXlxwActivity.this,
							"学历/学位 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(ResumeCreateJybjAddXlxwActivity.this,
						"学历/学位 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
     * mListView数据项选中监听类
     */
    private class MyOnItemListSelectedListener 
    		implements AdapterView.OnItemClickListener 
    {
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    	{
    		// Name and code are read back from the tapped row's views rather than from map_list.
    		// They are therefore the F005 and F002 text that SimpleAdapter bound to that row.
    		TextView tv_xlxw_name = (TextView) view
					.findViewById(R.id.tv_xlxw_name);
    		TextView tv_xlxw_code = (TextView) view
					.findViewById(R.id.tv_xlxw_code);
			
			String xlxwName = tv_xlxw_name.getText().toString();
			String xlxwCode = tv_xlxw_code.getText().toString();
			
			Intent intent = new Intent();
			intent.putExtra("xlxwName", xlxwName);
			intent.putExtra("xlxwCode", xlxwCode);
			// 2001 is the result code that ResumeCreateJybjAddActivity checks before reading the
			// name extra.
			setResult(2001, intent);
			finish();
    	}
    }
    
    public void back_onClick(View view)
    {
    	finish();
    }
    
    /**
     * Consumes the back key and just finishes, the same as back_onClick. Because no result is set,
     * the caller receives RESULT_CANCELED.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean flag = false;
    	
    	if (KeyEvent.KEYCODE_BACK == keyCode)
    	{
    		finish();
    		
    		flag = true;
    	}

    	return flag? flag:super.onKeyDown(keyCode, event);
    }
}
