/*
 * Tests my orders, one order's detail, the review screen and the order-row buttons. Orders are
 * made through OrderCase helpers and moved on with server.notifyPaid, so tests reach the
 * await-use, await-review and store-wine states without paying in the app; confirmDialog then
 * confirms receipt. Lists are read through shownList, so a test taps a tab before reading that
 * tab's rows. The last test bypasses the server for its rows: it fills MyOrderAdapter by hand to
 * check the status and button texts each status code gives.
 */
package com.welrara.winemall.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.merchant.ShopDetailActivity;
import com.welrara.winemall.merchant.fragment.CommentFragment;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.myself.adapter.MyOrderAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, one order's detail and the review (the demo member, a VIP: 5% off). */
public class OrdersTest extends OrderCase {

    @Test
    public void myOrdersPagedWithTheirActions() {
        logIn(DEMO, PASSWORD);
        for (int i = 0; i < 10; i++) {
            // Ten unpaid orders of goods 4 fill more than one page of the list.
            order(4, 2);
        }
        // This order's id is kept so that it can be marked paid later and followed through the
        // later tabs.
        int paid = orderId(3, 2);
        MyOrderActivity orders = open(MyOrderActivity.class);
        RecyclerView list = shownList(orders);
        // The first page holds 10 rows; scrolling to the end loads more.
        assertEquals(10, rows(list));
        scrollToEnd(list);
        assertTrue(rows(list) > 10);

        // The awaiting-payment tab also passes ten rows once scrolled.
        click(orders, R.id.order_wait_pay);
        list = shownList(orders);
        scrollToEnd(list);
        assertTrue(rows(list) > 10);
        // Row 1 is cancelled rather than row 0, so row 0 is still an unpaid order for the pay
        // check that follows.
        click(row(list, 1), R.id.cancel_order);
        assertEquals("取消订单成功", toast());
        // back to the first page, each order once
        assertEquals(10, rows(list));
        View row = row(list, 0);
        assertEquals("付款 取消订单", buttons(row));
        // Paying from the row opens the pay screen; confirming there fails with a toast, so the
        // order stays unpaid.
        click(row, R.id.pay);
        click(next(orders), R.id.confirm);
        assertEquals("未安装微信，支付未完成", toast());
        // Marking the kept order paid moves it into the await-use tab that is read next.
        server.notifyPaid(String.valueOf(paid));

        click(orders, R.id.order_wait_use);
        row = row(shownList(orders), 0);
        assertEquals("待使用 确认收货", text(row, R.id.order_statue) + " " + text(row, R.id.pay));
        // Confirming receipt through the dialog moves the order on to awaiting review.
        click(row, R.id.pay);
        confirmDialog();
        assertEquals("确认收货成功", toast());

        click(orders, R.id.order_wait_evaluate);
        row = row(shownList(orders), 0);
        assertEquals("去评价 存酒", buttons(row));
        // From a row awaiting review, the pay button opens the review screen and the cancel button
        // opens the store-wine screen; tapping the row opens the kept order's detail.
        click(row, R.id.pay);
        assertTrue(next(orders) instanceof EvaluateActivity);
        click(row, R.id.cancel_order);
        assertTrue(next(orders) instanceof SaveWineActivity);
        click(row);
        assertEquals(paid, next(orders).getIntent().getIntExtra("OrderId", 0));
    }

    @Test
    public void aRecreatedMyOrdersKeepsItsTab() {
        logIn(DEMO, PASSWORD);
        server.notifyPaid(String.valueOf(orderId(3, 2)));
        // My orders is opened at Index 2 with a paid order present, then recreated. Every row must
        // still show the await-use status, so falling back to another tab after recreation would
        // fail.
        ActivityController<MyOrderActivity> orders = setUp(intent(MyOrderActivity.class).putExtra("Index", 2));
        idle();
        orders.recreate();
        idle();
        RecyclerView list = shownList(orders.get());
        assertTrue(rows(list) > 0);
        for (int i = 0; i < rows(list); i++) {
            assertEquals("待使用", text(row(list, i), R.id.order_statue));
        }
    }

    @Test
    public void orderDetailActsByStatus() {
        logIn(DEMO, PASSWORD);
        OrderDetailActivity detail = detail(orderId(7, 4));
        // Goods 7 of shop 4 at table 8 lists at 88.0; 5% off (4.40) leaves 83.6.
        assertEquals("浦东星空酒吧 8 ￥ 88.0 ￥ 83.6", text(detail, R.id.shop_name) + " " + text(detail, R.id.table_number)
                + " " + text(detail, R.id.all_money) + " " + text(detail, R.id.pay_money));
        assertEquals("付款 取消订单", buttons(detail));
        click(detail, R.id.pay);
        assertEquals("￥83.6", text(next(detail), R.id.money));
        // After cancelling, both buttons are hidden.
        click(detail, R.id.cancel_order);
        assertEquals("取消订单成功", toast());
        assertEquals("- -", buttons(detail));
        // reloaded: the goods are shown once
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.goods_layout)).getChildCount());

        // A second, paid order of the same goods shows only confirm receipt. After receipt, the
        // same two buttons turn into review and store wine.
        int id = orderId(7, 4);
        server.notifyPaid(String.valueOf(id));
        detail = detail(id);
        assertEquals("确认收货 -", buttons(detail));
        click(detail, R.id.pay);
        confirmDialog();
        assertEquals("确认收货成功", toast());
        assertEquals("去评价 存酒", buttons(detail));
        click(detail, R.id.pay);
        assertTrue(next(detail) instanceof EvaluateActivity);
        click(detail, R.id.cancel_order);
        assertTrue(next(detail) instanceof SaveWineActivity);
    }

    @Test
    public void evaluateWithStarsAndAPhoto() throws Exception {
        logIn(DEMO, PASSWORD);
        // received gives an order already paid and received, so the pay button now opens the
        // review screen.
        OrderDetailActivity detail = received(6, 3);
        click(detail, R.id.pay);
        EvaluateActivity evaluate = (EvaluateActivity) next(detail);
        // Submitting with no content typed is refused.
        click(evaluate, R.id.confirm);
        assertEquals("评价内容没有填写", toast());

        // item is the first goods item of the review. Tapping child 0 of its photo layout picks a
        // photo, and after one photo the layout holds two children.
        View item = ((ViewGroup) evaluate.findViewById(R.id.comment_layout)).getChildAt(0);
        type(evaluate, R.id.content, "干邑香气浓郁，回味悠长");
        ((RatingBar) item.findViewById(R.id.multiple_rate)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.des_rate)).setRating(5);
        ViewGroup photos = item.findViewById(R.id.image_layout);
        addPhoto(evaluate, photos);
        assertEquals(2, photos.getChildCount());
        click(evaluate, R.id.confirm);
        assertEquals("评价成功", toast());

        // The review then shows first in shop 3's comment list.
        ShopDetailActivity shop = open(intent(ShopDetailActivity.class).putExtra("ShopId", 3));
        click(shop, R.id.comment);
        View comment = row(fragment(shop, CommentFragment.class).mRecycleView, 0);
        assertEquals("干邑香气浓郁，回味悠长", text(comment, R.id.comment));
    }

    /** Picks a new photo into a review item's photos. */
    private static void addPhoto(Activity evaluate, ViewGroup photos) throws Exception {
        // Tapping the first child starts the photo picker for a result.
        click(photos.getChildAt(0));
        // The photo is written to a temporary file, and its path is handed back as the picker's
        // result.
        File photo = File.createTempFile("cognac", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // Robolectric delivers the result to the request the activity started last, with the path
        // listed under select_result.
        shadowOf(evaluate).receiveResult(shadowOf(evaluate).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void aReviewWithAnItemLeftEmptyIsNotSent() throws Exception {
        // Ordering two goods through the cart gives a review screen with two items.
        Activity main = logIn(DEMO, PASSWORD);
        click(goodsDetail(3, 2), R.id.add_car);
        click(goodsDetail(4, 2), R.id.add_car);
        MainCarFragment cart = fragment(main, MainCarFragment.class);
        cart.mRecycleView.refresh();
        idle();
        View shop = row(cart.mRecycleView, 0);
        click(shop, R.id.select_layout);
        ViewGroup goods = shop.findViewById(R.id.goods_layout);
        for (int i = 0; i < goods.getChildCount(); i++) {
            click(goods.getChildAt(i), R.id.select_layout);
        }
        click(cart.getView(), R.id.confirm);
        Activity settle = next(main);
        type(settle, R.id.table_number, "3");
        // The settle confirm leads to the pay screen, whose intent carries the new order's id.
        int id = next(click(settle, R.id.confirm)).getIntent().getIntExtra("OrderId", 0);
        server.notifyPaid(String.valueOf(id));
        OrderDetailActivity detail = detail(id);
        // Receipt is confirmed first; the same pay button then opens the review.
        click(detail, R.id.pay);
        confirmDialog();
        click(detail, R.id.pay);
        EvaluateActivity evaluate = (EvaluateActivity) next(detail);

        // the first item written with a photo, the second left empty
        ViewGroup items = evaluate.findViewById(R.id.comment_layout);
        assertEquals(2, items.getChildCount());
        type(evaluate, R.id.content, "口感清爽");
        addPhoto(evaluate, items.getChildAt(0).findViewById(R.id.image_layout));
        click(evaluate, R.id.confirm);
        assertEquals("评价内容没有填写", toast());
        // Reopening the detail still shows review and store wine, so the refused review was not
        // sent.
        assertEquals("去评价 存酒", buttons(detail(id)));
    }

    @Test
    public void theOrderStatusDecidesTheButtons() {
        Activity activity = open(MyOrderActivity.class);
        // The adapter is filled by hand with six orders. Each row's status text and buttons are
        // compared with the string at the same index.
        MyOrderAdapter adapter = new MyOrderAdapter(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // status, is_can_deposit, deposit_status
        int[][] orders = {{10, 0, 0}, {50, 1, 0}, {50, 0, 2}, {60, 1, 0}, {60, 0, 2}, {0, 0, 0}};
        // Status 10 offers pay and cancel. At 50 the deposit fields decide whether store wine
        // shows, and deposit_status 2 also changes the status text. At 60 only store wine may
        // remain, and 0 shows no buttons.
        String[] shown = {"待付款 付款 取消订单", "待评价 去评价 存酒", "审核通过 去评价 -", "已完成 存酒 -", "已完成 - -", "已取消 - -"};
        ArrayList<OrderDetailTo> data = new ArrayList<>();
        for (int[] o : orders) {
            OrderDetailTo to = new OrderDetailTo();
            to.setStatus(o[0]);
            to.setIs_can_deposit(o[1]);
            to.setDeposit_status(o[2]);
            // Each order gets an empty goods list, so its row binds without goods.
            to.setGoods(new ArrayList<>());
            data.add(to);
        }
        adapter.setList(data);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < orders.length; i++) {
            View row = row(list, i);
            assertEquals(shown[i], text(row, R.id.order_statue) + " " + buttons(row));
        }
    }
}
