package com.welrara.winemall.main;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the main-screen tests share: the device's position, the tab pages and the position picker. */
public abstract class MainScreens extends BackendCase {

    /** Where the device is: 222 m from 浦东星空酒吧, 1.6 km from 外滩酒窖, 37 km from 青浦湖畔酒吧. */
    static final double LAT = 31.2330, LNG = 121.5050;

    /** Grants location and puts the device at LAT/LNG (the last known GPS and network fix). */
    public static void placeDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.view_pager);
    }

    /** Taps the view that opens the position picker and picks its first place (the device's position). */
    static void pickPosition(MainActivity main, View root, int id) {
        click(root, id);
        pick(main, picker -> {
            ((ListView) picker.findViewById(R.id.place_list)).performItemClick(null, 0, 0);
            if (!picker.isFinishing()) {
                throw new AssertionError("the picker did not finish");
            }
        });
    }
}
