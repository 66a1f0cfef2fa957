/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
 * Written from the app's calls only: the options a LocationClient is given. The stand-in's
 * position comes from system properties (see LocationClient), so none of these changes what
 * is reported, and none is kept.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setAddrType(String addrType) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean locationNotify) {
	}

	public void setProdName(String prodName) {
	}

	public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
	}

	public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
	}

	/** The capital S is how the app calls it. */
	public void SetIgnoreCacheException(boolean ignoreCacheException) {
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
	}

	public void disableCache(boolean cacheDisabled) {
	}

	public void setPriority(int priority) {
	}
}
