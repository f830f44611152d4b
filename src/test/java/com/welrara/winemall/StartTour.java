/*
 * Walks the launch path once and records what a user sees at each step. It starts BackendServer on
 * the port named in MainApp.baseUrl, grants location permission, plants a last-known network fix
 * and then drives the splash, login and main screens. Each step goes through show(), which prints
 * the screen's visible text and writes a numbered PNG, and follow() opens whatever screen the
 * previous one started. The class does not extend BackendCase, so that class's scheduler hooks are
 * not installed here, and the test waits on real time for the login answer.
 */
package com.welrara.winemall;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.welrara.applibrary.MainApp;
import com.welrara.backend.BackendServer;
import com.welrara.winemall.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: the backend stand-in on the address of the app's base-URL setting, then the
 * launcher as a user meets it. Each screen's visible text is printed and a PNG of it written
 * under target/screens/. Logs in with the phone and password given as -Dphone / -Dpassword
 * (the stand-in's demo member by default). The device stands in central Shanghai, on 南京东路.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTour.ShanghaiGeocoder.class)
public class StartTour {

    /** The device's geocoder: it knows the street of the place where the device stands. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {

        /**
         * Reporting the geocoder as present lets code that checks Geocoder.isPresent() go on to
         * reverse-geocode.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns exactly one address at the queried point with only the street filled in,
         * whatever maxResults asks for.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setThoroughfare("南京东路");
            return Collections.singletonList(address);
        }
    }

    /**
     * Shared by every show() call within one run, so captures are numbered 01-, 02-, 03- in the
     * order the screens appear.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // The port is read from the configured base URL, so the URL must name one explicitly,
        // because URI.getPort() gives -1 otherwise.
        BackendServer server = BackendServer.start(URI.create(MainApp.baseUrl).getPort());
        // Granted before any screen opens, so location reads are allowed from the first screen on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2330);
        here.setLongitude(121.5050);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only a last-known fix is set, for the network provider, and no live location updates are
        // sent.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        try {
            // Created and resumed without BackendCase.open, which would idle the looper first, so
            // the first capture shows the splash before queued work runs; the next line then lets
            // its 3 seconds pass.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity login = follow(splash);
            show(login);
            BackendCase.type(login, R.id.phone_number, System.getProperty("phone", "13800000000"));
            BackendCase.type(login, R.id.password, System.getProperty("password", "123456"));
            // performClick is used instead of BackendCase.click, because one idle would not wait
            // for an answer that arrives on another thread.
            login.findViewById(R.id.confirm).performClick();
            // the answer comes on another thread: wait for the next screen
            for (int i = 0; i < 100 && shadowOf(login).peekNextStartedActivity() == null; i++) {
                // The loop runs at most 100 rounds of 100 ms, about 10 seconds, and each idle runs
                // whatever the answer posted to the main looper. If nothing starts in time,
                // follow() gets a null intent.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Login is captured a second time, after its answer has been handled.
            show(login);
            Activity main = follow(login);
            // Gives answers to requests made while the main screen opened time to arrive; the idle
            // then runs what they posted before the capture.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            show(main);
        } finally {
            // Stopped in finally, so a failing step still releases the server's port.
            server.stop();
        }
    }

    private static Activity follow(Activity from) {
        // Takes the next started intent off the queue and opens it with BackendCase.open, which
        // also idles the main looper.
        return BackendCase.open(shadowOf(from).getNextStartedActivity());
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // For example, the third capture of a LoginActivity is named 03-LoginActivity.
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println("==== " + name + " ====");
        System.out.print(BackendCase.visibleText(root));
        // Sized from the decor view's laid-out width and height; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and mkdirs() does nothing if
        // the directory already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
