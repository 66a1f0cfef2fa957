/*
 * Lists the cities under the region passed in by the intent and saves the user's pick. onCreate
 * reads the cityName, cityCode and cityAreaCode extras and shows the name as the header.
 * acInfoQuery then fetches areaCity001(cityCode) on a worker thread. myHandler binds the reply's
 * F003 list to the ListView. Tapping a row reads its shown name, code and area code, stores them
 * in SharedPreferences and in SystemConstent's static fields, then finishes.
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

import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class City1Activity extends Activity {
	private ProgressDialog progressdialog;

	private SharedPreferences sp = null;

	/**
	 * These defaults are always replaced in onCreate by the intent extras, and each becomes null
	 * when its extra is absent.
	 */
	private String cityName = "周口市";
	private String cityCode = "411600";
	private String cityAreaCode = "0394";
	private List<Map<String, Object>> map_list = null;

	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	/**
	 * This handler has no spinner to close. On success it replaces the adapter, and on any failure
	 * it only shows a toast.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					boolean result = (Boolean) tM.get("F001");
					if (result) {
						map_list = (List<Map<String, Object>>) tM.get("F003");
						// Each row map's F003, F004 and F006 values fill, in that order, the name,
						// code and area-code text views of pc_c1_listview_item.
						adapter = new SimpleAdapter(City1Activity.this,
								map_list, R.layout.pc_c1_listview_item,
								new String[] { "F003", "F004", "F006" },
								new int[] { R.id.cityname_tv_city1,
										R.id.citycode_tv_city1,
										R.id.cityareacode_tv_city1 });
						// The list and its click listener are set up only after a successful
						// reply, so until then the list shows nothing to tap.
						mListView = (ListView) findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						mListView
								.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(City1Activity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(City1Activity.this, "区域城市 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(City1Activity.this, "区域城市 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_c1);
		SystemApplication.getInstance().addActivity(this);

		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);

		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");

		String provinceName = cityName;

		TextView tv = (TextView) findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName);

		acInfoQuery();
	}

	/**
	 * Each call starts a new thread, and a later reply replaces the list's adapter.
	 */
	public void acInfoQuery() {
		new Thread() {
			public void run() {
				AreaCity areaCity = new AreaCityImp();
				Map<String, Object> tM = areaCity.areaCity001(cityCode);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	public void back_onClick(View view) {
		finish();
	}

	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The values come from the tapped row's text views, not from map_list, so what gets
			// saved is exactly the displayed text.
			TextView itemName_tv_city = (TextView) arg1
					.findViewById(R.id.cityname_tv_city1);
			String itemName = itemName_tv_city.getText().toString();

			TextView itemCode_tv_city = (TextView) arg1
					.findViewById(R.id.citycode_tv_city1);
			String itemCode = itemCode_tv_city.getText().toString();

			TextView itemAreaCode_tv_city = (TextView) arg1
					.findViewById(R.id.cityareacode_tv_city1);
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();

			SharedPreferences.Editor editor = sp.edit();
			editor.putString("CITYNAME", itemName);
			editor.putString("CITYCODE", itemCode);
			editor.putString("CITYAREACODE", itemAreaCode);
			// commit() writes synchronously, so the three values are stored before finish() runs.
			editor.commit();

			SystemConstent.CURRENT_CITY_NAME = itemName;
			SystemConstent.CURRENT_CITY_CODE = itemCode;
			SystemConstent.CURRENT_CITY_AREA_NUMBER = itemAreaCode;

			// Finishes back to the registration in progress, whose onResume reads the current
			// city set above.
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		switch (keyCode) {
		// Back leaves without saving anything, which keeps the previous city in preferences and in
		// SystemConstent.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
