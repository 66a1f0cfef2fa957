/*
 * Lets the user choose a city, either from a fixed set of hot-city entries in the layout or from a
 * list of area cities fetched in the background. onCreate opens the shared preferences and starts
 * acInfoQuery, whose worker thread posts the query result to myHandler, which fills the list on
 * the UI thread. Each hot-city click handler reads three TextViews, saves them to preferences and
 * to SystemConstent, returns them as result code 1001 and finishes. Tapping a list row instead
 * starts City1Activity with that row's values and finishes.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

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

public class CityActivity extends Activity {

	private ProgressDialog progressdialog;

	/**
	 * Assigned in onCreate; the hot-city handlers call sp.edit() and so rely on onCreate having
	 * run first.
	 */
	private SharedPreferences sp = null;

	/**
	 * Replaced by the F003 list of each successful response, and used as the adapter's backing
	 * rows.
	 */
	private List<Map<String, Object>> map_list = null;

	private ListView mListView = null;

	private SimpleAdapter adapter = null;

	/** 请求消息 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The do/while(false) only gives break a target: the success branch and the
			// server-message branch both break, so the generic error toast below is reached only
			// when msg.obj is null or the map is empty.
			do {
				if (null != msg.obj) {
					Map<String, Object> tM = (Map<String, Object>) msg.obj;
					if (null != tM && tM.size() > 0) {
						// Assumes a non-empty response always carries F001 as a Boolean; true
						// selects the list branch, false shows F002 as text.
						if ((Boolean) tM.get("F001")) {
							// 区域城市 查询
							map_list = (List<Map<String, Object>>) tM.get("F003");
							// Binds by position in the two arrays: a row map whose F003 is "A",
							// F004 is "B" and F006 is "C" shows A in cityname_tv_city, B in
							// citycode_tv_city and C in cityareacode_tv_city.
							adapter = new SimpleAdapter(CityActivity.this, map_list, R.layout.pc_c_listview_item, new String[] { "F003", "F004", "F006" }, new int[] { R.id.cityname_tv_city, R.id.citycode_tv_city, R.id.cityareacode_tv_city });

							// The list view and its listener are looked up and set on every
							// successful reply, so a second reply would replace the adapter rather
							// than add rows.
							mListView = (ListView) findViewById(R.id.city_listview);
							mListView.setAdapter(adapter);
							// 添加单击INFO事件
							mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
							break;
						} else {
							Toast.makeText(CityActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}
				// Covers a null result from the worker thread as well as an empty map.
				Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			} while (false);
		}
	};

	/** 创建CityActivity */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_c);
		// Registers this activity with the shared application instance.
		SystemApplication.getInstance().addActivity(this);
		// The hot-city handlers store the chosen city here under CITYNAME,
		// CITYCODE and CITYAREACODE.
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// 区域城市 查询
		acInfoQuery();

	}

	/** 选择热门城市 LinearLayout */
	public void remencity_1_1_onClick_city(View view) {
		// The component set here does not launch Register1Activity; the intent only carries data
		// back to the caller through setResult.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		// The hot city's name, code and area code come from the text of three views in
		// activity_pc_c, so changing a hot city means changing those views.
		TextView remencity_1_1_tv_city = (TextView) findViewById(R.id.remencity_1_1_tv_city);
		String remencityName = remencity_1_1_tv_city.getText().toString();

		TextView remencitycode_1_1_tv_city = (TextView) findViewById(R.id.remencitycode_1_1_tv_city);
		String remencityCode = remencitycode_1_1_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_1_1_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		// commit writes synchronously, so the values are stored before finish runs.
		editor.commit();

		// The same three values go into static fields, so other screens can read the current city
		// without opening the preferences.
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		// A caller that started this activity for a result gets code 1001 with the extras
		// cityName, cityCode and cityAreaCode.
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_1_2_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _1_2 views; all these handlers are
		// public with one View parameter, the shape android:onClick requires.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_1_2_tv_city = (TextView) findViewById(R.id.remencity_1_2_tv_city);
		String remencityName = remencity_1_2_tv_city.getText().toString();

		TextView remencitycode_1_2_tv_city = (TextView) findViewById(R.id.remencitycode_1_2_tv_city);
		String remencityCode = remencitycode_1_2_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_1_2_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_1_3_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _1_3 views.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_1_3_tv_city = (TextView) findViewById(R.id.remencity_1_3_tv_city);
		String remencityName = remencity_1_3_tv_city.getText().toString();

		TextView remencitycode_1_3_tv_city = (TextView) findViewById(R.id.remencitycode_1_3_tv_city);
		String remencityCode = remencitycode_1_3_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_1_3_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_1_4_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _1_4 views.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_1_4_tv_city = (TextView) findViewById(R.id.remencity_1_4_tv_city);
		String remencityName = remencity_1_4_tv_city.getText().toString();

		TextView remencitycode_1_4_tv_city = (TextView) findViewById(R.id.remencitycode_1_4_tv_city);
		String remencityCode = remencitycode_1_4_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_1_4_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_2_1_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _2_1 views.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_2_1_tv_city = (TextView) findViewById(R.id.remencity_2_1_tv_city);
		String remencityName = remencity_2_1_tv_city.getText().toString();

		TextView remencitycode_2_1_tv_city = (TextView) findViewById(R.id.remencitycode_2_1_tv_city);
		String remencityCode = remencitycode_2_1_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_2_1_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_2_2_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _2_2 views.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_2_2_tv_city = (TextView) findViewById(R.id.remencity_2_2_tv_city);
		String remencityName = remencity_2_2_tv_city.getText().toString();

		TextView remencitycode_2_2_tv_city = (TextView) findViewById(R.id.remencitycode_2_2_tv_city);
		String remencityCode = remencitycode_2_2_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_2_2_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_2_3_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _2_3 views.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_2_3_tv_city = (TextView) findViewById(R.id.remencity_2_3_tv_city);
		String remencityName = remencity_2_3_tv_city.getText().toString();

		TextView remencitycode_2_3_tv_city = (TextView) findViewById(R.id.remencitycode_2_3_tv_city);
		String remencityCode = remencitycode_2_3_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_2_3_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	/** 选择热门城市 LinearLayout */
	public void remencity_2_4_onClick_city(View view) {
		// Same steps as remencity_1_1_onClick_city, reading the _2_4 views.
		Intent toProductIntent = new Intent().setClass(CityActivity.this, Register1Activity.class);

		TextView remencity_2_4_tv_city = (TextView) findViewById(R.id.remencity_2_4_tv_city);
		String remencityName = remencity_2_4_tv_city.getText().toString();

		TextView remencitycode_2_4_tv_city = (TextView) findViewById(R.id.remencitycode_2_4_tv_city);
		String remencityCode = remencitycode_2_4_tv_city.getText().toString();

		TextView remencityareacode_1_1_tv_city = (TextView) findViewById(R.id.remencityareacode_2_4_tv_city);
		String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

		// 保存数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		// 传值
		toProductIntent.putExtra("cityName", remencityName);
		toProductIntent.putExtra("cityCode", remencityCode);
		toProductIntent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, toProductIntent);
		finish();
	}

	// ListView点击子项的监听事件
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		/**
		 * Unlike the hot-city handlers, this writes nothing to the preferences or SystemConstent
		 * and sets no result; it starts City1Activity with the row's values, so a caller waiting
		 * for a result gets the default canceled code.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent toProductIntent = new Intent().setClass(CityActivity.this, City1Activity.class);

			// view is the tapped row, so findViewById here searches only that row and not the
			// whole screen.
			TextView cityname_tv_city = (TextView) view.findViewById(R.id.cityname_tv_city);
			String cityName = cityname_tv_city.getText().toString();

			TextView citycode_tv_city = (TextView) view.findViewById(R.id.citycode_tv_city);
			String cityCode = citycode_tv_city.getText().toString();

			TextView remencityareacode_1_1_tv_city = (TextView) view.findViewById(R.id.cityareacode_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();

			// 传值
			toProductIntent.putExtra("cityName", cityName);
			toProductIntent.putExtra("cityCode", cityCode);
			toProductIntent.putExtra("cityAreaCode", cityAreaCode);
			startActivity(toProductIntent);
			finish();
		}
	}

	/** 区域城市 查询 */
	public void acInfoQuery() {
		// The query runs off the UI thread; myHandler was created with the activity on the main
		// thread, so its handleMessage runs there and may touch views.
		new Thread() {
			public void run() {
				/** 信息查询 */
				Map<String, Object> tM = new AreaCityImp().areaCity001("0086");
				/** 将消息发送到UI主线程 */
				Message msg = new Message();
				// The map goes to the handler unchecked, and a null result is handled there.
				msg.obj = tM;
				myHandler.sendMessage(msg);
			};
		}.start();

	}

	/** 返回 Button */
	public void back_onClick(View view) {
		// Closes without setting a result, just as the back key does.
		finish();
	}

	/** 返回键功能 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Returning true consumes the back key; any other key falls through to the default
			// handling below.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
