/*
 * Shows a list of regions as the work-location step of resume creation. onCreate starts the region
 * query on a background thread, and myHandler binds the returned rows to the list on the main
 * thread. Tapping a row forwards that region's name, code and postal code to
 * ResumeCreateQzyxGzdd1Activity and closes this screen. The item-click listener is attached only
 * after a successful reply, so no row can be tapped before the data is bound.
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
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * 创建简历：求职意向 工作地点
 */
public class ResumeCreateQzyxGzddActivity extends Activity {
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	/**
	 * Rows taken from the reply's F003 entry; each row map is read by keys F003, F004 and F006 to
	 * fill the three TextViews of the item layout.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_qzyx_gzdd);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// 省份信息查询
		acInfoQuery();
	}

	/**
	 * 省份信息查询
	 * 
	 */
	@SuppressWarnings({ "unchecked" })
	public void acInfoQuery() {
		// The query runs off the main thread; its result map, possibly null, is passed to
		// myHandler as Message.obj, which is the only route back to the views.
		new Thread() {
			public void run() {
				// 省份信息查询
				Map<String, Object> tM = new AreaCityImp().areaCity001("0086");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 省份信息查询 Handler
	 * 
	 */
	private Handler myHandler = new Handler() {
		// The Handler is built with the no-argument constructor during field initialisation, so it
		// is bound to the main looper and handleMessage may touch views.
		@SuppressWarnings({ "unchecked" })
		public void handleMessage(Message msg) {
			// A null object and an empty map both give the generic failure toast; a non-empty map
			// must carry a Boolean under F001, since unboxing a missing value throws.
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					boolean f001 = (Boolean) tM.get("F001");
					if (f001) {
						map_list = (List<Map<String, Object>>) tM.get("F003");
						adapter = new SimpleAdapter(ResumeCreateQzyxGzddActivity.this, map_list,
								R.layout.jr_pr_rc_qzyx_gzdd_listview_item, new String[] { "F003", // 地区名称
										"F004", // 地区编码
										"F006" }, // 地区邮编编码
								new int[] { R.id.cityname_tv_city, // 地区名称控件
										R.id.citycode_tv_city, // 地区编码控件
										R.id.cityareacode_tv_city }); // 地区邮编编码控件
						mListView = (ListView) findViewById(R.id.city_listview);
						mListView.setAdapter(adapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						// When F001 is false, the reply's F002 entry holds the text shown to the
						// user.
						Toast.makeText(ResumeCreateQzyxGzddActivity.this, tM.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateQzyxGzddActivity.this, "工作地点 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateQzyxGzddActivity.this, "工作地点 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}

	/**
	 * 返回
	 * 
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen and consumes the event by returning true; every other
		// key goes to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * 选择工作地点
	 * 
	 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(ResumeCreateQzyxGzddActivity.this, ResumeCreateQzyxGzdd1Activity.class);
			TextView cityname_tv_city = (TextView) view.findViewById(R.id.cityname_tv_city);
			TextView citycode_tv_city = (TextView) view.findViewById(R.id.citycode_tv_city);
			TextView cityareacode_tv_city = (TextView) view.findViewById(R.id.cityareacode_tv_city);

			// Values are read back from the clicked row's TextViews, that is, the text
			// SimpleAdapter rendered, rather than from map_list at the given position.
			String cityName = cityname_tv_city.getText().toString();
			String cityCode = citycode_tv_city.getText().toString();
			String cityAreaCode = cityareacode_tv_city.getText().toString();
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			ResumeCreateQzyxGzddActivity.this.startActivity(intent);
			// Finishing after starting the next screen removes this one from the back stack, so
			// leaving the next screen does not return here.
			ResumeCreateQzyxGzddActivity.this.finish();
		}

	}

}
