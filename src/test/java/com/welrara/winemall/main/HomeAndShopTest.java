/*
 * Checks the home and shop tabs of the main screen with the device placed at a fixed position. On
 * the home page it covers the banner, the nearest shops and wines, and the intents its taps start.
 * On the shop tab it covers sale and distance sorting, the filter panel with its range checks and
 * reset, and paging. A last test delivers a location fix after the activity is destroyed. Helpers
 * open the shop tab, pick the device's position in the picker, and fill the six filter fields
 * before confirming.
 */
package com.welrara.winemall.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrara.winemall.R;
import com.welrara.winemall.merchant.SearchShopActivity;
import com.welrara.winemall.merchant.ShopDetailActivity;
import com.welrara.winemall.merchant.ShopListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeAndShopTest extends MainScreens {

    /** The shop tab with the shops around the device's position listed. */
    private static View shopTab(MainActivity main) {
        // The tab is opened by a tap; page 2 of the pager is then the shop page whose list is
        // checked.
        click(main, R.id.main_shop_layout);
        View shop = page(main, 2);
        // listed for the device's own position: the first page
        assertEquals(10, rows(list(shop)));
        // The position is picked only after the first page is checked, so every caller starts from
        // the list as it stands after a pick.
        pickPosition(main, shop, R.id.address);
        return shop;
    }

    /**
     * Values fill the six fields in order: score start and end, sales start and end, distance
     * start and end. Fewer than six strings throws ArrayIndexOutOfBoundsException, and an empty
     * string leaves that bound blank.
     */
    private static void filter(View shop, String... startsAndEnds) {
        int[] fields = {R.id.score_start, R.id.score_end, R.id.sale_start, R.id.sale_end, R.id.distance_start, R.id.distance_end};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) shop.findViewById(fields[i])).setText(startsAndEnds[i]);
        }
        // One confirm tap both checks the ranges and applies them; when a range is refused, the
        // refusal test expects the panel to stay open.
        click(shop, R.id.confirm);
    }

    @Test
    public void homeShowsBannerNearestShopsAndWinesAndOpensEach() {
        placeDevice();
        MainActivity main = open(MainActivity.class);
        View home = page(main, 0);
        ConvenientBanner<?> banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter counts three banner pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ViewGroup shops = home.findViewById(R.id.shop_layout);
        ViewGroup wines = home.findViewById(R.id.wine_layout);
        // The three shops and ten wines are plain children, not list rows, so the children are
        // counted directly.
        assertEquals(3, shops.getChildCount());
        assertEquals(10, wines.getChildCount());
        // the device's own position orders the shops, nearest first
        assertEquals("浦东星空酒吧", text(shops.getChildAt(0), R.id.shop_name));

        // After the pick the address reads 当前位置, and the same shop stays first.
        pickPosition(main, home, R.id.position_layout);
        assertEquals("当前位置", text(home, R.id.address));
        assertEquals("浦东星空酒吧", text(shops.getChildAt(0), R.id.shop_name));
        assertEquals("外滩酒窖", text(shops.getChildAt(1), R.id.shop_name));
        assertEquals("距离1km", text(shops.getChildAt(1), R.id.distance));

        shops.getChildAt(0).performClick();
        Intent intent = started(main);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first shop on the home page, 浦东星空酒吧, goes out as shop 4.
        assertEquals(4, intent.getIntExtra("ShopId", 0));
        wines.getChildAt(0).performClick();
        assertEquals(1, started(main).getIntExtra("GoodsId", 0));
        click(home, R.id.message);
        assertEquals(MessageActivity.class.getName(), started(main).getComponent().getClassName());
        click(home, R.id.search);
        intent = started(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Coordinates travel as strings built by concatenation, so LAT = 31.2330 is expected as
        // 31.233, the form Double.toString gives.
        assertEquals(LAT + "", intent.getStringExtra("Lat"));
        click(home, R.id.look_all_shop);
        intent = started(main);
        assertEquals(ShopListActivity.class.getName(), intent.getComponent().getClassName());
        // The shop list screen gets the longitude the same way, as 121.505.
        assertEquals(LNG + "", intent.getStringExtra("Lng"));
    }

    @Test
    public void shopTabSortsFiltersResetsAndOpensShops() {
        placeDevice();
        MainActivity main = open(MainActivity.class);
        View shop = shopTab(main);
        RecyclerView list = list(shop);
        assertEquals("当前位置", text(shop, R.id.address));
        assertEquals(10, rows(list));
        // With the device's position picked, the default order puts 外滩酒窖 first, not the nearest
        // shop.
        assertEquals("外滩酒窖", text(row(list, 0), R.id.shop_name));

        click(shop, R.id.sale_layout);
        assertEquals("奉贤海湾酒馆", text(row(list, 0), R.id.shop_name));
        click(shop, R.id.distance_layout);
        // The first distance tap sorts nearest first; the second reverses the order and puts
        // 青浦湖畔酒吧 first.
        assertEquals("浦东星空酒吧", text(row(list, 0), R.id.shop_name));
        click(shop, R.id.distance_layout);
        assertEquals("青浦湖畔酒吧", text(row(list, 0), R.id.shop_name));

        click(shop, R.id.screen_layout);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.screen_detail_layout).getVisibility());
        // Only the sales bounds are set, 100 to 400; the score and distance bounds are left blank,
        // and three shops are expected to pass.
        filter(shop, "", "", "100", "400", "", "");
        assertEquals(View.GONE, shop.findViewById(R.id.screen_detail_layout).getVisibility());
        assertEquals(3, rows(list));
        assertEquals("徐汇微醺小馆", text(row(list, 0), R.id.shop_name));

        // Reset empties the fields and reloads ten rows but keeps the reversed distance order
        // chosen before, so the shop shown 37km away stays first.
        click(shop, R.id.reset);
        assertEquals("", text(shop, R.id.sale_start));
        assertEquals(10, rows(list));
        assertEquals("青浦湖畔酒吧", text(row(list, 0), R.id.shop_name));
        assertEquals("距离37km", text(row(list, 0), R.id.distance));

        row(list, 1).performClick();
        Intent intent = started(main);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 of that reversed order is shop 12.
        assertEquals(12, intent.getIntExtra("ShopId", 0));
        click(shop, R.id.search_layout);
        assertEquals(SearchShopActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void shopFilterRefusesAStartAboveItsEnd() {
        placeDevice();
        MainActivity main = open(MainActivity.class);
        View shop = shopTab(main);
        click(shop, R.id.screen_layout);
        // The ranges are checked as score, then sales, then distance; the second call sets valid
        // scores 4 to 5, so the sales check is the one that fires.
        filter(shop, "5", "4", "", "", "", "");
        assertEquals("起始评分不能大于结束评分", toast());
        filter(shop, "4", "5", "300", "100", "", "");
        assertEquals("起始销量不能大于结束销量", toast());
        // Equal distance bounds are refused too, so the distance start must be strictly below its
        // end.
        filter(shop, "", "", "", "", "10", "10");
        assertEquals("起始距离不能大于结束距离", toast());
        filter(shop, "", "", "", "", "1.5", "0.5");
        assertEquals("起始距离不能大于结束距离", toast());
        // nothing was asked: the panel stays open over the same list
        assertEquals(View.VISIBLE, shop.findViewById(R.id.screen_detail_layout).getVisibility());
        // No refused filter reloaded the list, so it still holds the first page of ten.
        assertEquals(10, rows(list(shop)));
    }

    @Test
    public void aFixAfterTheMainScreenIsGoneIsDropped() {
        // Location permission is granted before the activity is built, and the activity is then
        // taken through pause, stop and destroy.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setUp(intent(MainActivity.class)).pause().stop().destroy();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A network fix arrives after destroy, and idle() runs the queued work. The test has no
        // assertion, so it passes only if nothing throws.
        shadowOf(manager).simulateLocation(fix);
        idle();
    }

    @Test
    public void shopsLoadTheNextPageAndANewOrderStartsOver() {
        placeDevice();
        MainActivity main = open(MainActivity.class);
        View shop = shopTab(main);
        RecyclerView list = list(shop);
        scrollToEnd(list);
        // Scrolling to the end loads page 2, which adds two rows after the ten of page 1.
        assertEquals(12, rows(list));
        // page 2 holds the two shops with the least sales, after the ten of page 1
        assertEquals("川沙威士忌吧", text(row(list, 10), R.id.shop_name));
        assertEquals("奉贤海湾酒馆", text(row(list, 11), R.id.shop_name));
        click(shop, R.id.distance_layout);
        // A new sort order drops the loaded pages and starts again from ten rows of page 1,
        // nearest first.
        assertEquals(10, rows(list));
        assertEquals("浦东星空酒吧", text(row(list, 0), R.id.shop_name));
    }
}
