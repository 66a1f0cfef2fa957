/*
 * Lists the cities under the region named in the incoming intent and stores the one the user taps.
 * onCreate sets the title and calls acInfoQuery, which fetches the list on a background thread
 * with areaCity001 and posts the result map to myHandler. On success, myHandler binds the F003
 * list to the ListView through a SimpleAdapter and only then attaches the click listener. A tap
 * saves the row's name, code and area code to shared preferences and to the SystemConstent
 * current-city fields, then opens MainActivity and closes this screen.
 */
package com.torsatra.ccpspt_android_zk;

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

import java.util.List;
import java.util.Map;

/**
 * City1Activity活动类，主要功能：显示区域城市列表供用户选择，对应的Layout：activity_city1
 * 
 */

public class City1Activity extends Activity
{
	private ProgressDialog progressdialog;

	private SharedPreferences sp = null;

	// 市名称
	private String cityName = "周口市";
	// 市的代码
	private String cityCode = "411600";
	// 市区号
	private String cityAreaCode = "0394";

	private List<Map<String, Object>> map_list = null;

	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city1);
		SystemApplication.getInstance().addActivity(this); // 添加指定Activity

		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);

		// 前一页面的Intent对象
		Intent intent = getIntent();
		// The extras replace the field defaults; an absent extra sets the field to null.
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");

		String provinceName = cityName;
		TextView tv = (TextView) findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName);

		// The query starts as soon as the layout is set, and it uses the cityCode just read from
		// the intent.
		acInfoQuery();
	}

	/**
	 * 服务区域查询接口
	 */
	public void acInfoQuery()
	{
		// 网络请求
		new Thread()
		{
			@Override
			public void run()
			{
				AreaCity areaCity = new AreaCityImp();
				// 服务区域查询接口
				Map<String, Object> tM = areaCity.areaCity001(cityCode);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 消息机制
	 */
	private Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.obj != null)
			{
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				// A null result and an empty map both end in the same error toast.
				if (tM != null && tM.size() > 0)
				{
					// 判断服务区域查询是否成功
					if ((Boolean) tM.get("F001"))
					{
						// F003 holds one map per city; each map's F003, F004 and F006 keys feed
						// the row's name, code and area-code views.
						map_list = (List<Map<String, Object>>) tM.get("F003");

						// Keys and view ids pair by position: a row map with F004 "411602" shows
						// "411602" in citycode_tv_city1.
						adapter = new SimpleAdapter(City1Activity.this, map_list, R.layout.city1_listview_item, new String[] { "F003", "F004", "F006" }, new int[] { R.id.cityname_tv_city1, R.id.citycode_tv_city1, R.id.cityareacode_tv_city1 });
						mListView = (ListView) findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						// The listener is attached only after data arrives, so there is nothing to
						// tap before the list loads.
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());

					} else
					{
						// On a reported failure, F002 carries the message that is shown.
						Toast.makeText(City1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(City1Activity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else
			{
				Toast.makeText(City1Activity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 城市列表项点击响应函数
	 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			// No extras are attached; the chosen city reaches MainActivity only through
			// preferences and SystemConstent.
			Intent intent = new Intent().setClass(City1Activity.this, MainActivity.class);

			// The values are read from the tapped row's text views, so they are the displayed
			// strings rather than the raw map entries.
			TextView itemName_tv_city = (TextView) arg1.findViewById(R.id.cityname_tv_city1);
			String itemName = itemName_tv_city.getText().toString();
			TextView itemCode_tv_city = (TextView) arg1.findViewById(R.id.citycode_tv_city1);
			String itemCode = itemCode_tv_city.getText().toString();
			TextView itemAreaCode_tv_city = (TextView) arg1.findViewById(R.id.cityareacode_tv_city1);
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();

			// 记录用户选择区域城市
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("CITYNAME", itemName);
			editor.putString("CITYCODE", itemCode);
			editor.putString("CITYAREACODE", itemAreaCode);
			// commit writes synchronously, so the choice is saved before MainActivity starts.
			editor.commit();

			// 记录用户选择区域城市
			SystemConstent.CURRENT_CITY_NAME = itemName;
			SystemConstent.CURRENT_CITY_CODE = itemCode;
			SystemConstent.CURRENT_CITY_AREA_NUMBER = itemAreaCode;

			startActivity(intent);
			// Finishing removes the list from the back stack, so Back from MainActivity does not
			// return here.
			finish();
		}
	}

	/**
	 * 返回键响应函数
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		// Back is consumed and simply closes the list without saving a choice.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			ret = true;
			finish();
		} else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * back响应函数
	 */
	public void back_onClick(View view)
	{
		finish();
	}
}
