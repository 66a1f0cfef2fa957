/*
 * Lets the user pick a city and hands it back to the job recruitment screen, either from eight
 * fixed entries in the layout or from a list loaded in the background. onCreate opens the
 * preferences file and calls acInfoQuery, which runs areaCity001 on a worker thread and posts its
 * result map to myHandler; the handler then binds the rows to the ListView on the main thread.
 * Each fixed-entry handler saves the picked name and codes to the preferences and to
 * SystemConstent, then returns them to the caller with result code 1001. A list click updates only
 * SystemConstent and starts JobRecruitmentActivity itself.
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

import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class CityActivity extends Activity
{
	/**
	 * Opened in onCreate; the fixed-entry handlers call sp.edit(), so they rely on onCreate having
	 * run first.
	 */
	private SharedPreferences sp = null;
	/**
	 * Rows taken from the F003 entry of the query result; stays null until a successful result
	 * reaches myHandler.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	private ProgressDialog progressdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_c);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// Returns at once; the list stays empty until myHandler receives the result.
		acInfoQuery();
	}

	/**
	 * Takes a View so it matches the signature Android needs for a layout onClick handler; reads
	 * the three _1_1_ TextViews for name, code and area code.
	 */
	public void remencity_1_1_onClick_city(View view){
		// The intent is only passed to setResult, so its target class is not launched; the caller
		// reads the extras from its result.
		Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		TextView remencity_1_1_tv_city = (TextView)findViewById(R.id.remencity_1_1_tv_city);
		String remencityName = remencity_1_1_tv_city.getText().toString();
		TextView remencitycode_1_1_tv_city = (TextView)findViewById(R.id.remencitycode_1_1_tv_city);
		String remencityCode = remencitycode_1_1_tv_city.getText().toString();
		TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_1_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
		// Writes the city values under PROVINCE* keys; commit() writes synchronously, before the
		// activity finishes.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("PROVINCENAME", remencityName);
		editor.putString("PROVINCECODE", remencityCode);
		editor.putString("PROVINCEAREACODE", cityAreaCode);
		editor.commit();		
		// Static fields, so other screens can read the current choice without opening the
		// preferences.
		SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
		SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
		SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		// The caller sees result code 1001 with the extras cityName, cityCode and cityAreaCode.
		setResult(1001, intent);
		finish();
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _1_2_ views.
	 */
	public void remencity_1_2_onClick_city(View view){
		    Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		    TextView remencity_1_2_tv_city = (TextView)findViewById(R.id.remencity_1_2_tv_city);
			String remencityName = remencity_1_2_tv_city.getText().toString();
			TextView remencitycode_1_2_tv_city = (TextView)findViewById(R.id.remencitycode_1_2_tv_city);
			String remencityCode = remencitycode_1_2_tv_city.getText().toString();
			// The local keeps the _1_1_ name but is bound to the _1_2_ area-code view.
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_2_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _1_3_ views.
	 */
	public void remencity_1_3_onClick_city(View view){
		   Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		   TextView remencity_1_3_tv_city = (TextView)findViewById(R.id.remencity_1_3_tv_city);
			String remencityName = remencity_1_3_tv_city.getText().toString();
			TextView remencitycode_1_3_tv_city = (TextView)findViewById(R.id.remencitycode_1_3_tv_city);
			String remencityCode = remencitycode_1_3_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_3_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _1_4_ views.
	 */
	public void remencity_1_4_onClick_city(View view){
		   Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		   TextView remencity_1_4_tv_city = (TextView)findViewById(R.id.remencity_1_4_tv_city);
			String remencityName = remencity_1_4_tv_city.getText().toString();
			TextView remencitycode_1_4_tv_city = (TextView)findViewById(R.id.remencitycode_1_4_tv_city);
			String remencityCode = remencitycode_1_4_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_4_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_1_ views.
	 */
	public void remencity_2_1_onClick_city(View view){
		   Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		   TextView remencity_2_1_tv_city = (TextView)findViewById(R.id.remencity_2_1_tv_city);
			String remencityName = remencity_2_1_tv_city.getText().toString();
			TextView remencitycode_2_1_tv_city = (TextView)findViewById(R.id.remencitycode_2_1_tv_city);
			String remencityCode = remencitycode_2_1_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_1_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_2_ views.
	 */
	public void remencity_2_2_onClick_city(View view){
		   Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		   TextView remencity_2_2_tv_city = (TextView)findViewById(R.id.remencity_2_2_tv_city);
			String remencityName = remencity_2_2_tv_city.getText().toString();
			TextView remencitycode_2_2_tv_city = (TextView)findViewById(R.id.remencitycode_2_2_tv_city);
			String remencityCode = remencitycode_2_2_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_2_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_3_ views.
	 */
	public void remencity_2_3_onClick_city(View view){
		   Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		   TextView remencity_2_3_tv_city = (TextView)findViewById(R.id.remencity_2_3_tv_city);
			String remencityName = remencity_2_3_tv_city.getText().toString();
			TextView remencitycode_2_3_tv_city = (TextView)findViewById(R.id.remencitycode_2_3_tv_city);
			String remencityCode = remencitycode_2_3_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_3_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}
	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_4_ views.
	 */
	public void remencity_2_4_onClick_city(View view){
		   Intent intent = new Intent().setClass(this, JobRecruitmentActivity.class);
		   TextView remencity_2_4_tv_city = (TextView)findViewById(R.id.remencity_2_4_tv_city);
			String remencityName = remencity_2_4_tv_city.getText().toString();
			TextView remencitycode_2_4_tv_city = (TextView)findViewById(R.id.remencitycode_2_4_tv_city);
			String remencityCode = remencitycode_2_4_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_4_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("PROVINCENAME", remencityName);
			editor.putString("PROVINCECODE", remencityCode);
			editor.putString("PROVINCEAREACODE", cityAreaCode);
			editor.commit();		
			SystemConstent.CURRENT_PROVINCE_NAME = remencityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = remencityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			intent.putExtra("cityName", remencityName);
			intent.putExtra("cityCode", remencityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			setResult(1001, intent);
			finish();		
	}


	/**
	 * Created by a field initializer while the activity is built on the main thread, so the
	 * no-argument Handler binds to the main looper and handleMessage may touch views.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null map from areaCity001 and an empty map both end in the same error toast.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 is cast to Boolean and unboxed as the success flag; F002 holds the
					// message shown on failure.
					if ((Boolean) tM.get("F001")) {// 操作成功
						// On success F003 holds the row maps; for example, two maps give two list
						// rows.
						map_list = (List<Map<String, Object>>)tM.get("F003");
						// The key and id arrays pair by position: row key F003 fills
						// cityname_tv_city, F004 fills citycode_tv_city, and F006 fills
						// cityareacode_tv_city.
						adapter = new SimpleAdapter(CityActivity.this,  map_list, R.layout.sa_c_listview_item,  
								new String[] { "F003", "F004","F006"}, new int[] { R.id.cityname_tv_city, R.id.citycode_tv_city, R.id.cityareacode_tv_city });  
						mListView = (ListView)findViewById(R.id.city_listview); 
						mListView.setAdapter(adapter);
						// The click listener later reads back the TextViews that this adapter
						// fills.
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					}else{
						Toast.makeText(CityActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};	
	/**
	 * Runs the query off the main thread; the result reaches the UI only through myHandler.
	 */
	public void acInfoQuery(){
		new Thread(){
			public void run(){
				AreaCityImp areaCity = new AreaCityImp();
				// The query always passes the fixed code "0086".
				Map<String, Object>tM = areaCity.areaCity001("0086");
				// The result map rides in msg.obj; what stays 0 and is not checked.
				Message msg = new Message();   
				msg.obj = tM;      
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * Handles taps on rows of the loaded list.
	 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			Intent intent = new Intent().setClass(CityActivity.this, JobRecruitmentActivity.class);
			// Reads from the tapped row view arg1, so the values are the ones SimpleAdapter bound
			// for that position.
			TextView cityname_tv_city = (TextView)arg1.findViewById(R.id.cityname_tv_city);
			String cityName  = cityname_tv_city.getText().toString();
			TextView citycode_tv_city = (TextView)arg1.findViewById(R.id.citycode_tv_city);
			String cityCode  = citycode_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)arg1.findViewById(R.id.cityareacode_tv_city);
			String cityAreaCode  = remencityareacode_1_1_tv_city.getText().toString();
			intent.putExtra("cityName", cityName);  
			intent.putExtra("cityCode", cityCode);  
			intent.putExtra("cityAreaCode", cityAreaCode);  
			// Unlike the fixed-entry handlers, this path does not write the SharedPreferences.
			SystemConstent.CURRENT_PROVINCE_NAME = cityName;		
			SystemConstent.CURRENT_PROVINCE_CODE = cityCode;		
			SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = cityAreaCode;		
			// Starts JobRecruitmentActivity as a new screen instead of calling setResult, then
			// closes this one.
			CityActivity.this.startActivity(intent);
			finish();
		}
	}
	/**
	 * Finishes without calling setResult, so the caller gets RESULT_CANCELED.
	 */
	public void back_onClick(View view) {
		finish();
	}
	/**
	 * 后退键关闭当前窗体
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key closes the screen like back_onClick; every other key falls through to the
		// default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
