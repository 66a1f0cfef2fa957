/*
 * Shows a top-level city picker made of two parts. A list is fetched on a worker thread with the
 * fixed code "0086", and eight fixed hot-city entries are defined in the layout. Tapping a hot
 * city saves its name, code and area code to the shared preferences file and the SystemConstent
 * current-city fields. It then hands the same three values back as extras with result code 1001
 * and finishes. Tapping a row of the fetched list saves nothing: it passes the row's three values
 * to City1Activity, which runs the same lookup with that code and does the saving, and then this
 * screen finishes.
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

public class CityActivity extends Activity {
	private ProgressDialog progressdialog;
	
	/**
	 * Assigned in onCreate before any click can arrive. Each hot-city handler and the result path
	 * depend on it being non-null.
	 */
	private SharedPreferences sp = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_c);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// The layout is set first, so the fixed hot-city TextViews already exist when their click
		// handlers read them.
		acInfoQuery();
	}
	
	
	/**
     * 热门城市1,1 列表
     * 
     * @param view
     */
    public void remencity_1_1_onClick_city(View view) {
        // The intent is used only as result data through setResult. The caller receives the three
        // extras under result code 1001.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        // The name, code and area code for this entry come from three TextViews in the layout,
        // with ids ending in 1_1. Changing those texts changes what gets stored.
        TextView remencity_1_1_tv_city = (TextView)findViewById(R.id.remencity_1_1_tv_city);
        String remencityName = remencity_1_1_tv_city.getText().toString();
        
        TextView remencitycode_1_1_tv_city = (TextView)findViewById(R.id.remencitycode_1_1_tv_city);
        String remencityCode = remencitycode_1_1_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_1_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        
        
        // All three keys are written in one commit, so a reader never sees a new name paired with
        // an old code.
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		// The SystemConstent fields are set alongside the preferences so in-process readers see
		// the choice without rereading the file.
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
        // Result code 1001 is shared by all eight hot-city handlers, so the caller cannot tell
        // which entry was tapped except through the extras.
        setResult(1001, intent);
        CityActivity.this.finish();
    }
    
    /**
     * 热门城市1,2 列表
     * 
     * @param view
     */
    public void remencity_1_2_onClick_city(View view) {
        // Same flow as the 1_1 handler, but it reads the TextViews whose ids end in 1_2.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_1_2_tv_city = (TextView)findViewById(R.id.remencity_1_2_tv_city);
        String remencityName = remencity_1_2_tv_city.getText().toString();
        
        TextView remencitycode_1_2_tv_city = (TextView)findViewById(R.id.remencitycode_1_2_tv_city);
        String remencityCode = remencitycode_1_2_tv_city.getText().toString();
        
        // The local variable name mentions 1_1, but the id it looks up is the 1_2 area-code view.
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_2_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
    
    /**
     * 热门城市1,3 列表
     * 
     * @param view
     */
    public void remencity_1_3_onClick_city(View view) {
        // Same flow as the other hot-city handlers, reading the TextViews whose ids end in 1_3.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_1_3_tv_city = (TextView)findViewById(R.id.remencity_1_3_tv_city);
        String remencityName = remencity_1_3_tv_city.getText().toString();
        
        TextView remencitycode_1_3_tv_city = (TextView)findViewById(R.id.remencitycode_1_3_tv_city);
        String remencityCode = remencitycode_1_3_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_3_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        // Written before setResult and finish, so the stored city is in place by the time the
        // caller handles the result.
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
	
    /**
     * 热门城市1,4 列表
     * 
     * @param view
     */
    public void remencity_1_4_onClick_city(View view) {
        // Same flow as the other hot-city handlers, reading the TextViews whose ids end in 1_4.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_1_4_tv_city = (TextView)findViewById(R.id.remencity_1_4_tv_city);
        String remencityName = remencity_1_4_tv_city.getText().toString();
        
        TextView remencitycode_1_4_tv_city = (TextView)findViewById(R.id.remencitycode_1_4_tv_city);
        String remencityCode = remencitycode_1_4_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_1_4_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
    
    /**
     * 热门城市2,1 列表
     * 
     * @param view
     */
    public void remencity_2_1_onClick_city(View view) {
        // Same flow, reading the TextViews whose ids end in 2_1. Despite the local name, the
        // area-code lookup uses the 2_1 id.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_2_1_tv_city = (TextView)findViewById(R.id.remencity_2_1_tv_city);
        String remencityName = remencity_2_1_tv_city.getText().toString();
        
        TextView remencitycode_2_1_tv_city = (TextView)findViewById(R.id.remencitycode_2_1_tv_city);
        String remencityCode = remencitycode_2_1_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_1_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
    
    /**
     * 热门城市2,2 列表
     * 
     * @param view
     */
    public void remencity_2_2_onClick_city(View view) {
        // Same flow, reading the TextViews whose ids end in 2_2.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_2_2_tv_city = (TextView)findViewById(R.id.remencity_2_2_tv_city);
        String remencityName = remencity_2_2_tv_city.getText().toString();
        
        TextView remencitycode_2_2_tv_city = (TextView)findViewById(R.id.remencitycode_2_2_tv_city);
        String remencityCode = remencitycode_2_2_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_2_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
    
    /**
     * 热门城市2,3 列表
     * 
     * @param view
     */
    public void remencity_2_3_onClick_city(View view) {
        // Same flow, reading the TextViews whose ids end in 2_3.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_2_3_tv_city = (TextView)findViewById(R.id.remencity_2_3_tv_city);
        String remencityName = remencity_2_3_tv_city.getText().toString();
        
        TextView remencitycode_2_3_tv_city = (TextView)findViewById(R.id.remencitycode_2_3_tv_city);
        String remencityCode = remencitycode_2_3_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_3_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
	
    /**
     * 热门城市2,4 列表
     * 
     * @param view
     */
    public void remencity_2_4_onClick_city(View view) {
        // Same flow, reading the TextViews whose ids end in 2_4. Any change to the save or result
        // steps has to be repeated in all eight handlers.
        Intent intent = new Intent().setClass(CityActivity.this, ServiceAgenciesActivity.class);
        
        TextView remencity_2_4_tv_city = (TextView)findViewById(R.id.remencity_2_4_tv_city);
        String remencityName = remencity_2_4_tv_city.getText().toString();
        
        TextView remencitycode_2_4_tv_city = (TextView)findViewById(R.id.remencitycode_2_4_tv_city);
        String remencityCode = remencitycode_2_4_tv_city.getText().toString();
        
        TextView remencityareacode_1_1_tv_city = (TextView)findViewById(R.id.remencityareacode_2_4_tv_city);
        String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
        
        
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("CITYNAME", remencityName);
		editor.putString("CITYCODE", remencityCode);
		editor.putString("CITYAREACODE", cityAreaCode);
		editor.commit();
		SystemConstent.CURRENT_CITY_NAME = remencityName;
		SystemConstent.CURRENT_CITY_CODE = remencityCode;
		SystemConstent.CURRENT_CITY_AREA_NUMBER = cityAreaCode;
		intent.putExtra("cityName", remencityName);
        intent.putExtra("cityCode", remencityCode);
        intent.putExtra("cityAreaCode", cityAreaCode);
		setResult(1001, intent);
        CityActivity.this.finish();
    }
	
	/**
	 * Runs the lookup with the fixed code "0086" on a worker thread and posts the returned map to
	 * myHandler. A null map still gets posted and is reported by the handler.
	 */
	public void acInfoQuery() {
		new Thread(){
			@Override
			public void run() {
				AreaCity areaCity = new AreaCityImp();
				// City1Activity calls the same method with the code of the tapped row instead of
				// this fixed value.
				Map<String, Object> tM = areaCity.areaCity001("0086");
				Message msg = new Message();  
				msg.obj = tM;
                myHandler.sendMessage(msg);  
			}
		}.start();
		
	}
	
	/**
	 * Bound to a view in the layout. It closes the screen without setting a result or saving
	 * anything.
	 */
	public void back_onClick(View view) {
        this.finish();
    }
	
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread where
	 * the ListView may be updated.
	 */
	private Handler myHandler = new Handler() {  
	     public void handleMessage(Message msg) {    
             // A null object and an empty map both show the same fixed error toast. Only a
             // non-empty map is examined further.
             if(msg.obj != null) {
            	 Map<String, Object> tM = (Map<String, Object>) msg.obj;
            	 if(tM != null && tM.size() > 0) {
            		 // A non-empty map must carry a Boolean under F001. When it is false, the text
            		 // stored under F002 is shown instead of a list.
            		 if((Boolean)tM.get("F001")) {
            			 // F003 holds the row list. Inside each row, F003, F004 and F006 are bound
            			 // to the name, code and area-code TextViews of the row layout.
            			 map_list = (List<Map<String, Object>>)tM.get("F003");
            			 adapter = new SimpleAdapter(CityActivity.this, map_list, R.layout.sa_c_listview_item, 
            					 new String[]{"F003", "F004", "F006"}, 
            					 new int[]{R.id.cityname_tv_city, R.id.citycode_tv_city, R.id.cityareacode_tv_city});
            			 mListView = (ListView)findViewById(R.id.city_listview);
            			 mListView.setAdapter(adapter);
            			 // The listener is attached only after a successful result. If the lookup
            			 // fails, the list stays empty and nothing is clickable.
            			 mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
            		 } else {
            			 Toast.makeText(CityActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
            		 }
            	 } else {
            		 Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
            	 }
             } else {
     			Toast.makeText(CityActivity.this, "区域城市 信息 查询 异常！", Toast.LENGTH_SHORT).show();
     		 } 
	    }  
	};
	
	private List<Map<String, Object>> map_list = null;
	
	private ListView mListView = null;
	
	private SimpleAdapter adapter = null;
	
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A list tap goes on to City1Activity instead of returning a result. The values travel
			// as extras under cityName, cityCode and cityAreaCode, the names City1Activity reads
			// in onCreate.
			Intent intent = new Intent().setClass(CityActivity.this, City1Activity.class);
			// The three values are read from the tapped row's own TextViews, so they match what
			// the adapter displayed.
			TextView cityname_tv_city = (TextView)view.findViewById(R.id.cityname_tv_city);
			String cityName = cityname_tv_city.getText().toString();
			TextView citycode_tv_city = (TextView)view.findViewById(R.id.citycode_tv_city);
			String cityCode = citycode_tv_city.getText().toString();
			TextView remencityareacode_1_1_tv_city = (TextView)view.findViewById(R.id.cityareacode_tv_city);
			String cityAreaCode = remencityareacode_1_1_tv_city.getText().toString();
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("cityAreaCode", cityAreaCode);
			CityActivity.this.startActivity(intent);
			// This screen finishes after starting City1Activity without calling setResult, so its
			// caller receives no result data.
			CityActivity.this.finish();
		}

	}
	
	  /**
	   * The Back key closes the screen and returns true to consume the event. Closing this way
	   * sets no result and saves nothing.
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  if ( KeyEvent.KEYCODE_BACK == keyCode) {
			  CityActivity.this.finish();
			  return true;
		  }
		  // Keys other than Back get the default Activity handling.
		  return super.onKeyDown(keyCode, event);
	  }
}
