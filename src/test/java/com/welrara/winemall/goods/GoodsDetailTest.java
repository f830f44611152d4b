/*
 * Drives the goods detail screen through its success and refusal paths. Choosing a suit shop goes
 * through a screen that returns a result, and the chosen shop then feeds adding to the cart,
 * buying, sharing and calling. The other tests cover details that never load, no shop chosen, and
 * a preset shop that does not sell the goods. Each test first logs in or points the app at a dead
 * port, then checks texts, toasts and started intents.
 */
package com.welrara.winemall.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrara.applibrary.domain.goods.GoodsDetailTo;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.merchant.SuitShopActivity;
import com.welrara.winemall.order.SettleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends BackendCase {

    /** Picks the shop named so on the suit-shop screen and brings its result back. */
    static void chooseShop(Activity detail, String name) {
        // Read before the click, so the count can be compared with the rows on the suit-shop
        // screen.
        String shops = text(detail, R.id.shop_num);
        click(detail, R.id.suit_shop_layout);
        // peek leaves the request queued so that pick() can take it.
        assertEquals(SuitShopActivity.class.getName(), shadowOf(detail).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        pick(detail, suit -> {
            // the count on the goods screen is the number of shops offered
            assertEquals("适用商户(" + rows(list(suit)) + ")", shops);
            click(row(list(suit), name));
            // Choosing a row finishes the suit-shop screen, and pick() then returns its result to
            // the detail screen.
            assertTrue(suit.isFinishing());
        });
    }

    @Test
    public void chooseAShopAddToCartBuyShareAndCall() {
        Activity main = logIn("13800000000", "123456");
        // The cart tab is opened first so its fragment exists, and its count can be checked after
        // the detail screen adds an item.
        click(main, R.id.main_car_layout);
        View cart = fragment(main, MainCarFragment.class).getView();
        assertEquals("共0件宝贝", text(cart, R.id.goods_num));

        Activity detail = goodsDetail(1);
        assertEquals("法国波尔多干红葡萄酒", text(detail, R.id.goods_name));
        assertEquals("198.00", text(detail, R.id.price));

        chooseShop(detail, "静安红酒坊");
        assertEquals("静安红酒坊", text(detail, R.id.select_shop));

        click(detail, R.id.add_car);
        assertEquals("加入购物车成功", toast());
        // the cart tab reloads on its own
        assertEquals("共1件宝贝", text(cart, R.id.goods_num));

        click(detail, R.id.purchase);
        Intent settle = started(detail);
        assertEquals(SettleActivity.class.getName(), settle.getComponent().getClassName());
        // The ShopId extra carries the shop chosen above. ActiveId must be 0 rather than the
        // fallback -1, which shows the extra was actually put.
        assertEquals(2, settle.getIntExtra("ShopId", 0));
        assertEquals(1, ((GoodsDetailTo) settle.getSerializableExtra("GoodsDetailTo")).getId());
        assertEquals(0, settle.getIntExtra("ActiveId", -1));
        // Opens the settle screen from these extras; the detail screen stays available for the
        // steps below.
        open(settle);

        click(detail, R.id.share);
        click(latestDialog(), R.id.wechat_layout);
        // Only the first log line under the share tag is checked, and it must contain the download
        // page path of the shared link.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("h5/downloadPage/index.html"));

        // Granted first, so the call intent can start after the dialog is confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.custom_service);
        assertTrue(visibleText(latestDialog()).contains("拨打 4008208820"));
        confirmDialog();
        Intent call = started(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008208820", call.getDataString());
    }

    @Test
    public void theShopRowWaitsForTheDetails() throws Exception {
        // With requests failing, the details never load and the name stays empty.
        backendDown();
        Activity detail = goodsDetail(1);
        assertEquals("", text(detail, R.id.goods_name));
        click(detail, R.id.suit_shop_layout);
        // While the details are missing, tapping the shop row starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    @Test
    public void addingOrBuyingWithoutAShopAsksForOne() {
        logIn("13700000001", "123456");
        Activity detail = goodsDetail(3);
        click(detail, R.id.add_car);
        assertEquals("请选择适用商户", toast());
        // Reset so that the second check sees the toast from the purchase tap, not the one from
        // adding.
        ShadowToast.reset();
        click(detail, R.id.purchase);
        assertEquals("请选择适用商户", toast());
    }

    @Test
    public void aShopThatDoesNotSellTheGoodsIsRefused() {
        logIn("13700000002", "123456");
        // a preset shop, as the wine card and a shop's order sheet pass it; shop 3 sells no goods 7
        SuitShopTo shop = new SuitShopTo();
        shop.setId(3);
        shop.setName("徐汇微醺小馆");
        // With a SuitShop extra, the preset name shows at once and the refusal only appears when
        // the item is added.
        Activity detail = open(intent(GoodsDetailActivity.class).putExtra("GoodsId", 7).putExtra("SuitShop", shop));
        assertEquals("徐汇微醺小馆", text(detail, R.id.select_shop));
        click(detail, R.id.add_car);
        assertEquals("该商户暂不销售此商品", toast());
    }
}
