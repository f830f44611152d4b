package com.welrara.winemall.waiter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static org.robolectric.Shadows.shadowOf;

/** What the waiter and salesman tests share: reaching a staff home, lists, the date picker. */
abstract class StaffCase extends BackendCase {

    /**
     * Answers come on the main looper, as in the app: a screen that asks in its presenter's
     * constructor gets the answer after its onCreate has set up the list.
     */
    @BeforeClass
    public static void answersOnMainLooper() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /** The next test class sets its own main-thread scheduler. */
    @AfterClass
    public static void forgetMainLooper() {
        AndroidSchedulers.reset();
    }

    /** Logs in, opens "my" tab and taps the switch-role entry: the staff home it opens. */
    static Activity staffHome(String phone) {
        Activity main = logIn(phone, "123456");
        click(main, R.id.main_myself_layout);
        click(main, R.id.switch_user);
        return next(main);
    }

    /** The class of the screen that a tap on {@code id} starts. */
    static String tapOpens(Activity activity, int id) {
        click(activity, id);
        return started(activity);
    }

    /** The class of the screen that {@code activity} started last. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    static LRecyclerView list(Activity activity) {
        return (LRecyclerView) activity.findViewById(R.id.recycler_view);
    }

    static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** The visible texts of row {@code i}. */
    static String row(Activity activity, int i) {
        LRecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return visibleText(rv.getLayoutManager().findViewByPosition(i)).replace('\n', ' ').trim();
    }

    /** The list laid out on a phone-sized area. */
    private static LRecyclerView laidOut(Activity activity) {
        LRecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 600);
        return rv;
    }

    /** Taps row {@code i} of the list. */
    static void tapRow(Activity activity, int i) {
        laidOut(activity).getLayoutManager().findViewByPosition(i).performClick();
        idle();
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    static void scrollToEnd(Activity activity) {
        laidOut(activity).scrollBy(0, 100000);
        idle();
    }

    /** Scrolls back to the top and drags the list down, as a user does to refresh it. */
    static void pullDown(Activity activity) {
        laidOut(activity).scrollBy(0, -100000);
        LRecyclerView rv = laidOut(activity);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 1000, 0));
        idle();
    }

    /** Sets the open date picker to the day and confirms it. */
    static void pickDate(int year, int month, int day) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = findDatePicker(picker.getWindow().getDecorView());
        date.updateDate(year, month - 1, day);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps 确定 on the confirm dialog that is showing. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapText(dialog.getWindow().getDecorView(), "确定");
        idle();
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Fills the withdraw form and submits it. */
    static void withdraw(Activity deposit, String amount, String name, String account) {
        type(deposit, R.id.money, amount);
        type(deposit, R.id.user_name, name);
        type(deposit, R.id.ali_account, account);
        click(deposit, R.id.confirm);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static double money(Activity activity, int id) {
        return Double.parseDouble(text(activity, id).replace("￥", ""));
    }
}
