/*
 * Drives the cart tab end to end. Goods are added from their detail screens, and the cart
 * fragment's view is reached through the main screen. Rows are shop rows, and each holds goods
 * rows. The tests check the unit count, the settle button's line count, the total, the settle
 * screen's extras, edit-mode delete and the refusal to settle without a shop. Each test logs in
 * its own phone number.
 */
package com.welrara.winemall.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.order.CarSettleActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartTest extends BackendCase {

    /** Adds goods to the cart from its detail screen, with the shop preset as a shop's own sheet does. */
    private static void addToCart(int goodsId, int shopId) {
        click(goodsDetail(goodsId, shopId), R.id.add_car);
        // The add counts only if the success toast appears, so a failed add stops the test here
        // and not later at the cart counts.
        assertEquals("加入购物车成功", toast());
    }

    /**
     * Taps the cart tab first, then returns the view of the MainCarFragment held by the main
     * activity. Callers keep this view and read the totals from it after later taps.
     */
    private static View cart(Activity main) {
        click(main, R.id.main_car_layout);
        return fragment(main, MainCarFragment.class).getView();
    }

    /** The goods row at index under the shop row at position. */
    private static View goods(View cart, int position, int index) {
        return ((ViewGroup) row(list(cart), position).findViewById(R.id.goods_layout)).getChildAt(index);
    }

    @Test
    public void selectChangeQuantityCheckOutAndDelete() {
        Activity main = logIn("13800000000", "123456");
        addToCart(1, 1);
        addToCart(3, 1);
        addToCart(5, 3);
        View cart = cart(main);
        // The count is of units, not lines: three goods added once each give 3 here.
        assertEquals("共3件宝贝", text(cart, R.id.goods_num));
        // Goods 1 and 3 share shop 1 and goods 5 is in shop 3, so there are two shop rows.
        assertEquals(2, rows(list(cart)));
        assertTrue(visibleText(goods(cart, 0, 0)).contains("法国波尔多干红葡萄酒"));

        click(goods(cart, 0, 0), R.id.select_layout);
        // Selecting one goods row counts one line on the settle button and puts its price, 198.0,
        // into the total.
        assertEquals("结算(1)", text(cart, R.id.confirm));
        assertEquals("￥198.0", text(cart, R.id.all_money));
        click(goods(cart, 0, 0), R.id.add);
        // The plus button raises the quantity, and the total follows as 2 × 198 = 396.
        assertEquals("2", text(goods(cart, 0, 0), R.id.purchase_num));
        assertEquals("￥396.0", text(cart, R.id.all_money));

        // check out the first shop: its selected goods at the new quantity
        click(row(list(cart), 0).findViewById(R.id.select_layout));
        click(cart, R.id.confirm);
        Intent settle = started(main);
        assertEquals(CarSettleActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(1, settle.getIntExtra("ShopId", 0));
        @SuppressWarnings("unchecked")
        List<CarGoodsTo> lines = (List<CarGoodsTo>) settle.getSerializableExtra("GoodsList");
        // Shop 1 holds goods 1 and 3, yet only one line is expected on the settle screen: the
        // goods selected before the shop row was tapped, carrying quantity 2.
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getCart_num());

        click(cart, R.id.edit);
        assertEquals("完成", text(cart, R.id.edit));
        assertEquals("删除", text(cart, R.id.confirm));
        // In edit mode the bottom button deletes instead of settling, and the total is expected as
        // ￥0, not the ￥0.0 the totals test sees after a selection is cleared.
        assertEquals("￥0", text(cart, R.id.all_money));
        click(cart, R.id.all_select_layout);
        click(cart, R.id.confirm);
        assertTrue(visibleText(latestDialog()).contains("确定删除选中商品"));
        // Nothing is deleted until the confirm dialog is accepted; after that both the unit count
        // and the shop rows reach zero.
        confirmDialog();
        assertEquals("共0件宝贝", text(cart, R.id.goods_num));
        assertEquals(0, rows(list(cart)));
    }

    @Test
    public void checkingOutWithNoShopSelectedAsksForOne() {
        Activity main = logIn("13700000001", "123456");
        addToCart(4, 1);
        View cart = cart(main);
        // Only a goods row is selected and its shop row is not, so settling is refused with a
        // toast.
        click(goods(cart, 0, 0), R.id.select_layout);
        click(cart, R.id.confirm);
        assertEquals("请选择要结算的商家", toast());
    }

    @Test
    public void theTotalIsQuantityTimesPriceOverTheSelectedGoods() {
        Activity main = logIn("13700000002", "123456");
        addToCart(4, 1);
        addToCart(4, 1);
        addToCart(3, 2);
        addToCart(7, 4);
        View cart = cart(main);
        // Goods 4 added twice becomes one line of quantity 2, so the units are 2 + 1 + 1 = 4
        // across three lines.
        assertEquals("共4件宝贝", text(cart, R.id.goods_num));
        click(goods(cart, 0, 0), R.id.select_layout);
        click(goods(cart, 1, 0), R.id.select_layout);
        // 2 × 99 + 1 × 128, counted as two lines; goods 7 is not selected
        assertEquals("结算(2)", text(cart, R.id.confirm));
        assertEquals("￥326.0", text(cart, R.id.all_money));
        // select all takes in the rest, a second tap clears all
        click(cart, R.id.edit);
        // Select all is tapped in edit mode and edit mode is then left, so the total read
        // afterwards is the settle total.
        click(cart, R.id.all_select_layout);
        click(cart, R.id.edit);
        // With every line selected, the total grows by goods 7's line: 414 − 326 = 88.
        assertEquals("￥414.0", text(cart, R.id.all_money));
        click(cart, R.id.edit);
        click(cart, R.id.all_select_layout);
        click(cart, R.id.edit);
        assertEquals("￥0.0", text(cart, R.id.all_money));
    }
}
