/*
 * Second step of city selection: it lists the sub-areas of the city handed over by the launching
 * Intent and, when one is tapped, records it as the user's insured city. onCreate reads that city
 * from the extras, shows its name and starts acInfoQuery, whose worker thread posts the service
 * result to myHandler, which fills the ListView from the result's F003 list. A row tap saves the
 * row's three values to SharedPreferences and SystemConstent, then updateCbcs shows a spinner and
 * sends the change on another thread, whose reply myHandler_gxcbx reports in a toast. Both
 * handlers expect a map with a Boolean F001 flag and an F002 message when it is false.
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

import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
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
public class UiCity1Activity extends Activity {
	
	/**
	 * Created anew by each updateCbcs call and cancelled by myHandler_gxcbx when the reply
	 * arrives; null until the first row tap, which is why onDestroy checks it.
	 */
	private ProgressDialog progressdialog;
	
	private SharedPreferences sp = null;
	
	/**
	 * Initial values only: onCreate overwrites all three from the launching Intent's extras,
	 * getting null for any extra the caller did not set. cityCode is the key later passed to
	 * areaCity001.
	 */
	private String cityName = "周口市";
	private String cityCode = "411600";
	private String cityAreaCode = "0394";

	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;
	
	// ===============线程信息==============
	private Handler myHandler = new Handler() {
		// The Handler is built with no Looper while the activity is constructed, so this runs on
		// that thread and may touch views. F001 must be present as a Boolean, since an absent key
		// fails on unboxing.
		public void handleMessage(Message msg) {
			
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result != null && result.size() > 0){
					if((Boolean) result.get("F001")){
						
						// The cast checks only that F003 is a List; the adapter shows each map's
						// F003, F004 and F006 values in the name, code and area-code views of one
						// row.
						map_list = (List<Map<String, Object>>) result.get("F003");
						adapter = new SimpleAdapter(UiCity1Activity.this, map_list,
								R.layout.pc_c1_listview_item, new String[] {
										"F003", "F004", "F006"}, new int[] {
										R.id.cityname_tv_city1, R.id.citycode_tv_city1,
										R.id.cityareacode_tv_city1 });
						mListView = (ListView) findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						// The listener is attached only after a successful load, so no row can be
						// tapped before data is shown.
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
						
					}else{
						// On a false flag the service's F002 text is shown as-is, so it must be
						// non-null here.
						Toast.makeText(UiCity1Activity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UiCity1Activity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UiCity1Activity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private Handler myHandler_gxcbx = new Handler() {
		public void handleMessage(Message msg) {
			
			// Cancelled before any check so the spinner closes on every reply, including a null or
			// empty one.
			progressdialog.cancel();
			
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if(result != null && result.size() > 0){
					if((Boolean) result.get("F001")){
						
						// Only reports; the preferences and SystemConstent were already changed by
						// the row listener before the request was sent.
						Toast.makeText(UiCity1Activity.this, "参保城市变更成功！", Toast.LENGTH_SHORT).show();
						
					}else{
						Toast.makeText(UiCity1Activity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UiCity1Activity.this, "参保城市变更异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UiCity1Activity.this, "参保城市变更异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_c1);
		
		SystemApplication.getInstance().addActivity(this);
		
		// 实例化SharedPreferences对象
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);	
		
		Intent intent = this.getIntent();
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");
		
		String provinceName = cityName;
		
		TextView titleView = (TextView)findViewById(R.id.tv_provincename_city1);
		titleView.setText(provinceName);
		
		// Called after setContentView because myHandler looks up city1_listview in this layout.
		acInfoQuery();
	}
	
	public void acInfoQuery(){
		new Thread() {
			public void run() {
				AreaCity areaCity = new AreaCityImp();
				Map<String, Object> result = areaCity.areaCity001(cityCode);
				
				Message msg = new Message();
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
	public void updateCbcs(final String userNumber, final String code, final String name) {
		
		// Shown before the thread starts, so myHandler_gxcbx always finds a dialog to cancel.
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 进度条风格，风格为圆形，旋转的
		progressdialog.setMessage("信息处理中，请稍后...");
		progressdialog.show();
		
		new Thread() {
			public void run() {
				
				UserInfo userInfo = new UserInfoImp();
				Map<String, Object> result = userInfo.userInfo02(userNumber, code, name);
				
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
	 * Back closes the screen and returns true so the key counts as handled; other keys get default
	 * handling.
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
			Intent intent = new Intent();
			intent.setClass(UiCity1Activity.this, Register1Activity.class);
			// 获取点击的具体数据
			TextView nametv = (TextView) arg1.findViewById(R.id.cityname_tv_city1);
			String cityName = nametv.getText().toString();
			
			TextView codetv = (TextView) arg1.findViewById(R.id.citycode_tv_city1);
			String cityCode = codetv.getText().toString();
			
			TextView areacodetv = (TextView) arg1.findViewById(R.id.cityareacode_tv_city1);
			String cityAreaCode = areacodetv.getText().toString();
			
			Editor editor = sp.edit();
			editor.putString("CITYNAME", cityName);
			editor.putString("CITYCODE", cityCode);
			editor.putString("CITYAREACODE", cityAreaCode);
			
			// commit writes synchronously before the SystemConstent copies and the request, so the
			// choice stays stored whatever the server replies.
			editor.commit();
			
			//存储于常量类
			SystemConstent.CITY_NAME = cityName;
			SystemConstent.CITY_CODE = cityCode;
			SystemConstent.CITY_AREA_NUMBER = cityAreaCode;
			
			// The user number comes from SystemConstent; only the row's code and name are sent,
			// the area code is kept locally.
			updateCbcs(SystemConstent.USER_NUMBER,cityCode, cityName);
		}

	}
}
