/*
 * Starts a Baidu location client that asks for address details. On the first result it stops the
 * client and prefixes the city and district to searchContent. It then hands that text to
 * LocationSearchActivity.showOnMap and finishes. onDestroy stops the client as well, covering the
 * case where the activity closes before any location arrives.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 附近查询：定位到当前位置后，把 searchContent（社保、医院、药店、银行）在当前位置附近的查询交给设备的地图应用
 */
public class NearbyAreaSearchActivity extends Activity {

	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String searchContent = getIntent().getStringExtra("searchContent");
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stops location updates once the first result arrives.
				locationClient.stop();
				// Missing city or district parts become empty strings, so the query never contains
				// the text null. A city plus a district plus " " plus the searched place yields
				// one combined search string.
				String near = (location.getCity() == null ? "" : location.getCity()) + (location.getDistrict() == null ? "" : location.getDistrict());
				LocationSearchActivity.showOnMap(NearbyAreaSearchActivity.this, near + " " + searchContent);
				finish();
			}
		});
		LocationClientOption option = new LocationClientOption();
		//返回地址信息
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		locationClient.stop();
		super.onDestroy();
	}
}
