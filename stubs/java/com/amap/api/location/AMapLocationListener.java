// Stand-in for AMap's location SDK (com.amap.api:location): the real one gives no fix from the
// device's location under Robolectric. The callback of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
