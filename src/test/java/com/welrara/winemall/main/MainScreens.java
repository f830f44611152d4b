package com.welrara.winemall.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** What the main-screen tests share: the device's position, the tab pages, lists and the position picker. */
abstract class MainScreens extends BackendCase {

    /** Where the device is: 222 m from 浦东星空酒吧, 1.6 km from 外滩酒窖, 37 km from 青浦湖畔酒吧. */
    static final double LAT = 31.2330, LNG = 121.5050;

    /** Grants location and puts the device at LAT/LNG (the last known GPS fix). */
    static void placeDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.view_pager);
    }

    /** The root view of the tab page at index. */
    static View page(MainActivity main, int index) {
        Fragment fragment = ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(index);
        return fragment.getView();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The screen that started the last one, with its extras, without opening it. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Taps the view that opens the position picker, picks its first place (the device's position)
     * and hands the result back to the page, as Android does when the picker finishes.
     */
    static void pickPosition(MainActivity main, View root, int id) {
        tap(root, id);
        Activity picker = next(main);
        ListView places = picker.findViewById(R.id.place_list);
        places.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(picker);
        if (!picker.isFinishing()) {
            throw new AssertionError("the picker did not finish");
        }
        shadowOf(main).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The text of view id in the row at position, the list laid out first. */
    static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls a short list window down until its last row shows and the list asks for more. */
    static void scrollForMore(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        int shown = rows(list);
        for (int i = 0; i < 100 && rows(list) == shown && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 200);
        }
        idle();
    }

    /**
     * Opens a screen whose answers arrive after it is built, as on a device, where requests run on
     * their own thread (screens that ask in their presenter's constructor need this).
     */
    static <T extends Activity> T openLater(Intent intent) {
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        try {
            return open(intent);
        } finally {
            RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.immediate());
        }
    }
}
