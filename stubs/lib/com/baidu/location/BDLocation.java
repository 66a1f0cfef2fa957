/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
 * Written from the app's calls only: one position report with its address parts and the time it
 * was made. The stand-in's position names a place only: it has no coordinates, accuracy, speed,
 * satellites, SDK city code or coordinate type, so those read 0 or null, and its type is neither
 * of the two fix types that the app tells apart.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final String province;
	private final String city;
	private final String district;
	private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

	BDLocation(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return 0;
	}

	public double getLatitude() {
		return 0;
	}

	public double getLongitude() {
		return 0;
	}

	public float getRadius() {
		return 0;
	}

	public float getSpeed() {
		return 0;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public String getCityCode() {
		return null;
	}

	public String getCoorType() {
		return null;
	}
}
