/*
 * Covers storing an order's wine at a shop, listing stored wine, taking it out at a shop, and how
 * the distance to the shop is shown. The first two tests log in as the demo member and walk the
 * screens in order, checking toasts and the confirmation dialog after each request. The storage
 * flow reaches SaveWineActivity through received, so the order is already paid and received. The
 * last test feeds SaveDetailActivity a hand-built SaveDetailTo to check the distance text on its
 * own.
 */
package com.welrara.winemall.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.welrara.applibrary.domain.order.MySaveGoodsTo;
import com.welrara.applibrary.domain.order.SaveDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MainScreens;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Storing the wine of an order at its shop, the stored wine, and taking it (the demo member).
 */
public class StoredWineTest extends OrderCase {

    @Test
    public void storeTheWineOfAnOrder() {
        // the home page saves where the device is
        MainScreens.placeDevice();
        logIn(DEMO, PASSWORD);
        // received gives goods 2 of shop 1 as a received order. Its cancel button opens the
        // store-wine screen with the order's shop already chosen.
        OrderDetailActivity detail = received(2, 1);
        click(detail, R.id.cancel_order);
        SaveWineActivity save = (SaveWineActivity) next(detail);
        assertEquals("外滩酒窖", text(save, R.id.select_save_name));
        // one bottle bought: no more can be stored
        assertEquals("1", text(save, R.id.purchase_num));
        click(save, R.id.add);
        assertEquals("不能超过商品最大购买量", toast());
        assertEquals("1", text(save, R.id.purchase_num));
        // Submitting shows a dialog saying the request waits for the shop's review.
        click(save, R.id.confirm);
        assertTrue(visibleText(latestDialog()).contains("存酒申请已提交,请等待商户审核"));

        Activity stored = open(MySaveWineActivity.class);
        // The stored-wine row is found by goods name, so the check does not depend on row order.
        View row = row(list(stored), "法国进口红酒小红鸟干红");
        assertTrue(visibleText(row).contains("存酒商户：外滩酒窖\n"));
        assertEquals("存酒量：x1", text(row, R.id.save_num));
        click(row);
        // Tapping the row opens the stored wine's detail, with the shop, the amount and the
        // distance.
        Activity saved = next(stored);
        assertEquals("外滩酒窖", text(saved, R.id.shop_name));
        assertEquals("存酒量：x1", text(saved, R.id.save_num));
        // 1626 m from the device
        assertEquals("距离1.6km", text(saved, R.id.distance));
    }

    @Test
    public void takeStoredWineAtAShop() {
        logIn(DEMO, PASSWORD);
        Activity stored = open(MySaveWineActivity.class);
        // The whisky starts with one stored, and the confirm on its detail opens the take-wine
        // screen.
        View row = row(list(stored), "苏格兰12年单一麦芽威士忌");
        assertEquals("存酒量：x1", text(row, R.id.save_num));
        click(row);
        Activity saved = next(stored);
        click(saved, R.id.confirm);

        TakeWineActivity take = (TakeWineActivity) next(saved);
        click(take, R.id.confirm);
        // Confirm checks the shop first and the table number second, refusing each with its own
        // toast.
        assertEquals("请选择取酒商户", toast());
        // The second row of the shop list is chosen.
        pickRow(take, R.id.select_shop_layout, 1);
        assertEquals("徐汇微醺小馆", text(take, R.id.select_shop_name));
        click(take, R.id.confirm);
        assertEquals("请填写取酒桌号", toast());
        type(take, R.id.table_number, "6");
        click(take, R.id.confirm);
        // A confirm dialog comes first, then a dialog saying the request waits for the shop.
        confirmDialog();
        assertTrue(visibleText(latestDialog()).contains("取酒申请已提交，请等待商户审核!"));

        stored = open(MySaveWineActivity.class);
        row = row(list(stored), "苏格兰12年单一麦芽威士忌");
        // After the request the stored amount shows 0 and the row's pay button is no longer
        // visible.
        assertEquals("存酒量：x0", text(row, R.id.save_num));
        assertTrue(row.findViewById(R.id.pay).getVisibility() != View.VISIBLE);

        // The first record names the chosen shop; expanding it lists a line with 1 stored and 1
        // taken.
        click(stored, R.id.take_detail);
        Activity records = next(stored);
        View record = row(list(records), 0);
        assertTrue(visibleText(record).contains("徐汇微醺小馆"));
        click(record, R.id.expand);
        ViewGroup lines = record.findViewById(R.id.record_layout);
        assertEquals("存量：1", text(lines.getChildAt(0), R.id.save_num));
        assertEquals("取量：1", text(lines.getChildAt(0), R.id.take_num));
    }

    @Test
    public void distanceShowsInMetresThenKilometres() {
        SaveDetailActivity detail = open(SaveDetailActivity.class);
        SaveDetailTo to = new SaveDetailTo();
        to.setGoods(new ArrayList<MySaveGoodsTo>());
        to.setSeller_distance(1500);
        detail.loadDataSuccess(to);
        // 1500 is shown in kilometres with one decimal, and 800 in metres; the 1626 of the storage
        // test likewise gives 1.6km.
        assertEquals("距离1.5km", text(detail, R.id.distance));
        to.setSeller_distance(800);
        detail.loadDataSuccess(to);
        assertEquals("距离800m", text(detail, R.id.distance));
    }
}
