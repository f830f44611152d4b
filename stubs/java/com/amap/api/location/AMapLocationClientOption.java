// Stand-in for AMap's location SDK (com.amap.api:location): the client's options.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** network and GPS */
        Hight_Accuracy,
        /** network only */
        Battery_Saving
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Ignored here; AMap's SDK makes SignIn a one-shot fix.
     */
    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }
}
