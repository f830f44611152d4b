// Stand-in for AMap's location SDK (com.amap.api:location): the real one gives no fix from the
// device's location under Robolectric, so this one reads Android's LocationManager: the last
// known fix of the mode's providers at once, then their updates until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location, 0);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        String[] providers = option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        try {
            Location last = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                locationManager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            }
            if (last != null) {
                deliver(last, 0);
            }
        } catch (SecurityException e) {
            deliver(new Location(providers[0]), 12);
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(updates);
    }

    /** Stops locating and hands nothing more to the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location, int errorCode) {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(location, errorCode, errorCode == 0 ? street(location) : ""));
        }
    }

    /** The street of a fix, where the device's geocoder knows it. */
    private String street(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            // The street comes from Android's Geocoder on the thread that delivers the fix, and is
            // empty when there is no geocoder, no address or no thoroughfare, whereas the AMap SDK
            // fills address fields from its own service.
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() || addresses.get(0).getThoroughfare() == null
                    ? "" : addresses.get(0).getThoroughfare();
        } catch (IOException e) {
            return "";
        }
    }
}
