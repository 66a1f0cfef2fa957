/*
 * A menu screen for policy and regulation categories. Each category handler starts
 * PolicyRegulationListActivity with a two-digit type code under "zcfglx" and a display name under
 * "zcfgmc". Codes run from "01" for 养老保险 to "07" for 继续教育. The search button opens
 * PolicyRegulationSearchActivity instead. The class also holds a Baidu location listener and a
 * location client reference. onDestroy stops the client only when one has been assigned and
 * started.
 */
package com.torsatra.ccpspt_android.window.policyRegulation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/**
 * @explain 政策法规
 *
 */
public class PolicyRegulationActivity extends Activity {
	
	private ProgressDialog progressdialog;
	
	// 百度地图定位
	private SharedPreferences sp = null; 
	/**
	 * Stays null until assigned; onDestroy checks for null and isStarted before stopping it.
	 */
	LocationClient mLocClient;
	/**
	 * One listener instance per activity, created along with it.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private static final int UPDATE_TIME = 5000;
	/**
	 * Static, so the count is shared by every instance of this activity and survives recreating it
	 * while the process lives.
	 */
	private static int LOCATION_COUTNS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policyregulation);
        
        // 将Activity保存到List集合
        SystemApplication.getInstance().addActivity(this);
    }
    
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored: no toast and no count.
            if (location == null) return;
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            // The toast joins province, city and district with no separators. Java string
            // concatenation prints any null part as "null".
            Toast.makeText(PolicyRegulationActivity.this, province+city+district, Toast.LENGTH_SHORT).show();

            // Builds a diagnostic text with the time, location type, coordinates and radius; 256
            // is only the starting capacity.
            StringBuffer sb = new StringBuffer(256);
            sb.append("Time : ");
            sb.append(location.getTime());
            sb.append("\nError code : ");
            sb.append(location.getLocType());
            sb.append("\nLatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nLontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nRadius : ");
            sb.append(location.getRadius());
            // GPS fixes add speed and satellite count, and network fixes add city, city code and
            // coordinate type. Other location types add neither.
            if (location.getLocType() == BDLocation.TypeGpsLocation){
                sb.append("\nSpeed : ");
                sb.append(location.getSpeed());
                sb.append("\nSatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
	            sb.append("\nAddress : ");
	            sb.append(location.getCity() + "===" + location.getCityCode() + "===" + location.getCoorType());
            }
            // Counts every non-null callback, whatever its location type.
            LOCATION_COUTNS++;
			sb.append("\n检查位置更新次数：");
			sb.append(String.valueOf(LOCATION_COUTNS));
        }
    }
    
    /**
	 * 查询
	 * 
	 * @param view
	 */
	public void search_onClick(View view) {
		// Search takes no extras, unlike the category handlers below.
		Intent prsIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationSearchActivity.class);
		startActivity(prsIntent);
	}
    
	/**
	 * 养老保险
	 * 
	 * @param view
	 */
	public void ylbx_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		// The list screen receives the type code and the display name as separate extras.
		prlIntent.putExtra("zcfglx", "01");
		prlIntent.putExtra("zcfgmc", "养老保险");
		startActivity(prlIntent);
	}
	
	/**
	 * 医疗保险
	 * 
	 * @param view
	 */
	public void mlbx_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		// Same pattern as ylbx_onClick; only the code "02" and the name differ.
		prlIntent.putExtra("zcfglx", "02");
		prlIntent.putExtra("zcfgmc", "医疗保险");
		startActivity(prlIntent);
	}
	
	/**
	 * 工伤保险
	 * 
	 * @param view
	 */
	public void gsbx_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		prlIntent.putExtra("zcfglx", "03");
		prlIntent.putExtra("zcfgmc", "工伤保险");
		startActivity(prlIntent);
	}
	
	/**
	 * 失业保险
	 * 
	 * @param view
	 */
	public void sybx_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		prlIntent.putExtra("zcfglx", "04");
		prlIntent.putExtra("zcfgmc", "失业保险");
		startActivity(prlIntent);
	}
	
	/**
	 * 生育保险
	 * 
	 * @param view
	 */
	public void mybx_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		// Code "05" goes with 生育保险.
		prlIntent.putExtra("zcfglx", "05");
		prlIntent.putExtra("zcfgmc", "生育保险");
		startActivity(prlIntent);
	}
	
	/**
	 * 小额贷款
	 * 
	 * @param view
	 */
	public void xedk_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		prlIntent.putExtra("zcfglx", "06");
		prlIntent.putExtra("zcfgmc", "小额贷款");
		startActivity(prlIntent);
	}
	
	/**
	 * 继续教育
	 * 
	 * @param view
	 */
	public void jxjy_onClick(View view) {
		Intent prlIntent = new Intent().setClass(PolicyRegulationActivity.this, PolicyRegulationListActivity.class);
		// "07" is the highest code sent from this screen.
		prlIntent.putExtra("zcfglx", "07");
		prlIntent.putExtra("zcfgmc", "继续教育");
		startActivity(prlIntent);
	}
	
	/**
     * 销毁
     */
    @Override
	protected void onDestroy() {
    	// The base class is destroyed first, and then the location client is stopped if it is
    	// running.
    	super.onDestroy();
        /*退出时销毁定位*/
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
            // Clearing the reference means a later check sees null and skips stopping it again.
            mLocClient = null;
        }
    }
    
	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}

	/**
	 * 手机返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true, so the key is consumed; other keys go to the
		// default handling.
		boolean flag = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
