/*
 * Shows the sub-areas of the city named in the starting intent and lets the user pick one as the
 * household-registration place. onCreate reads the city, shows its name in the header and queries
 * areaCity001 by city code on a background thread. myHandler binds the returned rows to the list
 * and attaches the click listener. A tap copies the row's name, code and area code into static
 * SystemConstent fields with flag "HKSZD" and finishes, and the editing activity's onResume reads
 * them.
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

import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * @description:户口所在地 市区
 */
public class ResumeEditGrxxHkszd1Activity extends Activity {
	private SharedPreferences sp = null; //本地存储
	private ProgressDialog progressdialog; //加载进度条
	
	/**
	 * onCreate overwrites these three with the intent extras; getStringExtra yields null for an
	 * extra the caller did not supply.
	 */
	private String cityName = "周口市"; //默认市名称   城市名称
	private String cityCode = "411600"; //默认市编号  城市编号
	private String cityAreaCode = "0394"; //默认市地区编号  城市地区编号
	
	/**
	 * Each row map supplies keys F003, F004 and F006 to the adapter.
	 */
	private List<Map<String, Object>> map_list = null; //数据缓存
	
	private ListView mListView = null; //城市列表
	private SimpleAdapter adapter = null; //城市列表数据适配器
	
	/** 户口所在地 市区查询  数据监听 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) { //获得数据成功
						// F003 of the reply holds the row list; the adapter binds F003 to the name
						// view, F004 to the code view and F006 to the area-code view.
						map_list = (List<Map<String, Object>>) tM.get("F003");
						
						// 创建SimpleAdapter适配器
						adapter = new SimpleAdapter(ResumeEditGrxxHkszd1Activity.this, map_list,
								R.layout.jr_pr_re_grxx_hkszd1_listview_item,
								new String[] {"F003", "F004", "F006"},
								new int[] { R.id.cityname_tv_city1, R.id.citycode_tv_city1, R.id.cityareacode_tv_city1 });
						
						// The list gets its adapter and click listener only after data arrives, so
						// the list is empty and inert until then.
						mListView = (ListView) findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeEditGrxxHkszd1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeEditGrxxHkszd1Activity.this, "户口所在地 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeEditGrxxHkszd1Activity.this, "户口所在地 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_re_grxx_hkszd1); // 设置视图页面
		SystemApplication.getInstance().addActivity(this); //将当前Activity 加入Activity集合
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE); //sharedPreferences, 本地存储
		
		/** 获取 默认城市数据 */
		Intent intent = getIntent(); //获取目标Intent对象
		
		cityName = intent.getStringExtra("cityName"); //获取 上一个活动传递过来的 城市名称 数据
		cityCode = intent.getStringExtra("cityCode"); //获取 上一个活动传递过来的 城市编号 数据
		cityAreaCode = intent.getStringExtra("cityAreaCode"); //获取 上一个活动传递过来的 城市区号 数据
		
		// The header shows the city name passed by the caller.
		String provinceName = cityName;
		TextView tv = (TextView) findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName); // 赋值给 TextView
		
		acInfoQuery(); // 查询数据
	}
	
	public void acInfoQuery() {
		new Thread() {
			public void run() {
				AreaCity areaCity = new AreaCityImp();
				// The query is keyed by the city code from the intent.
				Map<String, Object> tM = areaCity.areaCity001(cityCode);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg); // 获取数据并更新界面
			};
		}.start();
	}
	
	/**  户口所在地 进行市区 搜索_ ListView 子项点击事件监听 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Values are read back from the row's bound TextViews, not from map_list by position,
			// so they match what the adapter displayed.
			TextView itemName_tv_city = (TextView)view.findViewById(R.id.cityname_tv_city1); //城市名称
			TextView itemCode_tv_city = (TextView)view.findViewById(R.id.citycode_tv_city1); //城市编号
			TextView itemAreaCode_tv_city = (TextView)view.findViewById(R.id.cityareacode_tv_city1); //城市区号
			
			String itemName = itemName_tv_city.getText().toString();
			String itemCode = itemCode_tv_city.getText().toString();
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();
			
			// These static fields outlive this activity, and the editor's onResume consumes them
			// and then clears TEMP_FLAG_1.
			SystemConstent.TEMP_DATA_1 = itemName;
			SystemConstent.TEMP_DATA_2 = itemCode;
			SystemConstent.TEMP_DATA_3 = itemAreaCode;
			// "HKSZD" makes the editor put the name into the household-registration field, not the
			// residence-city field.
			SystemConstent.TEMP_FLAG_1 = "HKSZD";
			ResumeEditGrxxHkszd1Activity.this.finish(); //关闭当前Activity
		};
	}
    
    /** 返回 页面 */
    public void back_onClick(View view) {
		this.finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	
        // Leaving by back writes no SystemConstent fields, so the editor keeps its current
        // household-registration value.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
    		this.finish();
    		result = true;
    	} else {
    		result = super.onKeyDown(keyCode, event) ;
    	}
     
    	return result ;
    }
	
}
