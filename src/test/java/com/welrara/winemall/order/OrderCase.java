package com.welrara.winemall.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the order tests share. Answers come on the main looper, as on a device: a screen whose
 * presenter asks in its constructor gets the answer after onCreate has set up its list.
 */
public abstract class OrderCase extends BackendCase {

    static final String DEMO = "13800000000";
    static final String PASSWORD = "123456";

    @BeforeClass
    public static void answersOnTheMainLooper() {
        RxAndroidPlugins.getInstance().reset();
    }

    /** No screens left open by an earlier test. */
    @Before
    public void freshApp() {
        AndroidSchedulers.reset();
        ActivityManager.activityList.clear();
    }

    @AfterClass
    public static void answersAsBefore() {
        AndroidSchedulers.reset();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The pay and cancel buttons of an order ("-" when hidden). */
    static String buttons(View order) {
        View pay = order.findViewById(R.id.pay), cancel = order.findViewById(R.id.cancel_order);
        return (pay.getVisibility() == View.VISIBLE ? text(pay, R.id.pay) : "-") + " "
                + (cancel.getVisibility() == View.VISIBLE ? text(cancel, R.id.cancel_order) : "-");
    }

    static String buttons(Activity order) {
        return buttons(order.getWindow().getDecorView());
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(height, EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    static View row(RecyclerView list, int position) {
        layout(list, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.recycler_view), position);
    }

    /** Scrolls to the end of a list, as a user does to load the next page. */
    static void scrollToEnd(RecyclerView list) {
        layout(list, 800);
        list.scrollBy(0, 1000000);
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String dialogText() {
        return visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Presses "确定" on the dialog on screen. */
    static void confirmDialog() {
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the screen {@code from} started for a result, lets {@code choose} act there, and hands the result back. */
    static void pick(Activity from, Consumer<Activity> choose) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity screen = open(request.intent);
        shadowOf(screen).setCallingActivity(from.getComponentName());
        choose.accept(screen);
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Taps {@code id}, which opens a list to choose from, and chooses row {@code position} there. */
    static void pickRow(Activity from, int id, int position) {
        click(from, id);
        pick(from, list -> click(row(list, position)));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of the tab on screen (my orders). */
    static RecyclerView shownList(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f instanceof BaseFragment) {
                return ((BaseFragment) f).mRecycleView;
            }
        }
        throw new AssertionError("no list shown");
    }

    /** One goods at one shop, as a shop's wine list opens it. */
    static GoodsDetailActivity goodsDetail(int goodsId, int shopId) {
        SuitShopTo shop = new SuitShopTo();
        shop.setId(shopId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        return open(intent.putExtra("GoodsId", goodsId).putExtra("SuitShop", shop));
    }

    static SettleActivity buyNow(int goodsId, int shopId) {
        GoodsDetailActivity detail = goodsDetail(goodsId, shopId);
        click(detail, R.id.purchase);
        return (SettleActivity) next(detail);
    }

    /** Buys one at table 8: the pay screen. */
    static SelectPayActivity order(int goodsId, int shopId) {
        SettleActivity settle = buyNow(goodsId, shopId);
        type(settle, R.id.table_number, "8");
        click(settle, R.id.confirm);
        return (SelectPayActivity) next(settle);
    }

    static int orderId(int goodsId, int shopId) {
        return order(goodsId, shopId).getIntent().getIntExtra("OrderId", 0);
    }

    static OrderDetailActivity detail(int orderId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("OrderId", orderId));
    }

    /** An order paid and received: from its detail, confirm receipt (status 50). */
    static OrderDetailActivity received(int goodsId, int shopId) {
        int id = orderId(goodsId, shopId);
        server.notifyPaid(String.valueOf(id));
        OrderDetailActivity detail = detail(id);
        click(detail, R.id.pay);
        confirmDialog();
        return detail;
    }
}
