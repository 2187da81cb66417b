/*
 * Collects one request's parameters as two strings c and m plus a key-value map p, which Gson
 * turns into the JSON body that SmartHttpUtils posts and signs. Numbers and booleans are stored as
 * their String.valueOf text and lists as given. A repeated key replaces the earlier value.
 */
package com.smart.model.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RootParams implements Serializable{
	public static String sessionKey = "";
	private static final String KEY_DEVICE_ID = "deviceId";
	private static final String KEY_MAC_ADDRESS = "macAddres";
	private static final String KEY_LNG = "lng";
	private static final String KEY_LAT = "lat";

	public String c = "";
	public String m = "";
	public Map<String, Object> p ;

	public RootParams(String c, String m) {
		p = new HashMap<String, Object>();
		this.c = c;
		this.m = m;
	}

	public void addParams(String key, double value) {

		p.put(key, String.valueOf(value));
	}

	public void addParams(String key, int value) {

		p.put(key, String.valueOf(value));
	}

	public void addParams(String key, long value) {

		p.put(key, String.valueOf(value));
	}

	public void addParams(String key, String value) {

		p.put(key, value);
	}

	public void addParams(String key, List value) {

		p.put(key, value);
	}

	public void addParams(String key, boolean value) {

		p.put(key, String.valueOf(value));
	}

	public String getC() {
		return c;
	}

	public String getM() {
		return m;
	}

	/**
	 * Builds c=<c>m=<m> and then key=value for each map entry except macAddres, lng and lat, with
	 * no separators and in HashMap iteration order, which is not fixed; e.g. c "u", m "l" and p
	 * {device:"1"} give c=um=ldevice=1.
	 */
	public String getVaueKeys() {
		Iterator<Map.Entry<String, Object>> iterator = p.entrySet()
				.iterator();
		Object key, value;
		StringBuilder keysVlaues = new StringBuilder("c=" + c + "m="
				+ m);

		while (iterator.hasNext()) {
			Map.Entry<String, Object> entry = iterator.next();

			key = entry.getKey();
			value = entry.getValue();

			if (!key.toString().equals(KEY_MAC_ADDRESS)
					&& !key.toString().equals(KEY_LNG)
					&& !key.toString().equals(KEY_LAT)) {
				keysVlaues.append(key.toString() + "=" + value);
			}
		}
		return keysVlaues.toString();
	}

	public void setC(String c) {
		this.c = c;
	}

	public void setM(String m) {
		this.m = m;
	}

	@Override
	public String toString() {

		return getVaueKeys();
	}
}
