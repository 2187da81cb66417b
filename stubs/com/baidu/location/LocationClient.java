// Stand-in for the Baidu location SDK's LocationClient: takes fixes from Android's own
// LocationManager (GPS and network providers) and hands each one as a BDLocation to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final LocationListener systemListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				if (!manager.isProviderEnabled(provider)) {
					continue;
				}
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					deliver(last);
				}
				// Updates come every 60 s from Android's own providers. The Baidu SDK takes its
				// interval from the client's options instead.
				manager.requestLocationUpdates(provider, 60000L, 0f, systemListener, Looper.getMainLooper());
			} catch (SecurityException e) {
				Log.d("LocationClientStub", "no location permission for " + provider);
			} catch (IllegalArgumentException e) {
				Log.d("LocationClientStub", "no provider " + provider);
			}
		}
	}

	private void deliver(Location location) {
		int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
				? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		int satellites = location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
		// The address is always null and the coordinates are passed on as Android reports them.
		// The Baidu SDK fills these according to its options.
		BDLocation bd = new BDLocation(time, type, location.getLatitude(), location.getLongitude(),
				location.getAccuracy(), location.getSpeed(), satellites, null);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bd);
		}
	}
}
