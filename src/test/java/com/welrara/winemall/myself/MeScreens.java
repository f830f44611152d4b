package com.welrara.winemall.myself;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.MainMyselfFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** What the Me tab's tests share: the tab itself, the photo picker, toasts and dialogs. */
abstract class MeScreens extends BackendCase {

    /**
     * Answers reach the screen through the main looper, as in the app: requests still run on the
     * calling thread, but several screens build their presenter (which asks at once) before the list
     * that shows the answer, which only works when the answer comes after onCreate. open() and click()
     * idle the looper, so an answer is still on screen when they return.
     */
    @Before
    public void answersThroughTheMainLooper() {
        mainThread(AndroidSchedulers.from(Looper.getMainLooper()));
    }

    @After
    public void answersAtOnceAgain() {
        mainThread(Schedulers.immediate());
    }

    private static void mainThread(Scheduler scheduler) {
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return scheduler;
            }
        });
        AndroidSchedulers.reset();
    }

    /** Logs in and opens the Me tab; returns the main screen. */
    static AppCompatActivity meTab(String phone, String password) {
        AppCompatActivity main = (AppCompatActivity) logIn(phone, password);
        click(main, R.id.main_myself_layout);
        return main;
    }

    /** The Me tab's own view. */
    static View me(AppCompatActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyselfFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps an entry of the Me tab and opens the screen it starts. */
    static Activity tapMe(AppCompatActivity main, int id) {
        me(main).findViewById(id).performClick();
        idle();
        return next(main);
    }

    /** The user comes back to the main screen (it pauses and resumes). */
    static void backTo(Activity main) {
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        idle();
    }

    static Activity clickOn(Activity activity, int id) {
        click(activity, id);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A list as the screen lays it out, so its rows exist. */
    static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the dialog on screen; taps its 确定 when asked to. */
    static String dialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        String text = visibleText(root);
        if (confirm) {
            find(root, "确定").performClick();
            idle();
        }
        return text;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The photo picker that {@code screen} opened: a picture is put where the picker looks, the user
     * taps it (and 完成 when several may be picked), and the picker's answer goes back to the screen.
     */
    static void pickPhoto(Activity screen) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        android.content.Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity picker = next(screen);
        GridView grid = picker.findViewById(R.id.photo_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (!picker.isFinishing()) {
            click(picker, R.id.photo_done);
        }
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
