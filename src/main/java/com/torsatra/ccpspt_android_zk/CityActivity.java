/*
 * Lets the user choose a city, either from eight fixed hot-city entries in the layout or from a
 * list loaded from the area-city service. onCreate opens the preferences store and calls
 * acInfoQuery, which runs AreaCityImp.areaCity001 on a worker thread and posts the result map to
 * myHandler. The handler runs on the main thread: it checks the F001 flag, binds the F003 row list
 * to the ListView and installs the item listener. A hot-city tap saves name, code and area code to
 * preferences and to the static SystemConstent fields, returns them to the caller with result code
 * 1001 and finishes. A list tap instead forwards the three values to City1Activity and finishes
 * without saving anything.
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

import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.system.SystemConstent;

import java.util.List;
import java.util.Map;

public class CityActivity extends Activity {

	private ProgressDialog progressdialog;// 进度条
	/**
	 * Assigned in onCreate; every hot-city handler calls sp.edit(), so these handlers depend on
	 * onCreate having run first.
	 */
	private SharedPreferences sp = null;// 系统存储器

	/**
	 * Rows taken from the service result's F003 entry; each row map supplies the F003, F004 and
	 * F006 values that the adapter displays.
	 */
	private List<Map<String, Object>> map_list = null;// 城市列表集合
	private ListView mListView = null;// 城市列表控件
	private SimpleAdapter adapter = null;// 城市列表适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain city_listview and every hot-city TextView that the click
		// handlers look up by id, or findViewById returns null there.
		setContentView(R.layout.activity_city);
		SystemApplication.getInstance().addActivity(this);

		// 初始化存储器
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);
		// 初始化区域城市查询
		acInfoQuery();
	}

	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread running the field
	 * initializer, the main thread creating the activity; that is why handleMessage may touch
	 * views while the worker thread only posts a Message.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A null obj means the service returned null; an empty map falls to the same error
			// toast through the else branch further down.
			if (null != msg.obj) {
				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				if (null != resultMap && resultMap.size() > 0) {
					// F001 is cast and unboxed to boolean, so a non-empty result must carry it as
					// a Boolean; on false, F002 must hold a message since toString is called on
					// it.
					if ((boolean) resultMap.get("F001")) {
						map_list = (List<Map<String, Object>>) resultMap
								.get("F003");
						// Each row's F003, F004 and F006 values fill the name, code and area-code
						// TextViews in that order; the item listener reads these same three views
						// back, so the two arrays must stay aligned.
						adapter = new SimpleAdapter(
								CityActivity.this,
								map_list,
								R.layout.city_listview_item,
								new String[] { "F003", "F004", "F006" },
								new int[] { R.id.cityname_tv_city,
										R.id.citycode_tv_city,
										R.id.cityareacode_tv_city });
						mListView = (ListView) findViewById(R.id.city_listview);
						mListView.setAdapter(adapter);
						// The listener is attached only on a successful result, so with an empty
						// or failed query the list has no click behaviour.
						mListView
								.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(CityActivity.this,
								resultMap.get("F002")
										.toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		};
	};

	/**
	 * Takes the public void (View) shape that an android:onClick layout attribute requires; it
	 * reads the three _1_1_ TextViews, so their text is what gets stored and returned.
	 */
	public void remencity_1_1_onClick_city(View view) {
		// MainActivity is named as the target, but the intent is only handed to setResult as
		// result data and is never started.
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_1_1_tv_city = (TextView) findViewById(R.id.remencity_1_1_tv_city);
		String remencityName = remencity_1_1_tv_city.getText().toString();
		TextView remencitycode_1_1_tv_city = (TextView) findViewById(R.id.remencitycode_1_1_tv_city);
		String remencityCode = remencitycode_1_1_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_1_1_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		// commit writes synchronously before finish, so the stored city is on disk by the time the
		// caller resumes.
		editor.commit();
		// The static fields are updated in the same step as preferences so the in-memory current
		// city matches what was just saved.
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		// The caller receives result code 1001 with extras cityName, cityCode and cityAreaCode
		// once finish closes this screen.
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _1_2_ views.
	 */
	public void remencity_1_2_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_1_2_tv_city = (TextView) findViewById(R.id.remencity_1_2_tv_city);
		String remencityName = remencity_1_2_tv_city.getText().toString();
		TextView remencitycode_1_2_tv_city = (TextView) findViewById(R.id.remencitycode_1_2_tv_city);
		String remencityCode = remencitycode_1_2_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_1_2_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _1_3_ views.
	 */
	public void remencity_1_3_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_1_3_tv_city = (TextView) findViewById(R.id.remencity_1_3_tv_city);
		String remencityName = remencity_1_3_tv_city.getText().toString();
		TextView remencitycode_1_3_tv_city = (TextView) findViewById(R.id.remencitycode_1_3_tv_city);
		String remencityCode = remencitycode_1_3_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_1_3_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _1_4_ views.
	 */
	public void remencity_1_4_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_1_4_tv_city = (TextView) findViewById(R.id.remencity_1_4_tv_city);
		String remencityName = remencity_1_4_tv_city.getText().toString();
		TextView remencitycode_1_4_tv_city = (TextView) findViewById(R.id.remencitycode_1_4_tv_city);
		String remencityCode = remencitycode_1_4_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_1_4_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_1_ views.
	 */
	public void remencity_2_1_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_2_1_tv_city = (TextView) findViewById(R.id.remencity_2_1_tv_city);
		String remencityName = remencity_2_1_tv_city.getText().toString();
		TextView remencitycode_2_1_tv_city = (TextView) findViewById(R.id.remencitycode_2_1_tv_city);
		String remencityCode = remencitycode_2_1_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_2_1_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_2_ views.
	 */
	public void remencity_2_2_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_2_2_tv_city = (TextView) findViewById(R.id.remencity_2_2_tv_city);
		String remencityName = remencity_2_2_tv_city.getText().toString();
		TextView remencitycode_2_2_tv_city = (TextView) findViewById(R.id.remencitycode_2_2_tv_city);
		String remencityCode = remencitycode_2_2_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_2_2_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_3_ views.
	 */
	public void remencity_2_3_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_2_3_tv_city = (TextView) findViewById(R.id.remencity_2_3_tv_city);
		String remencityName = remencity_2_3_tv_city.getText().toString();
		TextView remencitycode_2_3_tv_city = (TextView) findViewById(R.id.remencitycode_2_3_tv_city);
		String remencityCode = remencitycode_2_3_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_2_3_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	/**
	 * Same steps as remencity_1_1_onClick_city, reading the _2_4_ views.
	 */
	public void remencity_2_4_onClick_city(View view) {
		Intent intent = new Intent().setClass(CityActivity.this,
				MainActivity.class);
		TextView remencity_2_4_tv_city = (TextView) findViewById(R.id.remencity_2_4_tv_city);
		String remencityName = remencity_2_4_tv_city.getText().toString();
		TextView remencitycode_2_4_tv_city = (TextView) findViewById(R.id.remencitycode_2_4_tv_city);
		String remencityCode = remencitycode_2_4_tv_city.getText().toString();
		TextView remencityAreaCodeTv = (TextView) findViewById(R.id.remencityareacode_2_4_tv_city);
		String cityAreaCode = remencityAreaCodeTv.getText().toString();

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE",
				cityAreaCode);
		editor.commit();

		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;

		intent.putExtra("cityName", remencityName);
		intent.putExtra("cityCode", remencityCode);
		intent.putExtra("cityAreaCode", cityAreaCode);
		this.setResult(1001, intent);
		finish();
	}

	// 区域城市查询
	public void acInfoQuery() {
		// The service call runs on a new thread so the main thread stays responsive; its only link
		// back is the Message sent to myHandler.
		new Thread() {
			public void run() {
				Map<String, Object> result = new AreaCityImp()
						.areaCity001("0086");

				Message msg = new Message();
				// The map goes over unchanged, possibly null; handleMessage handles both the null
				// and the empty case.
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		}.start();

	}

	// 返回按钮事件
	public void back_onClick(View view) {
		// Finishes without setResult, so the caller gets RESULT_CANCELED and no city.
		finish();
	}

	// 返回按钮事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consuming the back key here gives the same outcome as back_onClick: the activity
		// finishes with no result set.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			// Other keys keep the default Activity handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	// 城市列表点击事件
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		/**
		 * Values are read from the tapped row's TextViews rather than from map_list at position,
		 * so they are the strings the adapter put there from F003, F004 and F006. Unlike a
		 * hot-city tap, nothing is saved to preferences or SystemConstent and no result is set, so
		 * the activity that opened this one sees RESULT_CANCELED while City1Activity receives the
		 * three extras.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent().setClass(CityActivity.this,
					City1Activity.class);
			TextView cityname_tv_city = (TextView) view
					.findViewById(R.id.cityname_tv_city);
			String cityName = cityname_tv_city.getText().toString();
			TextView citycode_tv_city = (TextView) view
					.findViewById(R.id.citycode_tv_city);
			String cityCode = citycode_tv_city.getText().toString();
			TextView cityAreaCodeTv = (TextView) view
					.findViewById(R.id.cityareacode_tv_city);
			String cityAreaCode = cityAreaCodeTv.getText().toString();
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			startActivity(intent);
			// Finishing after startActivity removes this screen from the back stack, so going back
			// from City1Activity skips the city list.
			finish();
		}
	}

}
