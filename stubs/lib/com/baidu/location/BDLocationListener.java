/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
 * Written from the app's calls only: the listener that LocationClient reports a position to.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
