/*
 * Opens the device's map app on a text search and finishes at once without showing a screen.
 * showOnMap is package-visible so NearbyAreaSearchActivity can reuse it.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 地点查询：把 searchContent（机构或招聘会的名称）交给设备的地图应用(geo: 查询)显示
 */
public class LocationSearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showOnMap(this, getIntent().getStringExtra("searchContent"));
		finish();
	}

	/**
	 * 以地图应用查询 query
	 */
	static void showOnMap(Activity activity, String query) {
		// A null query becomes empty, and Uri.encode escapes spaces and non-ASCII text, turning a
		// space into %20.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query == null ? "" : query)));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Without an app that handles geo: URIs, startActivity throws; the user gets a toast
			// instead of a crash.
			Toast.makeText(activity, "没有可以显示地图的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
