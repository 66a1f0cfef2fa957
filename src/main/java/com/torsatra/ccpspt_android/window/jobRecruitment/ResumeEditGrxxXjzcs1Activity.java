/*
 * Shows the areas under the area chosen on ResumeEditGrxxXjzcsActivity and keeps the selection in
 * shared static fields. onCreate takes cityName, cityCode and cityAreaCode from the Intent, puts
 * the name in the header and calls acInfoQuery, which fetches the sub-list for cityCode on a
 * background thread and posts the result map to myHandler. On success the handler fills the
 * ListView from the map's F003 list and attaches the click listener. A click writes the row's
 * three texts and a marker flag into SystemConstent and finishes, returning no Intent result.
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
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeEditGrxxXjzcs1Activity extends Activity {
	//SharedPreferences对象
	private SharedPreferences sp = null;
	//进度条
	private ProgressDialog progressdialog;

	//城市名称、编码、区号
	private String cityName = "周口市";
	/**
	 * These defaults are overwritten in onCreate by the incoming extras before acInfoQuery reads
	 * cityCode, so they only matter until then.
	 */
	private String cityCode = "411600";
	private String cityAreaCode = "0394";
	
    //市级信息列表
	private List<Map<String, Object>> map_list = null;
	
	//ListView控件
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	//start----------------------------------简单列表设计----------------------------------------------------------
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			// These ids must be the same ones given to the SimpleAdapter in myHandler, otherwise
			// findViewById returns null here.
			TextView itemName_tv_city = (TextView) arg1
					.findViewById(R.id.cityname_tv_city1);

			TextView itemCode_tv_city = (TextView) arg1
					.findViewById(R.id.citycode_tv_city1);
			
			TextView itemAreaCode_tv_city = (TextView) arg1
					.findViewById(R.id.cityareacode_tv_city1);

			// The picked values go into TEMP_DATA_1 to TEMP_DATA_3 as name, code and area code;
			// being static, they outlive this activity.
			String itemName = itemName_tv_city.getText().toString();
			String itemCode = itemCode_tv_city.getText().toString();
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();
			
			//SystemConstent Start
			SystemConstent.TEMP_DATA_1 = itemName;
			SystemConstent.TEMP_DATA_2 = itemCode;
			SystemConstent.TEMP_DATA_3 = itemAreaCode;
			
			// TEMP_FLAG_1 is set to "XJZCS" so the shared fields carry a tag naming this picker as
			// their source.
			SystemConstent.TEMP_FLAG_1 = "XJZCS";
			//SystemConstent End

			ResumeEditGrxxXjzcs1Activity.this.finish();
		}
	}
	
	/**
	 * Bound to the main thread at field initialisation, so the list can be built from the
	 * background query's result; a null result or empty map gives the current-city error toast,
	 * and a false F001 shows the text under F002.
	 */
	private Handler myHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			//解析返回结果
			if(msg.obj != null){
				Map<String, Object> tM = (Map<String, Object>)msg.obj;
				
				if(tM != null && tM.size()>0){
					//查询成功
					if((Boolean)tM.get("F001")){
						
						//解析返回结果
						map_list = (List<Map<String, Object>>)tM.get("F003");
						
						//设置ListView
						adapter = new SimpleAdapter(ResumeEditGrxxXjzcs1Activity.this,map_list,
								R.layout.jr_pr_re_grxx_xjzcs1_listview_item,
								new String[] { "F003", "F004", "F006" },
								new int[] { R.id.cityname_tv_city1,
											R.id.citycode_tv_city1,
											R.id.cityareacode_tv_city1 });
						// F003, F004 and F006 of each row map fill the three row TextViews in the
						// order onItemClick reads them.
						mListView = (ListView)findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					}
					//查询失败
					else{
						Toast.makeText(ResumeEditGrxxXjzcs1Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}
				else{
					Toast.makeText(ResumeEditGrxxXjzcs1Activity.this,
							"现居住城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}
			else{
				Toast.makeText(ResumeEditGrxxXjzcs1Activity.this,
						"现居住城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	//end----------------------------------简单列表设计----------------------------------------------------------	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_re_grxx_xjzcs1);
		SystemApplication.getInstance().addActivity(this);
		//初始化sp对象
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		//获取传递信息
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");

		String provinceName = cityName;

		//初始化界面信息
		TextView tv = (TextView) findViewById(R.id.tv_provincename_city1);
		// The header shows the name picked on the previous screen.
		tv.setText(provinceName);
		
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
				// cityCode from the extras decides which sub-list is fetched.
				Map<String, Object> tM = areaCity.areaCity001(cityCode);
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
