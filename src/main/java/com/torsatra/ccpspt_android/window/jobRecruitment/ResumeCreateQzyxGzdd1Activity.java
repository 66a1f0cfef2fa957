/*
 * Lists the cities under the city the caller passes in. The list is loaded by areaCity001 on a
 * worker thread and posted to myHandler, which binds it to the ListView. Tapping a row copies its
 * name, code and area code into SystemConstent.TEMP_DATA_1 to 3, sets TEMP_FLAG_1 to "GZDD" and
 * finishes, so the previous screen's onResume picks up the choice. Back only finishes and leaves
 * those static fields unchanged.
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

/**
 * 创建/编辑简历 求职意向信息-城市选择1
 */
public class ResumeCreateQzyxGzdd1Activity extends Activity {
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	
	/**
	 * These defaults are replaced in onCreate by the caller's extras, and become null if an extra
	 * is absent.
	 */
	private String cityName = "周口市";		//城市名称
	private String cityCode = "411600";		//城市代码
	private String cityAreaCode = "0394";	//城市电话区号
	
	
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	//异步线程
	private Handler myHandler = new Handler(){
		// No progress dialog is shown here, so the list just appears once the query returns.
		public void handleMessage( Message msg ){
			if ( msg.obj != null ){
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if ( tM != null && tM.size() > 0 ){
					if ( (Boolean) tM.get("F001") ){
						
						// F003 is the city list; each row map supplies F003, F004 and F006 for the
						// name, code and area-code views.
						map_list = (List<Map<String, Object>>) tM.get("F003");
						
						//读取并显示城市信息
						adapter = new SimpleAdapter(ResumeCreateQzyxGzdd1Activity.this, map_list,  
								R.layout.jr_pr_rc_qzyx_gzdd1_listview_item,
								new String[] {"F003","F004","F006"},  
								new int[] {R.id.cityname_tv_city1,R.id.citycode_tv_city1,R.id.cityareacode_tv_city1});  
						//读取 listview
						mListView = (ListView)findViewById(R.id.city1_listview);  
						mListView.setAdapter(adapter);  
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());  
						
					}else{
						Toast.makeText(ResumeCreateQzyxGzdd1Activity.this, tM.get("F002").toString() , Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(ResumeCreateQzyxGzdd1Activity.this, "工作地点 信息 查询 异常！" , Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ResumeCreateQzyxGzdd1Activity.this, "工作地点 信息 查询 异常！" , Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_gzdd1);
		
		//加入Destory
		SystemApplication.getInstance().addActivity(ResumeCreateQzyxGzdd1Activity.this);
		
		//SharedPreferences
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Activity.MODE_PRIVATE);
		
		// 接收 上一个画面传递过来的参数
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");  			//城市名称
		cityCode = intent.getStringExtra("cityCode"); 			//城市代码
		cityAreaCode = intent.getStringExtra("cityAreaCode"); 	//城市电话区号
		
		//抬头信息
		String provinceName = cityName;
		// The header shows the passed city name.
		TextView tv = (TextView)findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName);
		
		//查询地点信息
		gzddQuery();
	}
	
	/**
	 * 查询工作地点
	 */
	public void gzddQuery(){
		//异步线程
		new Thread(){
			public void run(){
				AreaCity areaCity = new AreaCityImp();
				Map<String, Object> tM = null;
				//CITY
				tM = areaCity.areaCity001(cityCode);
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
	public void back_onClick( View view ){
		finish();
	}
	
	/**
	 * 重写返回键功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			// Leaving this way writes no static fields, so the previous screen's onResume makes no
			// change.
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	//listview选中事件
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener{

		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			// The values are read back from the tapped row's views rather than from map_list, so
			// the stored strings are exactly the shown text.
			TextView itemName_tv_city = (TextView)view.findViewById(R.id.cityname_tv_city1);
			TextView itemCode_tv_city = (TextView)view.findViewById(R.id.citycode_tv_city1);
			TextView itemAreaCode_tv_city = (TextView)view.findViewById(R.id.cityareacode_tv_city1);
			String itemName = itemName_tv_city.getText().toString();
			String itemCode = itemCode_tv_city.getText().toString();
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();
			
			//存储系统常量
			SystemConstent.TEMP_DATA_1 = itemName;
			SystemConstent.TEMP_DATA_2 = itemCode;
			SystemConstent.TEMP_DATA_3 = itemAreaCode;
			
			//设定Flag
			SystemConstent.TEMP_FLAG_1 = "GZDD";
			
			//画面消去
			ResumeCreateQzyxGzdd1Activity.this.finish();
		}
    }
}
