package com.welrara.winemall.waiter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.DatePicker;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the waiter and salesman tests share: the staff home, withdrawing, lists, the date picker. */
abstract class StaffCase extends BackendCase {

    /** Logs in, opens "my" tab and taps the switch-role entry: the staff home it opens. */
    static Activity staffHome(String phone) {
        return tapMe(meTab(phone, "123456"), R.id.switch_user);
    }

    /**
     * The staff home of {@code phone}: its screen, the staff member's name and last month's one paid
     * order with its commission; then switching role (one role only: back to member), the profile
     * and logging out.
     */
    static void checkHome(String phone, String screen, String name, String royalty, double rate) {
        Activity home = staffHome(phone);
        assertEquals(screen, home.getClass().getSimpleName());
        String shown = visibleText(home);
        assertTrue(shown, shown.contains(name) && shown.contains("￥"));
        assertEquals("1", text(home, R.id.last_order));
        assertEquals(royalty, text(home, R.id.last_royalty));
        assertEquals(money(home, R.id.last_achievement) * rate, money(home, R.id.last_commission), 0.01);

        assertEquals("MainActivity", startedScreen(click(home, R.id.switch_user)));
        assertEquals("UserInfoActivity", startedScreen(click(home, R.id.modify_user_layout)));
        click(home, R.id.confirm);
        confirmDialog();
        assertEquals("LoginActivity", startedScreen(home));
        assertTrue(home.isFinishing());
    }

    /** Withdraws from the staff home: the home's balance drops by the amount. Returns the withdrawal records. */
    static Activity withdrawFromHome(String phone, Class<? extends Activity> homeScreen, String amount, String name, String account) {
        Activity home = staffHome(phone);
        double before = money(home, R.id.balance);
        Activity deposit = next(click(home, R.id.deposit));
        withdraw(deposit, amount, name, account);
        assertEquals("申请成功", toast());
        assertEquals(before - Double.parseDouble(amount), money(open(homeScreen), R.id.balance), 0.001);
        return next(click(deposit, R.id.right_name));
    }

    /** The class of the screen that {@code activity} started last. */
    static String startedScreen(Activity activity) {
        Intent intent = started(activity);
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    static int rows(Activity activity) {
        return rows(list(activity));
    }

    /** The visible texts of row {@code i}. */
    static String row(Activity activity, int i) {
        return visibleText(row(list(activity), i)).replace('\n', ' ').trim();
    }

    /** Scrolls back to the top and drags the list down, as a user does to refresh it. */
    static void pullDown(Activity activity) {
        LRecyclerView rv = laidOut(list(activity));
        rv.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 1000, 0));
        idle();
    }

    /** Sets the open date picker to the day and confirms it. */
    static void pickDate(int year, int month, int day) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), v -> v instanceof DatePicker)).updateDate(year, month - 1, day);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Fills the withdraw form and submits it. */
    static void withdraw(Activity deposit, String amount, String name, String account) {
        type(deposit, R.id.money, amount);
        type(deposit, R.id.user_name, name);
        type(deposit, R.id.ali_account, account);
        click(deposit, R.id.confirm);
    }

    static double money(Activity activity, int id) {
        return Double.parseDouble(text(activity, id).replace("￥", ""));
    }
}
