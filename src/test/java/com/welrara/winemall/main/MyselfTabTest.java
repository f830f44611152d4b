/*
 * Tests the me tab after logging in. It checks the profile and order counts shown, the VIP data
 * cached by UserInfoHelp and the VIP dialog, the customer service call, where each entry leads,
 * and logging out. Two more tests cover the VIP entry after backendDown() is called following
 * login, and the switch shown to the account logged in last, which opens the waiter screen. meTab,
 * me and tapMe are used as the base class gives them.
 */
package com.welrara.winemall.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.UserInfoHelp;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.MyIntegralActivity;
import com.welrara.winemall.login.LoginActivity;
import com.welrara.winemall.myself.CouponActivity;
import com.welrara.winemall.myself.FeedBackActivity;
import com.welrara.winemall.myself.GiftActivity;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.myself.ReportActivity;
import com.welrara.winemall.myself.TradeProblemActivity;
import com.welrara.winemall.myself.UserInfoActivity;
import com.welrara.winemall.myself.VipInfoActivity;
import com.welrara.winemall.myself.WineCardActivity;
import com.welrara.winemall.order.MySaveWineActivity;
import com.welrara.winemall.waiter.WaiterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyselfTabTest extends BackendCase {

    @Test
    public void profileVipDialogCustomerServiceAndEntries() {
        Activity main = logIn("13800000000", "123456");
        View me = me(meTab(main));
        assertEquals("品酒师小王", text(me, R.id.user_name));
        assertEquals("v1普通会员", text(me, R.id.vip_lever));
        assertEquals("1", text(me, R.id.waite_pay));
        assertEquals("1", text(me, R.id.waite_use));
        assertEquals("1", text(me, R.id.waite_evaluate));
        assertEquals("1", text(me, R.id.save_wine));
        assertEquals("1", text(me, R.id.wine_card));
        // The switch is hidden for this account and shown for the account the last test logs in.
        assertEquals(View.GONE, me.findViewById(R.id.switch_user).getVisibility());
        // the cached profile keeps the VIP data that settling reads
        assertEquals(4, new UserInfoHelp().getUserInfo().getVip_list().size());
        // A discount of 95 appears in the dialog as 9.5折, that is 95 / 10.
        assertEquals(95, new UserInfoHelp().getUserInfo().getVip_info().getDiscount());
        // No tap in this test opens the VIP dialog; it is read as the latest dialog.
        View vip = latestDialog();
        assertTrue(visibleText(vip).contains("当前等级是：v1普通会员"));
        assertTrue(visibleText(vip).contains("任意产品消费9.5折"));
        // a tap on the dialog closes it
        click(((ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0));
        // After a tap on the first child of the dialog's content view, the same latest dialog must
        // no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // CALL_PHONE is granted before the tap. The confirm dialog shows the number, and accepting
        // it starts a tel: intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(me, R.id.customer_layout);
        assertTrue(visibleText(latestDialog()).contains("拨打 4008208820"));
        confirmDialog();
        assertEquals("tel:4008208820", started(main).getDataString());

        assertEquals(CouponActivity.class, tapMe(main, R.id.coupon_layout).getClass());
        assertEquals(UserInfoActivity.class, tapMe(main, R.id.modify_user_layout).getClass());
        assertEquals(VipInfoActivity.class, tapMe(main, R.id.vip_layout).getClass());
        assertEquals(MyOrderActivity.class, tapMe(main, R.id.look_order).getClass());
        // The three order counters open the order screen at tabs 1, 2 and 3 through the Index
        // extra.
        assertEquals(1, tapMe(main, R.id.waite_pay_layout).getIntent().getIntExtra("Index", 0));
        assertEquals(2, tapMe(main, R.id.waite_use_layout).getIntent().getIntExtra("Index", 0));
        assertEquals(3, tapMe(main, R.id.waite_evaluate_layout).getIntent().getIntExtra("Index", 0));
        assertEquals(MySaveWineActivity.class, tapMe(main, R.id.save_wine_layout).getClass());
        assertEquals(WineCardActivity.class, tapMe(main, R.id.wine_card_layout).getClass());
        Activity points = tapMe(main, R.id.my_integral_layout);
        assertEquals(MyIntegralActivity.class, points.getClass());
        // The points screen receives, as its Integral extra, the same points text the tab shows.
        assertEquals(text(me, R.id.my_integral), points.getIntent().getStringExtra("Integral"));
        assertEquals(FeedBackActivity.class, tapMe(main, R.id.suggest_layout).getClass());
        assertEquals(TradeProblemActivity.class, tapMe(main, R.id.trade_layout).getClass());
        assertEquals(ReportActivity.class, tapMe(main, R.id.report_layout).getClass());
        // These three entries open the text page screen and are told apart by title, the same
        // titles the platform text test reads.
        assertEquals("平台介绍", text(tapMe(main, R.id.platform_layout), R.id.title_name));
        assertEquals("主营业务", text(tapMe(main, R.id.investment_layout), R.id.title_name));
        assertEquals("商家入驻", text(tapMe(main, R.id.enter_layout), R.id.title_name));
        assertEquals(GiftActivity.class, tapMe(main, R.id.vip_gift_layout).getClass());

        click(me, R.id.confirm);
        confirmDialog();
        // Logging out after the confirm dialog starts the login screen and finishes the main one.
        assertEquals(LoginActivity.class, next(main).getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void vipDetailsWaitForTheProfile() throws Exception {
        Activity main = logIn("13800000000", "123456");
        backendDown();
        View me = me(meTab(main));
        // Earlier starts, such as the one from login, are cleared, so a null from started() means
        // the VIP tap started nothing.
        shadowOf(main).clearNextStartedActivities();
        click(me, R.id.vip_layout);
        assertNull(started(main));
    }

    @Test
    public void aWaiterSwitchesToTheWaiterScreen() {
        Activity main = logIn("13900000002", "123456");
        View me = me(meTab(main));
        assertEquals(View.VISIBLE, me.findViewById(R.id.switch_user).getVisibility());
        click(me, R.id.switch_user);
        Intent waiter = started(main);
        // The intent is checked by class name only, as nothing else is asserted about the waiter
        // screen.
        assertEquals(WaiterActivity.class.getName(), waiter.getComponent().getClassName());
    }
}
