/*
 * Receives location fixes from the location SDK and builds a multi-line description for logging.
 * It stores latitude and longitude in the app's preferences under lt and lg, each as the string
 * form of toFloatScale. Everything runs in a try, so an exception from a fix is printed and logged
 * instead of reaching the SDK callback.
 */
package com.quaveren.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.smart.utils.SLog;

public class LocationReceiver implements BDLocationListener {

	final CarApp app;

	public LocationReceiver(CarApp app) {

		this.app = app;

	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		try {
			// The text block is only logged; GPS fixes add speed, satellites and address, and
			// network fixes add the address.
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());

			if (location.getLocType() == BDLocation.TypeGpsLocation) {

				sb.append("\nspeed : ");

				sb.append(location.getSpeed());

				sb.append("\nsatellite : ");

				sb.append(location.getSatelliteNumber());

				sb.append("\ndirection : ");

				sb.append("\naddr : ");

				sb.append(location.getAddrStr());

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");

				sb.append(location.getAddrStr());


				sb.append("\noperationers : ");


			}

			// Only a positive latitude is saved, so zero or a negative value leaves the previously
			// stored lt unchanged.
			if (location.getLatitude() > 0) {

				this.app.preferences
						.edit()
						.putString(
								"lt",
								new StringBuilder().append(
										this.app.toFloatScale(location
												.getLatitude())).toString())
						.commit();

			}

			// The same rule applies to longitude under lg: zero or negative keeps the old value.
			if (location.getLongitude() > 0) {

				this.app.preferences
						.edit()
						.putString(
								"lg",
								new StringBuilder().append(
										this.app.toFloatScale(location
												.getLongitude())).toString())
						.commit();

			}

			SLog.printRed("\u5b9a\u4f4d\u4fe1\u606f\uff0d\uff0d\uff0d\uff0d\u300b" + location.getAddrStr());

			SLog.printRed("\u7ecf\u5ea6\uff0d\uff0d\uff0dnlatitude\uff0d\u300b" + location.getLatitude() + "--");

			SLog.printRed("\u7eac\u5ea6\uff0d\uff0d\uff0dnlontitude\uff0d\u300b" + location.getLongitude() + "--");

			SLog.printRed("\u5b9a\u4f4d\u4fe1\u606f\uff0d\uff0d\uff0d\uff0d\u300b" + sb.toString());

		} catch (Exception e) {

			SLog.printRed("\u5b9a\u4f4d\u6413\u6413\uff0d\uff0d\uff0d\uff0d\u300b");

			e.printStackTrace();

		}

	}

	/**
	 * POI callbacks are ignored.
	 */
	@Override
	public void onReceivePoi(BDLocation arg0) {

	}

}
