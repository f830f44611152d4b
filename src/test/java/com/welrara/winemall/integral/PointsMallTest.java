/*
 * Exercises the points mall starting from the Me tab. It covers the VIP-level goods tabs and their
 * paging, exchanging an item for an address picked on a result screen, refusals for a missing
 * address or too few points, and the paged exchange and points histories. Balances and stock are
 * read straight from the API with blocking calls before and after an action. Each test can
 * therefore compare what the screens did with what the server now holds.
 */
package com.welrara.winemall.integral;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.IntegralApi;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;
import com.welrara.applibrary.domain.myself.MyselfTo;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.fragment.ExchangeDetailFragment;
import com.welrara.winemall.integral.fragment.ExchangeGoodsFragment;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall, run from the app's own screens against the backend stand-in. */
public class PointsMallTest extends BackendCase {

    /**
     * Logged in by myPoints with password 123456, like the two members below.
     */
    static final String DEMO = "13800000000";
    /** 周女士: 普通会员 with two addresses and more than a page of exchanges and points lines. */
    static final String ZHOU = "13600000001";
    /** 陈先生: no address. */
    static final String CHEN = "13700000002";

    /** Logs in and opens 我的 → 我的积分. */
    private static Activity myPoints(String phone) {
        // meTab logs in and switches to the Me tab; tapMe taps the points entry and opens the
        // screen it starts, idling the looper.
        return tapMe(meTab(phone, "123456"), R.id.my_integral_layout);
    }

    /** The logged-in member's points, as the stand-in keeps them. */
    private static int memberPoints() {
        // toBlocking().first() waits on this thread. getResult() gives a plain Object, so it is
        // written out with fastjson and read back with Gson as MyselfTo.
        Object info = ApiClient.create(MainApi.class).getMyInfo().toBlocking().first().getResult();
        return new Gson().fromJson(JSON.toJSONString(info), MyselfTo.class).getMember_info().getScore();
    }

    private static int stock(int goodsId) {
        IdParam id = new IdParam();
        id.setId(goodsId);
        // Same round trip as memberPoints, for the inventory of one integral goods item.
        Object goods = ApiClient.create(IntegralApi.class).getGoodsDetail(id).toBlocking().first().getResult();
        return new Gson().fromJson(JSON.toJSONString(goods), IntegralGoodsDetailTo.class).getInventory();
    }

    /** Every row's text in one column, after paging to the end; the count of distinct texts. */
    private static int distinctRows(RecyclerView list, int id) {
        // Pages to the end first, so the loop reads every loaded row and not just page 1.
        scrollToEnd(list);
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            // Repeated texts collapse in the set, so a size equal to rows() shows that no page was
            // loaded twice.
            texts.add(text(row(list, i), id));
        }
        return texts.size();
    }

    @Test
    public void myPointsAndTheGoodsOfEachVipLevelArePaged() {
        Activity points = myPoints(DEMO);
        assertEquals(String.valueOf(memberPoints()), text(points, R.id.my_integral));
        // the goods list of VIP tab i (0, 1, 2 for levels 1, 3, 4)
        RecyclerView vip1 = tab(points, 0);
        // The first page holds 10 rows, and the scroll below loads the last 2, for 12 in all.
        assertEquals(10, rows(vip1));
        // load-more asks page 2: the two last goods, not page 1 again
        scrollToEnd(vip1);
        assertEquals(12, rows(vip1));
        // Twelve distinct names show that page 2 did not repeat page 1.
        assertEquals(12, distinctRows(vip1, R.id.wine_name));
        click(points, R.id.vip_3);
        // The vip_3 button selects pager page 1, the second level tab.
        assertEquals(1, ((ViewPager) points.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("法国波尔多干红葡萄酒", text(row(tab(points, 1), 0), R.id.wine_name));
        click(points, R.id.vip_5);
        assertEquals("所需积分：8000", text(row(tab(points, 2), 0), R.id.score));
    }

    @Test
    public void exchangeAGoodsItemToAnotherAddress() {
        Activity points = myPoints(ZHOU);
        // Balance and stock are read before the exchange, so the checks below can expect exactly
        // 800 fewer points and one fewer unit.
        int before = memberPoints();
        int stock = stock(1);
        // Tapping a goods row starts its detail screen, which next() then opens.
        row(tab(points, 0), 0).performClick();
        Activity detail = next(points);
        assertEquals("定制不锈钢开瓶器", text(detail, R.id.goods_name));
        assertEquals("所需积分：800", text(detail, R.id.price));
        click(detail, R.id.purchase);
        Activity order = next(detail);
        assertEquals("800积分", text(order, R.id.need_score));
        assertEquals("上海市静安区南京西路1266号", text(order, R.id.address));
        // The address row starts the address list for a result.
        click(order, R.id.address_layout);
        // started for a result: the address list returns the picked address
        pick(order, addresses -> row(list(addresses), "衡山路8号").performClick());
        assertEquals("上海市徐汇区衡山路8号", text(order, R.id.address));
        click(order, R.id.confirm);
        assertTrue(visibleText(latestDialog()).contains("兑换成功"));
        assertEquals(before - 800, memberPoints());
        assertEquals(stock - 1, stock(1));
        // the record shows first in 兑换记录
        click(points, R.id.exchange_record);
        Activity records = next(points);
        assertEquals("定制不锈钢开瓶器", text(row(list(fragment(records, ExchangeGoodsFragment.class)), 0), R.id.wine_name));
    }

    @Test
    public void exchangingWaitsForTheGoods() throws Exception {
        Activity points = myPoints(ZHOU);
        row(tab(points, 0), 0).performClick();
        // The backend goes down after the tap but before the detail opens, so its details request
        // fails.
        backendDown();
        Activity detail = open(started(points));
        // Cleared so that started() below only sees what the purchase tap starts.
        shadowOf(detail).clearNextStartedActivities();
        click(detail, R.id.purchase);
        // With no details loaded, purchase starts no screen.
        assertNull(started(detail));
    }

    @Test
    public void withoutAnAddressTheExchangeAsksForOne() {
        Activity points = myPoints(CHEN);
        // The row's own exchange button goes straight to the order screen without the detail
        // screen.
        row(tab(points, 0), 0).findViewById(R.id.exchange).performClick();
        Activity order = next(points);
        click(order, R.id.confirm);
        assertEquals("请选择地址", toast());
    }

    @Test
    public void tooFewPointsAreRefused() {
        Activity points = myPoints(DEMO);
        int have = memberPoints();
        RecyclerView vip1 = tab(points, 0);
        scrollToEnd(vip1);
        // Row 11 is the twelfth and last row once paging has loaded page 2.
        View last = row(vip1, 11);
        assertEquals("所需积分：6000", text(last, R.id.score));
        last.findViewById(R.id.exchange).performClick();
        Activity order = next(points);
        click(order, R.id.confirm);
        // The shortfall is 6000 minus the balance: with 2500 points the toast would read
        // 积分不足，还差3500积分.
        assertEquals("积分不足，还差" + (6000 - have) + "积分", toast());
        // A refused exchange leaves the balance unchanged.
        assertEquals(have, memberPoints());
    }

    @Test
    public void exchangeRecordsAndPointsHistoryArePaged() {
        Activity points = myPoints(ZHOU);
        click(points, R.id.exchange_record);
        Activity records = next(points);
        RecyclerView goods = list(fragment(records, ExchangeGoodsFragment.class));
        // Only the first page is loaded before paging.
        assertEquals(10, rows(goods));
        int exchanges = distinctRows(goods, R.id.order_sn);
        assertTrue(exchanges > 10);
        // Distinct order numbers exceed 10 and equal the row count, so paging added rows without
        // repeats.
        assertEquals(exchanges, rows(goods));
        click(records, R.id.integral_detail);
        RecyclerView history = list(fragment(records, ExchangeDetailFragment.class));
        assertEquals(10, rows(history));
        // The time column serves as the key for telling points lines apart.
        int lines = distinctRows(history, R.id.time);
        assertTrue(lines > 10);
        assertEquals(lines, rows(history));
        // the oldest line: the sign-up points
        assertEquals("2500", text(row(history, lines - 1), R.id.use_score));
    }
}
