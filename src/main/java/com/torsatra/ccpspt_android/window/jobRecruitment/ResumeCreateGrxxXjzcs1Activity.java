/*
 * Lists what areaCity001 returns for the city code received in the intent, and hands the tapped
 * row back through static fields on SystemConstent. onCreate first reads the cityName, cityCode
 * and cityAreaCode extras and shows the name in the header. It then starts a worker thread whose
 * result map is posted to myHandler. The handler binds the F003 list to the ListView, and only
 * then attaches the click listener. That listener stores the row's three values plus the flag
 * "XJZCS" and closes the screen. ResumeCreateGrxxXjzcsActivity opens this screen with those
 * extras.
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

public class ResumeCreateGrxxXjzcs1Activity extends Activity {

	private SharedPreferences sp = null;

	private ProgressDialog progressdialog;

	/**
	 * These three defaults are always replaced in onCreate by the intent extras, which are null
	 * when an extra is absent.
	 */
	private String cityName = "\u5468\u53e3\u5e02";

	private String cityCode = "411600";

	private String cityAreaCode = "0394";

	// 现居住城市列表
	private List<Map<String, Object>> map_list = null;

	private ListView mListView = null;

	private SimpleAdapter adapter = null;

	// 创建Handler
	private Handler myHandler = new Handler() {
		// The handler is created during construction on the main thread, so this callback may
		// update views even though the data came from a worker thread.
		public void handleMessage(Message msg) {
			// A null result and an empty map get the same fixed toast.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM == null || tM.size() <= 0) {
					Toast.makeText(
							ResumeCreateGrxxXjzcs1Activity.this,
							"\u73b0\u5c45\u4f4f\u57ce\u5e02 \u4fe1\u606f \u67e5\u8be2 \u5f02\u5e38\uff01",
							Toast.LENGTH_SHORT).show();
				} else {
					// F001 must be present as a Boolean success flag; when it is false, F002 holds
					// the message to show.
					if (Boolean.valueOf((Boolean) tM.get("F001"))) {
						map_list = (List<Map<String, Object>>) tM
								.get("F003");
						// F003, F004 and F006 of each row map fill name, code and area code in
						// that order, using this screen's own item layout and _city1 view ids.
						adapter = new SimpleAdapter(
								ResumeCreateGrxxXjzcs1Activity.this, map_list,
								R.layout.jr_pr_rc_grxx_xjzcs1_listview_item,
								new String[] { "F003",
										"F004", "F006" },
								new int[] { R.id.cityname_tv_city1,
										R.id.citycode_tv_city1,
										R.id.cityareacode_tv_city1 });
						mListView = (ListView) findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						mListView
								.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(
								ResumeCreateGrxxXjzcs1Activity.this,
								tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(
						ResumeCreateGrxxXjzcs1Activity.this,
						"\u73b0\u5c45\u4f4f\u57ce\u5e02 \u4fe1\u606f \u67e5\u8be2 \u5f02\u5e38\uff01", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_jr_pr_rc_grxx_xjzcs1);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");
		// The header shows the received city name, even though the local variable is called
		// provinceName.
		String provinceName = cityName;
		TextView tv = (TextView) this.findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName);
		// The query must start only after cityCode has been assigned above, because the worker
		// thread reads that field when it runs.
		this.acInfoQuery();
	}

	// 异步数据初始化显示
	public void acInfoQuery() {
		new Thread() {
			public void run() {

				// 创建服务实现对象
				AreaCity areaCity = new AreaCityImp();
				// 调用服务
				Map<String, Object> tM = areaCity.areaCity001(cityCode);

				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	// 点击返回
	public void back_onClick(View v) {
		this.finish();
	}

	// 实现键盘返回功能
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back only finishes the activity, so none of the SystemConstent fields are written.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long id) {
			// Values come from the tapped row's TextViews, so exactly the displayed text is
			// stored.
			TextView itemName_tv_city = (TextView) v
					.findViewById(R.id.cityname_tv_city1);
			TextView itemCode_tv_city = (TextView) v
					.findViewById(R.id.citycode_tv_city1);
			TextView itemAreaCode_tv_city = (TextView) v
					.findViewById(R.id.cityareacode_tv_city1);
			String itemName = itemName_tv_city.getText().toString();
			String itemCode = itemCode_tv_city.getText().toString();
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();
			// The choice goes back through static fields instead of setResult. TEMP_FLAG_1 set to
			// "XJZCS" tags which screen filled TEMP_DATA_1 to TEMP_DATA_3.
			SystemConstent.TEMP_DATA_1 = itemName;
			SystemConstent.TEMP_DATA_2 = itemCode;
			SystemConstent.TEMP_DATA_3 = itemAreaCode;
			SystemConstent.TEMP_FLAG_1 = "XJZCS";
			// When opened from ResumeCreateGrxxXjzcsActivity, which finishes itself on starting
			// this screen, finishing here returns to the activity below both lists.
			ResumeCreateGrxxXjzcs1Activity.this.finish();
		}
	}
}
