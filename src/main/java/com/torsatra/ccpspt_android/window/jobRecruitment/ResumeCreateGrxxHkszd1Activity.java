/*
 * Lists the cities under the region passed in by the caller and hands the chosen one back through
 * SystemConstent statics. onCreate reads the cityName, cityCode and cityAreaCode extras and shows
 * cityName as the header. acInfoQuery then fetches the list for cityCode on a worker thread, and
 * myHandler binds the result to the list on the main thread. Tapping a row stores its name, code
 * and area code in TEMP_DATA_1 to TEMP_DATA_3, sets TEMP_FLAG_1 to "HKSZD", the flag
 * ResumeCreateGrxxActivity.onResume checks to fill its hkszd view, and finishes.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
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
 * 
 * 城市 列表信息 界面
 * 
 */
public class ResumeCreateGrxxHkszd1Activity extends Activity {

	private ProgressDialog progressdialog;

	private SharedPreferences sp = null;

	/**
	 * These defaults are replaced in onCreate by the intent extras, and a missing extra leaves the
	 * field null.
	 */
	private String cityName = "周口市";
	private String cityCode = "411600";
	private String cityAreaCode = "0394";

	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private SimpleAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_pr_rc_grxx_hkszd1);
		// 添加到Activity到应用程序管理
		SystemApplication.getInstance().addActivity(this);

		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", this.MODE_PRIVATE);

		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");

		// The name passed in is shown as the header above the list.
		String provinceName = cityName;
		TextView tv = (TextView) findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName);
		
		// 根据 行政区域编码 查询 城市信息
		acInfoQuery();
	}

	public void acInfoQuery() {
		new Thread() {
			public void run() {
				AreaCity areaCity = new AreaCityImp();
				// The query is keyed only by cityCode; the reply map goes to myHandler as msg.obj.
				Map<String, Object> tM = areaCity.areaCity001(cityCode);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 is the success flag, F003 is the row list, and F002 holds the error
					// text shown on failure.
					if ((Boolean) tM.get("F001")) {
						map_list = (List<Map<String, Object>>) tM.get("F003");
						
						// Each row binds keys F003, F004 and F006 to the name, code and area-code
						// views. The click listener later reads the values back from those same
						// views.
						adapter = new SimpleAdapter(ResumeCreateGrxxHkszd1Activity.this,
								map_list, R.layout.jr_pr_rc_grxx_xjzcs1_listview_item,
								new String[] {"F003", "F004", "F006"},
								new int[] {R.id.cityname_tv_city1, R.id.citycode_tv_city1, R.id.cityareacode_tv_city1});
						mListView = (ListView) findViewById(R.id.city1_listview);
						mListView.setAdapter(adapter);
						// The click listener is attached only after a successful reply, so the
						// list stays empty and inert on failure.
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					} else {
						Toast.makeText(ResumeCreateGrxxHkszd1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ResumeCreateGrxxHkszd1Activity.this, "户口所在地 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResumeCreateGrxxHkszd1Activity.this, "户口所在地 信息 查询 异常！", Toast.LENGTH_SHORT).show();;
			}
		}
	};
	
	/** 列表 选择事件 */
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Values are taken from the tapped row's views rather than from map_list, so they are
			// the text the adapter bound.
			TextView itemName_tv_city = (TextView) view.findViewById(R.id.cityname_tv_city1);
			TextView itemCode_tv_city = (TextView) view.findViewById(R.id.citycode_tv_city1);
			TextView itemAreaCode_tv_city = (TextView) view.findViewById(R.id.cityareacode_tv_city1);
			
			String itemName = itemName_tv_city.getText().toString();
			String itemCode = itemCode_tv_city.getText().toString();
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();
			
			SystemConstent.TEMP_DATA_1 = itemName;
			SystemConstent.TEMP_DATA_2 = itemCode;
			SystemConstent.TEMP_DATA_3 = itemAreaCode;
			// This is the one flag value ResumeCreateGrxxActivity.onResume matches to route the
			// city name into its hkszd view.
			SystemConstent.TEMP_FLAG_1 = "HKSZD";

			finish();
		}
	}

	/** 返回按钮 */
	public void back_onClick(View view) {
		finish();
	}

	/** 回退事件处理机制 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back just closes the screen without touching SystemConstent, so no selection is passed
		// on.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
