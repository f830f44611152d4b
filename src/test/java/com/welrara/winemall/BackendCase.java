package com.welrara.winemall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrara.applibrary.MainApp;
import com.welrara.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in. Requests run on the
 * calling thread, so a click has its answer on screen when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        RxJavaHooks.reset();
    }

    @Before
    public void pointAppAtBackend() {
        MainApp.baseUrl = server.baseUrl();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        Class<T> screen;
        try {
            screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that {@code from} started last, opened. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and returns the screen it opens. */
    protected static Activity logIn(String phone, String password) {
        Activity login = open(com.welrara.winemall.login.LoginActivity.class);
        type(login, R.id.phone_number, phone);
        type(login, R.id.password, password);
        click(login, R.id.confirm);
        return next(login);
    }

    /** Every text a user can see on the screen, one line each. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
