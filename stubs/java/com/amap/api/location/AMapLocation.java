// Stand-in for AMap's location SDK (com.amap.api:location): a fix from Android's LocationManager.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 0: a fix; 12: no location permission. */
    private final int errorCode;
    private final String street;

    AMapLocation(Location location, int errorCode, String street) {
        super(location);
        this.errorCode = errorCode;
        this.street = street;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStreet() {
        return street;
    }
}
