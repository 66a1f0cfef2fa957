/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
 * Written from the app's calls only. It plays the device's position: start() reports the place
 * named by the system properties location.province, location.city and location.district, once,
 * to every registered listener on the main looper. Without location.city nothing is reported,
 * as on a device without a fix.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		String city = System.getProperty("location.city");
		if (city == null) {
			return;
		}
		final BDLocation location = new BDLocation(System.getProperty("location.province"), city,
				System.getProperty("location.district"));
		final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// a client stopped before the fix arrives reports nothing
				if (!started) {
					return;
				}
				for (BDLocationListener listener : targets) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
