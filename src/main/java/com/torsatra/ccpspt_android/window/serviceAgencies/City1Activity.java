/*
 * Runs a second-level city picker: it takes a name, code and area code from the launching intent,
 * shows the name as the title, and looks up a city list for that code on a worker thread. The
 * result comes back through myHandler on the UI thread, which fills the ListView. Tapping a row
 * saves that row's name, code and area code under CITYNAME, CITYCODE and CITYAREACODE in the
 * shared preferences file. It also copies them into the SystemConstent current-city fields, opens
 * ServiceAgenciesActivity and finishes this screen.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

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
	
	/**
	 * Opened in onCreate with the same file name that CityActivity uses, so both screens write the
	 * same CITYNAME, CITYCODE and CITYAREACODE keys.
	 */
	private SharedPreferences sp = null;
	
	/**
	 * These initial values only last until onCreate, which overwrites all three from the intent
	 * extras.
	 */
	private String cityName = "周口市";
	
	private String cityCode = "411600";
	
	private String cityAreaCode = "0394";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_c1);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		Intent intent = getIntent();
		// getStringExtra returns null for an absent extra, so a launch without these extras leaves
		// the fields null rather than at their defaults.
		cityName = intent.getStringExtra("cityName");
		cityCode = intent.getStringExtra("cityCode");
		cityAreaCode = intent.getStringExtra("cityAreaCode");
		
		String provinceName = cityName;
		TextView tv = (TextView)findViewById(R.id.tv_provincename_city1);
		tv.setText(provinceName);
		
		// The lookup uses the cityCode just read from the intent, so it must run after the extras
		// are copied.
		acInfoQuery();
	}
	
	public void acInfoQuery() {
		// The lookup runs off the UI thread, and its map is posted to myHandler because the list
		// views may only be updated on the UI thread.
		new Thread(){
			@Override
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
        this.finish();
    }
	
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * handleMessage runs on the UI thread.
	 */
	private Handler myHandler = new Handler() {  
	     public void handleMessage(Message msg) {    
             if(msg.obj != null) {
            	 Map<String, Object> tM = (Map<String, Object>) msg.obj;
            	 if(tM != null && tM.size() > 0) {
            		 // A non-empty result must carry a Boolean under F001. True selects the list
            		 // branch, and false shows the text stored under F002.
            		 if((Boolean)tM.get("F001")) {
            			 map_list = (List<Map<String, Object>>)tM.get("F003");
            			 // Each row map's F003, F004 and F006 values fill the three TextViews that
            			 // the click listener later reads back as name, code and area code.
            			 adapter = new SimpleAdapter(City1Activity.this, map_list, R.layout.sa_c1_listview_item, 
            					 new String[]{"F003", "F004", "F006"}, 
            					 new int[]{R.id.cityname_tv_city1, R.id.citycode_tv_city1, R.id.cityareacode_tv_city1});
            			 mListView = (ListView)findViewById(R.id.city1_listview);
            			 mListView.setAdapter(adapter);
            			 mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
            		 } else {
            			 Toast.makeText(City1Activity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
            		 }
            	 } else {
            		 Toast.makeText(City1Activity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
            	 }
             } else {
     			Toast.makeText(City1Activity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
     		 } 
	    }  
	};
	
	private List<Map<String, Object>> map_list = null;
	
	private ListView mListView = null;
	
	private SimpleAdapter adapter = null;
	
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent().setClass(City1Activity.this, ServiceAgenciesActivity.class);
			TextView itemName_tv_city = (TextView)view.findViewById(R.id.cityname_tv_city1);
			String itemName = itemName_tv_city.getText().toString();
			TextView itemCode_tv_city = (TextView)view.findViewById(R.id.citycode_tv_city1);
			String itemCode = itemCode_tv_city.getText().toString();
			TextView itemAreaCode_tv_city = (TextView)view.findViewById(R.id.cityareacode_tv_city1);
			String itemAreaCode = itemAreaCode_tv_city.getText().toString();
			
			// The selection is read from the tapped row's own TextViews, not from map_list, so it
			// is exactly the text the adapter displayed.
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("CITYNAME", itemName);
			editor.putString("CITYCODE", itemCode);
			editor.putString("CITYAREACODE", itemAreaCode);
			// commit writes synchronously, so the stored city is on disk before the next screen
			// starts.
			editor.commit();
			SystemConstent.CURRENT_CITY_NAME = itemName;
			SystemConstent.CURRENT_CITY_CODE = itemCode;
			SystemConstent.CURRENT_CITY_AREA_NUMBER = itemAreaCode;
			
			City1Activity.this.startActivity(intent);
			// Finishing here removes this picker from the back stack, so Back from the service
			// screen does not return to it.
			City1Activity.this.finish();
		}

	}
	
	  /**
	   * The Back key closes the screen and returns true to consume the event; every other key goes
	   * to the default handling.
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  if ( KeyEvent.KEYCODE_BACK == keyCode) {
			  City1Activity.this.finish();
			  return true;
		  }
		  return super.onKeyDown(keyCode, event);
	  }
}
