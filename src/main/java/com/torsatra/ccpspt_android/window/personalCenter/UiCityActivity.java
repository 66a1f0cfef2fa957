/*
 * First step of city selection, sharing the SharedPreferences file, result format and update call
 * with UiCity1Activity. onCreate starts acInfoQuery, which queries areaCity001 with a fixed key on
 * a worker thread and hands the result to myHandler, which shows each map in F003 as one list row.
 * Tapping a row opens UiCity1Activity with that row's name, code and area code as extras and
 * closes this screen. The eight remencity handlers skip that step: each reads a preset city from
 * its own three TextViews, saves it to the preferences and SystemConstent, and sends it through
 * updateCbcs, whose reply myHandler_gxcbx shows as a toast.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.UserInfo;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserInfoImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * 区域城市设置等等
 * 
 */
public class UiCityActivity extends Activity {
	
	/**
	 * Null until a preset city is tapped; only updateCbcs assigns it, and onDestroy checks it
	 * before dismissing.
	 */
	private ProgressDialog progressdialog;
	
	/**
	 * Written only by the preset-city handlers; list rows pass their values on by Intent instead.
	 */
	private SharedPreferences sp = null;

	/**
	 * Holds the F003 list of the latest successful query; it is only displayed, never edited here.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	// ===============线程信息==============
	private Handler myHandler = new Handler() {
		// Bound to the thread that constructs the activity, so it can update views. F001 must be a
		// Boolean; an absent key fails on unboxing. The row layout maps F003, F004 and F006 to the
		// name, code and area-code views that the row listener reads back.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			
			if(msg.obj != null){
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result != null && result.size() > 0){
					if((Boolean) result.get("F001")){
						
						// This cast checks only that F003 is a List; element maps are not checked.
						map_list = (List<Map<String, Object>>) result.get("F003");
						adapter = new SimpleAdapter(UiCityActivity.this, map_list,
								R.layout.pc_c_listview_item, new String[] {
										"F003", "F004", "F006" }, new int[] {
										R.id.cityname_tv_city, R.id.citycode_tv_city,
										R.id.cityareacode_tv_city });
						mListView = (ListView) findViewById(R.id.city_listview);
						mListView.setAdapter(adapter);
						// Rows become tappable only after a successful load.
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
						
					}else{
						// On failure F002 must be non-null, or toString throws.
						Toast.makeText(UiCityActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					// An empty map and a null result get the same message.
					Toast.makeText(UiCityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UiCityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private Handler myHandler_gxcbx = new Handler() {
		public void handleMessage(Message msg) {
			
			// Cancelled first so every reply, null included, closes the spinner; a dialog always
			// exists here because updateCbcs shows it before starting the thread.
			progressdialog.cancel();
			
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result != null && result.size() > 0){
					if((Boolean) result.get("F001")){
						
						// The stored city was changed before the request; a failure reply only
						// shows a message and changes nothing back.
						Toast.makeText(UiCityActivity.this, "参保城市变更成功！", Toast.LENGTH_SHORT).show();
						
					}else{
						Toast.makeText(UiCityActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UiCityActivity.this, "参保城市变更异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UiCityActivity.this, "参保城市变更异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_c);
		
		SystemApplication.getInstance().addActivity(this);
		
		// 实例化SharedPreferences对象
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);	
		
		// Runs after setContentView because myHandler looks up city_listview in this layout.
		acInfoQuery();
	}
	/**
	 * 热门城市  “1_1”
	 * @param v
	 */
	public void remencity_1_1_onClick_city(View v){
		// Takes a View to fit the click-handler signature; the argument is unused, and the city
		// always comes from the three TextViews with the 1_1 ids.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_1_1_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_1_1_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_1_1_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		// commit writes synchronously before updateCbcs starts, so the choice persists even if the
		// server update fails.
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		// Order is preferences, then SystemConstent, then request, so any code reading
		// SystemConstent sees the new city before the reply arrives.
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “1_2”
	 * @param v
	 */
	public void remencity_1_2_onClick_city(View v){
		// Same steps as the 1_1 handler; only the three view ids differ.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_1_2_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_1_2_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_1_2_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		// Each tap sends its own request and shows its own spinner, even for a city already
		// chosen.
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “1_3”
	 * @param v
	 */
	public void remencity_1_3_onClick_city(View v){
		// Same steps with the 1_3 ids.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_1_3_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_1_3_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_1_3_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		// Code and name go to the server; the area code is stored only locally.
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “1_4”
	 * @param v
	 */
	public void remencity_1_4_onClick_city(View v){
		// Same steps with the 1_4 ids.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_1_4_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_1_4_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_1_4_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		// USER_NUMBER is read from SystemConstent at tap time, not when the screen opens.
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “2_1”
	 * @param v
	 */
	public void remencity_2_1_onClick_city(View v){
		// Same steps with the 2_1 ids.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_2_1_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_2_1_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_2_1_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “2_2”
	 * @param v
	 */
	public void remencity_2_2_onClick_city(View v){
		// Same steps with the 2_2 ids.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_2_2_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_2_2_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_2_2_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “2_3”
	 * @param v
	 */
	public void remencity_2_3_onClick_city(View v){
		// Same steps with the 2_3 ids.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_2_3_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_2_3_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_2_3_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	/**
	 * 热门城市  “2_4”
	 * @param v
	 */
	public void remencity_2_4_onClick_city(View v){
		// Last of eight copies of one pattern; a change to how a preset city is saved or sent has
		// to be made in all eight.
		Intent intent = new Intent();
		intent.setClass(this, Register1Activity.class);
		// 获取点击的具体数据
		TextView nametv = (TextView) findViewById(R.id.remencity_2_4_tv_city);
		String nametvData = nametv.getText().toString();
		TextView codetv = (TextView) findViewById(R.id.remencitycode_2_4_tv_city);
		String codetvData = codetv.getText().toString();
		
		TextView areacodetv = (TextView) findViewById(R.id.remencityareacode_2_4_tv_city);
		String areacodetvData = areacodetv.getText().toString();
		
		Editor editor = sp.edit();
		editor.putString("CITYNAME", nametvData);
		editor.putString("CITYCODE", codetvData);
		editor.putString("CITYAREACODE", areacodetvData);
		editor.commit();
		
		//存储于常量类
		SystemConstent.CITY_NAME = nametvData;
		SystemConstent.CITY_CODE = codetvData;
		SystemConstent.CITY_AREA_NUMBER = areacodetvData;
		updateCbcs(SystemConstent.USER_NUMBER,codetvData, nametvData);
	}
	
	public void acInfoQuery(){
		new Thread() {
			public void run() {
				// The query key is a fixed literal, so this screen always requests the same list;
				// UiCity1Activity instead queries with the code of the row chosen here.
				Map<String, Object> result = new AreaCityImp().areaCity001("0086");
				
				Message msg = new Message();
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	public void updateCbcs(final String userNumber, final String code, final String name) {
		
		// Shown before the thread starts so the reply handler always has a dialog to cancel.
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 进度条风格，风格为圆形，旋转的
		progressdialog.setMessage("信息处理中，请稍后...");
		progressdialog.show();
		
		new Thread() {
			public void run() {
				
				UserInfo userInfo = new UserInfoImp();
				// The reply map, even null, goes to myHandler_gxcbx, whose checks cover that case.
				Map<String, Object> result = userInfo.userInfo02(userNumber,code, name);
				
				Message msg = new Message();
				msg.obj = result;
				myHandler_gxcbx.sendMessage(msg);
			}
		}.start();
		
	}
	
	public void back_onClick(View v) {
		// 关闭本窗口
		this.finish();
	}

	/**
	 * Back closes the screen and returns true; other keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// 设置back键功能
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	protected void onDestroy() {
		// Dismisses a still-visible spinner before the window goes away.
		if ((progressdialog != null) && progressdialog.isShowing())
			progressdialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * 点击list 列表 回调
	 */
	private class MyOnItemListSelectedListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int selectedId,
				long arg3) {
			// UiCity1Activity reads the extras under exactly the names cityName, cityCode and
			// cityAreaCode, so those names must stay in step.
			Intent intent = new Intent();
			intent.setClass(UiCityActivity.this, UiCity1Activity.class);
			// 获取点击的具体数据
			TextView nametv = (TextView) arg1.findViewById(R.id.cityname_tv_city);
			String cityName = nametv.getText().toString();
			
			TextView codetv = (TextView) arg1.findViewById(R.id.citycode_tv_city);
			String cityCode = codetv.getText().toString();
			
			TextView areacodetv = (TextView) arg1.findViewById(R.id.cityareacode_tv_city);
			String cityAreaCode = areacodetv.getText().toString();
			
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			
			startActivity(intent);
			
			// Nothing is saved at this step; the choice is recorded only on the next screen, and
			// finish means leaving that screen does not return here.
			finish();

		}

	}
}
