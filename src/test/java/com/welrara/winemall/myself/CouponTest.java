/*
 * Exercises the coupon screens reached from the Me tab, with each test logging in as the account
 * whose backend data gives the counts it needs: 13800000000 has two usable coupons and one
 * expired, 13600000001 has eleven usable, and 13700000002 starts with none. Tab 0 of the coupon
 * screen lists usable coupons and tab 2 lists expired ones. The fraction test skips the server and
 * puts a CouponTo straight into the fragment's adapter. The gift test reads the share link from
 * what ShareSDK writes to the log.
 */
package com.welrara.winemall.myself;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.myself.fragment.CouponFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons by state, claiming coupons and giving one to a friend. */
public class CouponTest extends MeScreens {

    @Test
    public void myCouponsByState() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        LRecyclerView usable = tab(coupons, 0);
        assertEquals(2, rows(usable));
        assertTrue(visibleText(usable).contains("满300减50"));
        // Clicking the expired label switches the coupon pager to tab 2, which is then read.
        click(coupons, R.id.coupon_out_date);
        RecyclerView expired = tab(coupons, 2);
        assertEquals(1, rows(expired));
        assertTrue(visibleText(expired).contains("国庆酒水券"));
        // Expired rows show the coupon_use_icon view.
        assertEquals(View.VISIBLE, expired.getChildAt(0).findViewById(R.id.coupon_use_icon).getVisibility());
    }

    @Test
    public void pullingTheListAsksPageOneAgainAndReplacesIt() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        LRecyclerView usable = tab(coupons, 0);
        // A pull-to-refresh asks for page 1 again; the count staying at 2 rather than 4 shows that
        // the list was replaced, not appended to.
        usable.refresh();
        idle();
        assertEquals(2, rows(usable));
    }

    @Test
    public void myCouponsLoadTheNextPage() {
        Activity coupons = tapMe(meTab("13600000001", "123456"), R.id.coupon_layout);
        LRecyclerView usable = tab(coupons, 0);
        // This account's eleven coupons fill a 10-row first page, and load-more adds the eleventh.
        assertEquals(10, rows(usable));
        scrollToEnd(usable);
        assertEquals(11, rows(usable));
    }

    @Test
    public void claimACouponThenOpenItsGoods() {
        Activity coupons = tapMe(meTab("13700000002", "123456"), R.id.coupon_layout);
        assertEquals(0, rows(tab(coupons, 0)));
        // The title bar's right action opens the claim centre that lists the offers.
        Activity centre = next(click(coupons, R.id.right_name));
        RecyclerView offers = list(centre);
        assertEquals(3, rows(offers));
        click(row(offers, "干红专享券"));
        assertEquals("领取成功", toast());
        // A claimed offer leaves the centre's list, so 3 offers become 2.
        assertEquals(2, rows(offers));

        // The Me tab is opened again so the coupon screen reloads and shows the newly claimed
        // coupon.
        coupons = tapMe(meTab("13700000002", "123456"), R.id.coupon_layout);
        LRecyclerView mine = tab(coupons, 0);
        assertEquals(1, rows(mine));
        click(row(mine, "干红专享券"));
        Activity goods = next(coupons);
        assertTrue(goods instanceof GoodsDetailActivity);
        assertTrue(visibleText(goods).contains("法国波尔多干红葡萄酒"));
    }

    @Test
    public void aCouponWorthAFractionShowsAllOfIt() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        CouponTo coupon = new CouponTo();
        coupon.setTitle("无门槛2.5元");
        coupon.setDenomination("2.5");
        coupon.setUsestart_at("2019-01-01 00:00:00");
        coupon.setUseend_at("2019-12-31 23:59:59");
        CouponFragment usable = fragment(coupons, CouponFragment.class);
        // Setting the adapter's list directly and notifying it rebinds the row without any
        // request.
        usable.baseAdapter.setList(Collections.singletonList(coupon));
        usable.baseAdapter.notifyDataSetChanged();
        // The denomination "2.5" must be shown whole rather than cut to "2".
        assertEquals("2.5", text(row(usable.mRecycleView, 0), R.id.money));
    }

    @Test
    public void giveACouponToAFriend() {
        Activity coupons = tapMe(meTab("13800000000", "123456"), R.id.coupon_layout);
        View row = row(tab(coupons, 0), "满300减50");
        click(row, R.id.send);
        Activity send = next(coupons);
        assertEquals("送你一张50元红酒券，快来领取吧！", text(send, R.id.des));
        // Clearing the log first makes entry 0 of the ShareSDK tag belong to this share.
        ShadowLog.clear();
        click(send, R.id.wechat_login);
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The shared text is passed as the failure message so a wrong link shows in the assertion.
        assertTrue(shared, shared.contains(server.baseUrl() + "h5/shareCoupon/index.html?share="));
    }
}
