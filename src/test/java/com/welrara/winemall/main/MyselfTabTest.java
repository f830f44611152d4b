package com.welrara.winemall.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.base.UserInfoHelp;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.MyIntegralActivity;
import com.welrara.winemall.login.LoginActivity;
import com.welrara.winemall.main.fragment.MainMyselfFragment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyselfTabTest extends MainJobsCase {

    private static View me(Activity main) {
        click(main, R.id.main_myself_layout);
        return fragment(main, MainMyselfFragment.class).getView();
    }

    /** Taps an entry of the tab and opens the screen it starts. */
    private static Activity entry(Activity main, View me, int id) {
        click(me.findViewById(id));
        return next(main);
    }

    @Test
    public void profileVipDialogCustomerServiceAndEntries() {
        Activity main = logIn("13800000000", "123456");
        View me = me(main);
        assertEquals("品酒师小王", text(me, R.id.user_name));
        assertEquals("v1普通会员", text(me, R.id.vip_lever));
        assertEquals("1", text(me, R.id.waite_pay));
        assertEquals("1", text(me, R.id.waite_use));
        assertEquals("1", text(me, R.id.waite_evaluate));
        assertEquals("1", text(me, R.id.save_wine));
        assertEquals("1", text(me, R.id.wine_card));
        assertEquals(View.GONE, me.findViewById(R.id.switch_user).getVisibility());
        // the cached profile keeps the VIP data that settling reads
        assertEquals(4, new UserInfoHelp().getUserInfo().getVip_list().size());
        assertEquals(95, new UserInfoHelp().getUserInfo().getVip_info().getDiscount());
        View vip = latestDialog();
        assertTrue(visibleText(vip).contains("当前等级是：v1普通会员"));
        assertTrue(visibleText(vip).contains("任意产品消费9.5折"));
        // a tap on the dialog closes it
        click(((ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(me.findViewById(R.id.customer_layout));
        assertTrue(visibleText(latestDialog()).contains("拨打 4008208820"));
        clickText(latestDialog(), "确定");
        assertEquals("tel:4008208820", shadowOf(main).getNextStartedActivity().getDataString());

        assertEquals(CouponActivity.class, entry(main, me, R.id.coupon_layout).getClass());
        assertEquals(UserInfoActivity.class, entry(main, me, R.id.modify_user_layout).getClass());
        assertEquals(VipInfoActivity.class, entry(main, me, R.id.vip_layout).getClass());
        assertEquals(MyOrderActivity.class, entry(main, me, R.id.look_order).getClass());
        assertEquals(1, entry(main, me, R.id.waite_pay_layout).getIntent().getIntExtra("Index", 0));
        assertEquals(2, entry(main, me, R.id.waite_use_layout).getIntent().getIntExtra("Index", 0));
        assertEquals(3, entry(main, me, R.id.waite_evaluate_layout).getIntent().getIntExtra("Index", 0));
        assertEquals(MySaveWineActivity.class, entry(main, me, R.id.save_wine_layout).getClass());
        assertEquals(WineCardActivity.class, entry(main, me, R.id.wine_card_layout).getClass());
        Activity points = entry(main, me, R.id.my_integral_layout);
        assertEquals(MyIntegralActivity.class, points.getClass());
        assertEquals(text(me, R.id.my_integral), points.getIntent().getStringExtra("Integral"));
        assertEquals(FeedBackActivity.class, entry(main, me, R.id.suggest_layout).getClass());
        assertEquals(TradeProblemActivity.class, entry(main, me, R.id.trade_layout).getClass());
        assertEquals(ReportActivity.class, entry(main, me, R.id.report_layout).getClass());
        assertEquals("平台介绍", text(entry(main, me, R.id.platform_layout), R.id.title_name));
        assertEquals("主营业务", text(entry(main, me, R.id.investment_layout), R.id.title_name));
        assertEquals("商家入驻", text(entry(main, me, R.id.enter_layout), R.id.title_name));
        assertEquals(GiftActivity.class, entry(main, me, R.id.vip_gift_layout).getClass());

        click(me.findViewById(R.id.confirm));
        clickText(latestDialog(), "确定");
        assertEquals(LoginActivity.class, next(main).getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aWaiterSwitchesToTheWaiterScreen() {
        Activity main = logIn("13900000002", "123456");
        View me = me(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.switch_user).getVisibility());
        click(me.findViewById(R.id.switch_user));
        Intent waiter = shadowOf(main).getNextStartedActivity();
        assertEquals(WaiterActivity.class.getName(), waiter.getComponent().getClassName());
    }
}
