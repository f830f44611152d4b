package com.welrara.winemall.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;

import org.junit.Before;

/** What the order tests share: the demo member, ordering, an order's buttons and choosing from a list. */
public abstract class OrderCase extends BackendCase {

    static final String DEMO = "13800000000";
    static final String PASSWORD = "123456";

    /** No screens left open by an earlier test. */
    @Before
    public void freshApp() {
        ActivityManager.activityList.clear();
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

    /** Taps {@code id}, which opens a list to choose from, and chooses row {@code position} there. */
    static void pickRow(Activity from, int id, int position) {
        click(from, id);
        pick(from, screen -> click(row(list(screen), position)));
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

    static SettleActivity buyNow(int goodsId, int shopId) {
        return (SettleActivity) next(click(goodsDetail(goodsId, shopId), R.id.purchase));
    }

    /** Buys one at table 8: the pay screen. */
    static SelectPayActivity order(int goodsId, int shopId) {
        SettleActivity settle = buyNow(goodsId, shopId);
        type(settle, R.id.table_number, "8");
        return (SelectPayActivity) next(click(settle, R.id.confirm));
    }

    static int orderId(int goodsId, int shopId) {
        return order(goodsId, shopId).getIntent().getIntExtra("OrderId", 0);
    }

    static OrderDetailActivity detail(int orderId) {
        return open(intent(OrderDetailActivity.class).putExtra("OrderId", orderId));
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
