package com.welrara.winemall.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrara.applibrary.domain.goods.GoodsDetailTo;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MainJobsCase;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.merchant.SuitShopActivity;
import com.welrara.winemall.order.SettleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends MainJobsCase {

    /** Picks the shop named so on the suit-shop screen and brings its result back. */
    static void chooseShop(Activity detail, String name) {
        String shops = text(detail, R.id.shop_num);
        click(detail, R.id.suit_shop_layout);
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(SuitShopActivity.class.getName(), request.getComponent().getClassName());
        Activity suit = next(detail);
        RecyclerView list = suit.findViewById(R.id.recycler_view);
        // the count on the goods screen is the number of shops offered
        assertEquals("适用商户(" + list.getAdapter().getItemCount() + ")", shops);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (visibleText(row(list, i)).contains(name)) {
                click(row(list, i));
                break;
            }
        }
        assertTrue(suit.isFinishing());
        shadowOf(detail).receiveResult(request, shadowOf(suit).getResultCode(), shadowOf(suit).getResultIntent());
        idle();
    }

    @Test
    public void chooseAShopAddToCartBuyShareAndCall() {
        Activity main = logIn("13800000000", "123456");
        click(main, R.id.main_car_layout);
        View cart = fragment(main, MainCarFragment.class).getView();
        assertEquals("共0件宝贝", text(cart, R.id.goods_num));

        Activity detail = goodsDetail(1);
        assertEquals("法国波尔多干红葡萄酒", text(detail, R.id.goods_name));
        assertEquals("198.00", text(detail, R.id.price));

        chooseShop(detail, "静安红酒坊");
        assertEquals("静安红酒坊", text(detail, R.id.select_shop));

        click(detail, R.id.add_car);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // the cart tab reloads on its own
        assertEquals("共1件宝贝", text(cart, R.id.goods_num));

        click(detail, R.id.purchase);
        Intent settle = shadowOf(detail).getNextStartedActivity();
        assertEquals(SettleActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(2, settle.getIntExtra("ShopId", 0));
        assertEquals(1, ((GoodsDetailTo) settle.getSerializableExtra("GoodsDetailTo")).getId());
        assertEquals(0, settle.getIntExtra("ActiveId", -1));
        open(settle);

        click(detail, R.id.share);
        click(latestDialog().findViewById(R.id.wechat_layout));
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("h5/downloadPage/index.html"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.custom_service);
        assertTrue(visibleText(latestDialog()).contains("拨打 4008208820"));
        clickText(latestDialog(), "确定");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008208820", call.getDataString());
    }

    @Test
    public void addingOrBuyingWithoutAShopAsksForOne() {
        logIn("13700000001", "123456");
        Activity detail = goodsDetail(3);
        click(detail, R.id.add_car);
        assertEquals("请选择适用商户", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(detail, R.id.purchase);
        assertEquals("请选择适用商户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopThatDoesNotSellTheGoodsIsRefused() {
        logIn("13700000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("GoodsId", 7);
        // a preset shop, as the wine card and a shop's order sheet pass it; shop 3 sells no goods 7
        SuitShopTo shop = new SuitShopTo();
        shop.setId(3);
        shop.setName("徐汇微醺小馆");
        intent.putExtra("SuitShop", shop);
        Activity detail = open(intent);
        assertEquals("徐汇微醺小馆", text(detail, R.id.select_shop));
        click(detail, R.id.add_car);
        assertEquals("该商户暂不销售此商品", ShadowToast.getTextOfLatestToast());
    }
}
