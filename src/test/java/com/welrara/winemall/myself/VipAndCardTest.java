/*
 * Tests the VIP gift pack, the VIP centre with buying VIP, and the wine card screen. 13800000000
 * is already a member and holds a card, while 13700000002 is neither. A VIP purchase only counts
 * once the server is told the order was paid, and the Me tab shows the level after backTo makes it
 * reload.
 */
package com.welrara.winemall.myself;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.order.SelectPayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP gift pack, the VIP centre and buying VIP, and my wine cards. */
public class VipAndCardTest extends MeScreens {

    @Test
    public void claimTheVipGiftPack() {
        Activity main = meTab("13800000000", "123456");
        // The Me tab's coupon count starts at 2 and goes to 3 after the claim.
        assertEquals("2", text(me(main), R.id.coupon));
        Activity gift = tapMe(main, R.id.vip_gift_layout);
        RecyclerView list = list(gift);
        assertEquals(2, rows(list));
        click(row(list, "无门槛5元"));
        assertEquals("领取成功", toast());
        // Claiming one row empties both rows of the list.
        assertEquals(0, rows(list));
        idleFor(3);
        assertTrue(gift.isFinishing());
        backTo(main);
        // Once the pack has been claimed, the Me tab hides its gift entry.
        assertEquals(View.GONE, me(main).findViewById(R.id.vip_gift_layout).getVisibility());
        assertEquals("3", text(me(main), R.id.coupon));
    }

    @Test
    public void vipCentreThenBuyVip() {
        Activity main = meTab("13700000002", "123456");
        Activity vip = tapMe(main, R.id.vip_layout);
        // Four indicator dots, one for each VIP level; page 3 is the fourth level, whose benefits
        // are read below.
        assertEquals(4, ((ViewGroup) vip.findViewById(R.id.indicate_layout)).getChildCount());
        ViewPager levels = (ViewPager) ((ViewGroup) vip.findViewById(R.id.banner)).getChildAt(0);
        levels.setCurrentItem(3);
        assertEquals("价值30000元国外酒庄游1次", text(vip, R.id.vip_text3));
        assertEquals("任意产品消费8.0折", text(vip, R.id.vip_text4));
        Activity rules = next(click(vip, R.id.right_name));
        assertTrue(text(rules, R.id.content).contains("开通会员即享普通会员9.5折"));

        Activity pay = next(click(vip, R.id.confirm));
        assertTrue(pay instanceof SelectPayActivity);
        assertEquals("￥99.00", text(pay, R.id.money));
        click(pay, R.id.confirm);
        // WeChat is not installed in the test environment, so the payment stays unfinished and the
        // level stays at v0.
        assertEquals("未安装微信，支付未完成", toast());
        backTo(main);
        assertEquals("v0暂未开通", text(me(main), R.id.vip_lever));

        // The order id comes from the pay screen's "OrderId" extra, which defaults to 0 if absent;
        // marking it paid on the server raises the level to v1.
        server.notifyPaid(String.valueOf(pay.getIntent().getIntExtra("OrderId", 0)));
        backTo(main);
        assertEquals("v1普通会员", text(me(main), R.id.vip_lever));
    }

    @Test
    public void aMemberIsNotOfferedVipAgain() {
        Activity vip = tapMe(meTab("13800000000", "123456"), R.id.vip_layout);
        // A member gets no buy button.
        assertEquals(View.GONE, vip.findViewById(R.id.confirm).getVisibility());
    }

    @Test
    public void useMyWineCard() {
        Activity cards = tapMe(meTab("13800000000", "123456"), R.id.wine_card_layout);
        assertEquals("1.适用门店：外滩酒窖", text(cards, R.id.suit_shop));
        assertTrue(visibleText(cards.findViewById(R.id.rule_time)).contains("1)每次下单可抵扣1瓶法国波尔多干红葡萄酒"));
        Activity goods = next(click(cards, R.id.confirm));
        assertTrue(goods instanceof GoodsDetailActivity);
        // The goods screen receives the card through the "CardTo" extra.
        assertTrue(goods.getIntent().hasExtra("CardTo"));
        assertTrue(visibleText(goods).contains("法国波尔多干红葡萄酒"));
    }

    @Test
    public void noCardSaysSo() {
        Activity cards = tapMe(meTab("13700000002", "123456"), R.id.wine_card_layout);
        // With no card, the screen shows a toast and hides the card layout.
        assertEquals("暂无红酒卡", toast());
        assertEquals(View.GONE, cards.findViewById(R.id.card_layout).getVisibility());
    }
}
