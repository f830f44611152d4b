/*
 * Drives the member checkout screens end to end: buying one item straight from its goods page,
 * settling a cart of two goods, the pay screen, a total fully covered by a card, and a
 * members-only item. Each test logs in first, then goes through the screens in the order a user
 * would, reading shown prices and toasts after every step. The demo member's 5% VIP discount is
 * part of every expected total. Helpers from OrderCase and its base open goods pages, pick rows
 * from lists and follow the screen each action starts.
 */
package com.welrara.winemall.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.myself.VipInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Buy now, cart checkout and payment (the demo member is a VIP: 5% off).
 */
public class CheckoutTest extends OrderCase {

    @Test
    public void buyNowWithQuantityCouponCardInvoiceAndTable() {
        logIn(DEMO, PASSWORD);
        SettleActivity settle = buyNow(1, 1);
        // One bottle lists at 198; the 5% VIP discount takes 9.90 off, leaving 188.10 to pay.
        assertEquals("￥188.10", text(settle, R.id.actual_pay));
        // one bottle is the least
        click(settle, R.id.reduce);
        // Reducing from one leaves both the count and the price unchanged.
        assertEquals("1", text(settle, R.id.purchase_num));
        assertEquals("￥188.10", text(settle, R.id.actual_pay));
        click(settle, R.id.add);
        // A second bottle doubles the list price to 396; 5% off (19.80) leaves 376.20.
        assertEquals("￥396.0", text(settle, R.id.all_price));
        assertEquals("￥376.20", text(settle, R.id.actual_pay));

        // two bottles (396) reach both of the member's thresholds, 100 and 300
        click(settle, R.id.coupon_layout);
        // The lambda acts on the coupon list screen: two coupons are offered and the 10-off one is
        // chosen, so 376.20 becomes 366.20.
        pick(settle, coupons -> {
            assertEquals(2, rows(list(coupons)));
            click(row(list(coupons), "满100减10"));
        });
        assertEquals("-￥10", text(settle, R.id.select_coupon));
        assertEquals("￥366.20", text(settle, R.id.actual_pay));

        // The first row of the card list is chosen, and its name then shows on the settle screen.
        pickRow(settle, R.id.card_layout, 0);
        assertEquals("波尔多干红畅饮卡", text(settle, R.id.select_card));
        // 396 - 19.80 VIP - 198 card - 10 coupon
        assertEquals("￥168.20", text(settle, R.id.actual_pay));

        click(settle, R.id.invoice_layout);
        // In the invoice screen the prefilled address is checked, then the personal type is chosen
        // and a title is typed and confirmed from the title bar; that title comes back as the
        // chosen invoice.
        pick(settle, invoice -> {
            assertEquals("上海市黄浦区南京东路100号", text(invoice, R.id.address));
            click(invoice, R.id.invoice_confirm);
            click(invoice, R.id.invoice_person);
            type(invoice, R.id.invoice_rise, "王小二");
            click(invoice, R.id.right_name);
        });
        assertEquals("王小二", text(settle, R.id.select_invoice));

        // Confirming without a table number is refused with a toast. With table 12 the order is
        // placed, and the next screen shows the 168.20 to pay.
        click(settle, R.id.confirm);
        assertEquals("请填写桌号", toast());
        type(settle, R.id.table_number, "12");
        click(settle, R.id.confirm);
        assertEquals("下单成功", toast());
        assertEquals("￥168.20", text(next(settle), R.id.money));
    }

    @Test
    public void checkOutTheCart() {
        // Two goods of shop 2 go into the cart, and the cart list is refreshed so that they
        // appear.
        Activity main = logIn(DEMO, PASSWORD);
        click(goodsDetail(3, 2), R.id.add_car);
        click(goodsDetail(4, 2), R.id.add_car);
        MainCarFragment cart = fragment(main, MainCarFragment.class);
        cart.mRecycleView.refresh();
        idle();
        // Both goods sit under one shop row, so the adapter holds a single item.
        assertEquals(1, cart.baseAdapter.getItemCount());
        View shop = row(cart.mRecycleView, 0);
        // The shop's select box is tapped, then the select box of each goods row inside it.
        click(shop, R.id.select_layout);
        ViewGroup goods = shop.findViewById(R.id.goods_layout);
        for (int i = 0; i < goods.getChildCount(); i++) {
            click(goods.getChildAt(i), R.id.select_layout);
        }
        click(cart.getView(), R.id.confirm);

        CarSettleActivity settle = (CarSettleActivity) next(main);
        assertEquals(2, ((ViewGroup) settle.findViewById(R.id.goods_layout)).getChildCount());
        // Both goods reach the settle screen: 227.00 less 5% (11.35) is 215.65.
        assertEquals("￥227.00", text(settle, R.id.all_price));
        assertEquals("￥215.65", text(settle, R.id.actual_pay));
        type(settle, R.id.table_number, "3");
        click(settle, R.id.confirm);
        assertEquals("下单成功", toast());
        assertTrue(next(settle) instanceof SelectPayActivity);
        // After the order, the cart adapter has no rows left, so the ordered goods have left the
        // cart.
        assertEquals(0, cart.baseAdapter.getItemCount());
    }

    @Test
    public void payingLeavesTheOrderUnpaid() {
        logIn(DEMO, PASSWORD);
        // order buys one of goods 5 at table 8 and lands on the pay screen. Paying there ends with
        // a toast that the payment did not finish, closes the pay screen and opens my orders at
        // tab Index 1, whose newest row is still awaiting payment.
        SelectPayActivity pay = order(5, 1);
        click(pay, R.id.confirm);
        assertEquals("未安装微信，支付未完成", toast());
        assertTrue(pay.isFinishing());
        MyOrderActivity orders = (MyOrderActivity) next(pay);
        assertEquals(1, orders.getIntent().getIntExtra("Index", 0));
        assertEquals("待付款", text(row(shownList(orders), 0), R.id.order_statue));
    }

    @Test
    public void nothingLeftToPayGoesToMyOrders() {
        logIn(DEMO, PASSWORD);
        SettleActivity settle = buyNow(1, 1);
        // The first card (198) covers more than the 188.10 left after the discount, so 0.00 is
        // shown.
        pickRow(settle, R.id.card_layout, 0);
        assertEquals("￥0.00", text(settle, R.id.actual_pay));
        type(settle, R.id.table_number, "5");
        click(settle, R.id.confirm);
        assertEquals("支付成功", toast());
        // With nothing to pay, confirming skips the pay screen and goes straight to my orders.
        assertTrue(next(settle) instanceof MyOrderActivity);
    }

    @Test
    public void goodsForMembersOpenTheVipPage() {
        // A second account ordering goods 8 is refused with a toast naming the goods and is sent
        // to the VIP info screen.
        logIn("13700000002", PASSWORD);
        SettleActivity settle = buyNow(8, 1);
        type(settle, R.id.table_number, "1");
        click(settle, R.id.confirm);
        assertEquals("澳洲奔富407干红（会员专享）为会员专享商品，请先开通会员", toast());
        assertEquals(VipInfoActivity.class.getName(), started(settle).getComponent().getClassName());
    }
}
