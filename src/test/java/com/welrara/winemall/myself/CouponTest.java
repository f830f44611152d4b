package com.welrara.winemall.myself;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons by state, claiming coupons and giving one to a friend. */
public class CouponTest extends MeScreens {

    /** The list of a coupon tab, laid out. */
    static LRecyclerView tab(Activity coupons, int position) {
        ViewPager pager = coupons.findViewById(R.id.view_pager);
        View page = ((AppCompatActivity) coupons).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
        return laidOut(page.findViewById(R.id.recycler_view));
    }

    @Test
    public void myCouponsByState() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        LRecyclerView usable = tab(coupons, 0);
        assertEquals(2, usable.getAdapter().getItemCount());
        assertTrue(visibleText(usable).contains("满300减50"));
        click(coupons, R.id.coupon_out_date);
        RecyclerView expired = tab(coupons, 2);
        assertEquals(1, expired.getAdapter().getItemCount());
        assertTrue(visibleText(expired).contains("国庆酒水券"));
        assertEquals(View.VISIBLE, expired.getChildAt(0).findViewById(R.id.coupon_use_icon).getVisibility());
    }

    @Test
    public void pullingTheListAsksPageOneAgainAndReplacesIt() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        LRecyclerView usable = tab(coupons, 0);
        usable.refresh();
        idle();
        assertEquals(2, usable.getAdapter().getItemCount());
    }

    @Test
    public void claimACouponThenOpenItsGoods() {
        Activity coupons = tapMe(meTab("13700000002", "123456"), R.id.coupon_layout);
        assertEquals(0, tab(coupons, 0).getAdapter().getItemCount());
        Activity centre = next(clickOn(coupons, R.id.right_name));
        RecyclerView offers = laidOut(centre.findViewById(R.id.recycler_view));
        assertEquals(3, offers.getAdapter().getItemCount());
        row(offers, "干红专享券").performClick();
        idle();
        assertEquals("领取成功", toast());
        assertEquals(2, laidOut(offers).getAdapter().getItemCount());

        coupons = tapMe(meTab("13700000002", "123456"), R.id.coupon_layout);
        LRecyclerView mine = tab(coupons, 0);
        assertEquals(1, mine.getAdapter().getItemCount());
        row(mine, "干红专享券").performClick();
        idle();
        Activity goods = next(coupons);
        assertTrue(goods instanceof GoodsDetailActivity);
        assertTrue(visibleText(goods.getWindow().getDecorView()).contains("法国波尔多干红葡萄酒"));
    }

    @Test
    public void giveACouponToAFriend() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        View row = row(tab(coupons, 0), "满300减50");
        row.findViewById(R.id.send).performClick();
        idle();
        Activity send = next(coupons);
        assertEquals("送你一张50元红酒券，快来领取吧！", text(send, R.id.des));
        ShadowLog.clear();
        click(send, R.id.wechat_login);
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.contains(server.baseUrl() + "h5/shareCoupon/index.html?share="));
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleText(list));
    }
}
