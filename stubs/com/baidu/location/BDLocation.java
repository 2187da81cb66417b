// Stand-in for the Baidu location SDK's BDLocation: a plain holder of one location fix.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final String time;
	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float speed;
	private final int satelliteNumber;
	private final String addrStr;

	/**
	 * Every value is fixed at construction, whereas the Baidu SDK's BDLocation sets its values
	 * through setters.
	 */
	public BDLocation(String time, int locType, double latitude, double longitude, float radius,
			float speed, int satelliteNumber, String addrStr) {
		this.time = time;
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.speed = speed;
		this.satelliteNumber = satelliteNumber;
		this.addrStr = addrStr;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getSpeed() {
		return speed;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
