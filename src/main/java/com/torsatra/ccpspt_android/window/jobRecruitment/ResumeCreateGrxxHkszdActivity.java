/*
 * Shows the list that areaCity001 returns for the fixed code "0086". When a row is tapped, it
 * opens ResumeCreateGrxxHkszd1Activity with that row's name, code and area code. onCreate starts a
 * worker thread for the service call, and the thread posts the result map to myHandler. The
 * handler, running on the main thread, binds the map's F003 list to the ListView and only then
 * installs the click listener. Choosing a row finishes this screen.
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
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class ResumeCreateGrxxHkszdActivity extends Activity {

	private SharedPreferences sp = null;

	private ProgressDialog progressdialog;

	// 户口地列表
	private List<Map<String, Object>> map_list = null;

	private ListView mListView = null;

	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before acInfoQuery runs, because the handler later looks up
		// R.id.city_listview in it.
		super.setContentView(R.layout.activity_jr_pr_rc_grxx_hkszd);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);
		this.acInfoQuery();
	}

	// 异步数据初始化显示
	public void acInfoQuery() {
		// The service call runs off the main thread, and its result map, possibly null, is the
		// only thing handed back, through Message.obj.
		new Thread() {
			public void run() {

				// 创建服务实现对象
				AreaCity areaCity = new AreaCityImp();
				// 调用服务
				Map<String, Object> tM = areaCity
						.areaCity001("0086");

				Message msg = new Message();
				msg.obj = tM;
				// sendMessage queues the message on the looper of the thread that built myHandler,
				// so handleMessage runs there and not on this worker thread.
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Handler:跨线程传递数据
	 */
	private Handler myHandler = new Handler() {
		// myHandler is built by a field initializer while the activity is constructed on the main
		// thread, so touching views and showing toasts here is allowed.
		public void handleMessage(Message msg) {
			// A null result and an empty map both end in the same fixed toast.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM == null || tM.size() <= 0) {
					Toast.makeText(
							ResumeCreateGrxxHkszdActivity.this,
							"\u6237\u53e3\u6240\u5728\u5730 \u4fe1\u606f \u67e5\u8be2 \u5f02\u5e38\uff01",
							Toast.LENGTH_SHORT).show();
				} else {
					// F001 must be present as a Boolean success flag; when it is false, F002 holds
					// the text shown to the user.
					if (Boolean.valueOf((Boolean) tM.get("F001"))) {
						map_list = (List<Map<String, Object>>) tM
								.get("F003");
						// The keys F003, F004 and F006 of each row map fill the three TextViews in
						// the same order: name, code, then area code.
						adapter = new SimpleAdapter(
								ResumeCreateGrxxHkszdActivity.this, map_list,
								R.layout.jr_pr_rc_grxx_xjzcs_listview_item,
								new String[] { "F003",
										"F004", "F006" },
								new int[] { R.id.cityname_tv_city,
										R.id.citycode_tv_city,
										R.id.cityareacode_tv_city });
						mListView = (ListView) findViewById(R.id.city_listview);
						mListView.setAdapter(adapter);
						// The listener is attached only after a successful result, so rows become
						// clickable only once data has arrived.
						mListView
								.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(
								ResumeCreateGrxxHkszdActivity.this,
								tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(
						ResumeCreateGrxxHkszdActivity.this,
						"\u6237\u53e3\u6240\u5728\u5730 \u4fe1\u606f \u67e5\u8be2 \u5f02\u5e38\uff01",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(ResumeCreateGrxxHkszdActivity.this,
					ResumeCreateGrxxHkszd1Activity.class);
			// The values are read back from the tapped row's own TextViews rather than from
			// map_list, so exactly the displayed text is passed on.
			TextView cityname_tv_city = (TextView) v
					.findViewById(R.id.cityname_tv_city);
			TextView citycode_tv_city = (TextView) v
					.findViewById(R.id.citycode_tv_city);
			TextView cityareacode_tv_city = (TextView) v
					.findViewById(R.id.cityareacode_tv_city);
			String cityName = cityname_tv_city.getText().toString();
			String cityCode = citycode_tv_city.getText().toString();
			String cityAreaCode = cityareacode_tv_city.getText().toString();
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			startActivity(intent);
			// Finishing after startActivity removes this list from the back stack, so going back
			// from the next screen skips it.
			finish();
		}
	}

	// 点击返回
	public void back_onClick(View v) {
		this.finish();
	}

	// 实现键盘返回功能
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back finishes the activity and returns true to mark the key as handled; other keys fall
		// through to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
