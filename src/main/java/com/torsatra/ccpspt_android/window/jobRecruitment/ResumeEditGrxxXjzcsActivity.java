/*
 * Shows a first-level list of areas for choosing the current city and passes the chosen row to
 * ResumeEditGrxxXjzcs1Activity. onCreate calls acInfoQuery, whose background thread fetches the
 * list with areaCity001 and posts the result map to myHandler, which runs on the main thread. On
 * success the handler fills the ListView from the map's F003 list and only then attaches the click
 * listener; otherwise it shows a toast. A click sends the row's name, code and area code as extras
 * and finishes this screen.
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

import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeEditGrxxXjzcsActivity extends Activity {
	//SharedPreferences对象
	private SharedPreferences sp = null;
	//进度条
	private ProgressDialog progressdialog;

    //省级信息列表
	private List<Map<String, Object>> map_list = null;
	
	//ListView控件
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	//start------------------------------简单列表设计----------------------------------------------------------------
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			
			Intent intent = new Intent();
			// The target reads cityName for its header and cityCode as its query argument, so both
			// extras are needed.
			intent.setClass(ResumeEditGrxxXjzcsActivity.this,ResumeEditGrxxXjzcs1Activity.class);

			// Values come from the clicked row's TextViews rather than map_list, so they are what
			// the adapter bound to that row.
			TextView cityname_tv_city = (TextView) arg1
					.findViewById(R.id.cityname_tv_city);

			TextView citycode_tv_city = (TextView) arg1
					.findViewById(R.id.citycode_tv_city);
			
			TextView cityareacode_tv_city = (TextView) arg1
					.findViewById(R.id.cityareacode_tv_city);

			String cityName = cityname_tv_city.getText().toString();
			String cityCode = citycode_tv_city.getText().toString();
			String cityAreaCode = cityareacode_tv_city.getText().toString();
			
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);

			ResumeEditGrxxXjzcsActivity.this.startActivity(intent);
			// Finishing drops this list from the back stack; ResumeEditGrxxXjzcs1Activity finishes
			// itself after a pick, so the flow does not come back here.
			ResumeEditGrxxXjzcsActivity.this.finish();
		}
	}
	
	/**
	 * Created on the main thread during field initialisation, so handleMessage may update views;
	 * the query thread reaches the UI only through it.
	 */
	private Handler myHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			//解析返回结果
			if(msg.obj != null){
				Map<String, Object> tM = (Map<String, Object>)msg.obj;
				
				// A null result and an empty map give the same error toast; otherwise the Boolean
				// under F001 picks between building the list and toasting the F002 text.
				if(tM != null && tM.size()>0){
					//查询成功
					if((Boolean)tM.get("F001")){
						
						//解析返回结果
						map_list = (List<Map<String, Object>>)tM.get("F003");
						
						//设置ListView
						adapter = new SimpleAdapter(ResumeEditGrxxXjzcsActivity.this,map_list,
								R.layout.jr_pr_re_grxx_xjzcs_listview_item,
								new String[] { "F003", "F004", "F006" },
								new int[] { R.id.cityname_tv_city,
											R.id.citycode_tv_city,
											R.id.cityareacode_tv_city });
						// Row keys F003, F004 and F006 fill the name, code and area-code TextViews
						// in the order onItemClick reads them; before a successful reply the list
						// has no adapter or listener.
						mListView = (ListView)findViewById(R.id.city_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					}
					//查询失败
					else{
						Toast.makeText(ResumeEditGrxxXjzcsActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}
				else{
					Toast.makeText(ResumeEditGrxxXjzcsActivity.this,
							"现居住城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}
			else{
				Toast.makeText(ResumeEditGrxxXjzcsActivity.this,
						"现居住城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	//end--------------------------------简单列表设计---------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_re_grxx_xjzcs);
		SystemApplication.getInstance().addActivity(this);
		//初始化sp对象
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		//获取页面数据
		acInfoQuery();
		
	}

	//获取页面数据
	public void acInfoQuery() {
		new Thread() {
			@Override
			public void run() {

				//查询地区信息
				AreaCity areaCity = new AreaCityImp();
				// The same fixed code is passed on every load, so the top-level list is always the
				// same.
				Map<String, Object> tM = areaCity.areaCity001("0086");
				//Handler消息通知，通知主体执行显示结果
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 返回
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}

	/**
     * 使用物理键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
            if (keyCode == KeyEvent.KEYCODE_BACK) {   
            	finish();
                return true;
            } 
            return super.onKeyDown(keyCode, event);
    }
}
