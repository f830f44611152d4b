/*
 * Drives the shop screens under Robolectric, starting each test from a logged-in main screen and
 * going through the inherited BackendCase helpers (logIn, click, next, list, rows, row, idle and
 * the rest). Most tests reach a shop the way a user does: shopList taps the home page's all-shops
 * entry, and firstShop then opens the first row of that list. Two private helpers reach what the
 * views do not expose directly. bannerPage turns a banner's inner ViewPager and finds the laid-out
 * page for that index. loadedPage reads the URL a WebView was last told to load and fetches that
 * page's body from the test server.
 */
package com.welrara.winemall.merchant;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrara.applibrary.base.PostImageDetailActivity;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.main.fragment.MainHomeFragment;
import com.welrara.winemall.main.fragment.MainShopFragment;
import com.welrara.winemall.merchant.fragment.CommentFragment;
import com.welrara.winemall.merchant.fragment.MerchantInfoFragment;
import com.welrara.winemall.merchant.fragment.OrderSheetFragment;
import com.welrara.winemall.order.SelectPayActivity;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop screens, run from the app's own screens against the backend stand-in. */
public class ShopTest extends BackendCase {

    /**
     * Phone number every test here logs in with, always with the password "123456"; the counts and
     * texts asserted below are what the backend serves for this account.
     */
    static final String DEMO = "13800000000";

    /** Page i of a banner (a ConvenientBanner holds a ViewPager), turned to. */
    private static View bannerPage(View banner, int i) {
        // Takes the banner's first child to be its ViewPager; any other layout makes this cast
        // throw.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Passing false skips the smooth scroll so the pager lands on page i at once, and idle()
        // lets the pager lay out and attach that page before the search below.
        pager.setCurrentItem(i, false);
        idle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            // The pager lays pages side by side, each one pager width wide, so page i starts at i
            // times the width; for example page 1 of a 1080-pixel pager has left edge 1080. Child
            // order need not match page order, so the page is found by its offset rather than by
            // its child index.
            if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) {
                return pager.getChildAt(c);
            }
        }
        // Reached when no attached child sits at that offset, such as an index past the adapter's
        // count.
        throw new AssertionError("no banner page " + i);
    }

    /** The page a web screen loaded, as the stand-in serves it. */
    private static String loadedPage(Activity web) throws Exception {
        // The shadow only records the URL handed to the WebView and renders nothing, so the body
        // is fetched below with a separate request.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token; an empty
            // body makes next() throw. The URL comes first and is followed by a newline, so
            // callers can test the URL with startsWith and the body with contains.
            return url + "\n" + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the activity that main started after the tap, cast to the shop list.
     */
    private static ShopListActivity shopList(Activity main) {
        click(main, R.id.look_all_shop);
        return (ShopListActivity) next(main);
    }

    /** Home → all shops → the first shop (外滩酒窖: by id while the home page has no location fix). */
    private static ShopDetailActivity firstShop(Activity main) {
        ShopListActivity shops = shopList(main);
        // Row 0 is the first shop on the list's first page.
        row(list(shops), 0).performClick();
        return (ShopDetailActivity) next(shops);
    }

    @Test
    public void shopListFromHomeIsPagedAndOpensAShop() {
        ShopListActivity shops = shopList(logIn(DEMO, "123456"));
        RecyclerView list = list(shops);
        // The first page holds 10 shops; scrolling to the end requests the next page, which adds
        // the remaining 2.
        assertEquals(10, rows(list));
        scrollToEnd(list);
        assertEquals(12, rows(list));
        View last = row(list, 11);
        String name = text(last, R.id.shop_name);
        // The name is read before the click, so the detail screen is compared against the row that
        // was tapped.
        last.performClick();
        assertEquals(name, text(next(shops), R.id.shop_name));
    }

    @Test
    public void searchShopsByKeywordAndOpenOne() {
        Activity main = logIn(DEMO, "123456");
        click(main, R.id.main_shop_layout);
        // The shop-tab fragment is only looked up after the tab tap above, which shows it; its
        // search bar opens the search screen.
        fragment(main, MainShopFragment.class).getView().findViewById(R.id.search_layout).performClick();
        SearchShopActivity search = (SearchShopActivity) next(main);
        RecyclerView list = list(search);
        assertEquals(10, rows(list));
        // load-more asks page 2 once, whose shops are appended: all 12, none repeated
        scrollToEnd(list);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            names.add(text(row(list, i), R.id.shop_name));
        }
        assertEquals(12, rows(list));
        // The set drops repeated names, so a size of 12 that matches the 12 rows shows that page 2
        // did not repeat any page-1 shop.
        assertEquals(12, names.size());
        type(search, R.id.search, "酒窖");
        // idle() lets the keyword request finish before the row count is read; the count drops
        // from 12 to the 2 shops matching "酒窖".
        idle();
        assertEquals(2, rows(list));
        View first = row(list, 0);
        assertEquals("外滩酒窖", text(first, R.id.shop_name));
        first.performClick();
        assertEquals("外滩酒窖", text(next(search), R.id.shop_name));
    }

    @Test
    public void shopDetailShowsItsHeaderAndBannerAndSwitchesTabs() {
        ShopDetailActivity shop = firstShop(logIn(DEMO, "123456"));
        assertEquals("外滩酒窖", text(shop, R.id.shop_name));
        // Score and comment count come from the first shop's data; the star row always has five
        // children whatever the score.
        assertEquals("4.8分", text(shop, R.id.score));
        assertEquals("(12)", text(shop, R.id.comment_num));
        assertEquals(5, ((ViewGroup) shop.findViewById(R.id.star_layout)).getChildCount());
        // one banner page and one dot per shop activity
        ViewGroup banner = shop.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) shop.findViewById(R.id.point_layout)).getChildCount());
        ViewPager tabs = shop.findViewById(R.id.view_pager);
        // The pager's pages run order, comment, merchant as 0, 1, 2, so each tab click is checked
        // against its page index.
        click(shop, R.id.comment);
        assertEquals(1, tabs.getCurrentItem());
        click(shop, R.id.merchant);
        assertEquals(2, tabs.getCurrentItem());
        click(shop, R.id.order);
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void shopGoodsArePagedOneGoesToTheCartAndOneOpens() {
        Activity main = logIn(DEMO, "123456");
        TextView cart = fragment(main, MainCarFragment.class).getView().findViewById(R.id.goods_num);
        // Strips every non-digit and puts a "0" in front, so an empty badge parses as 0. For
        // example "共3件宝贝" becomes "03", which gives 3.
        int inCart = Integer.parseInt("0" + cart.getText().toString().replaceAll("\\D", ""));
        ShopDetailActivity shop = firstShop(main);
        // The goods list lives in the order-sheet fragment, which is the shop's first tab; it
        // pages by 20, so 22 goods appear after one load-more.
        RecyclerView goods = list(fragment(shop, OrderSheetFragment.class));
        assertEquals(20, rows(goods));
        scrollToEnd(goods);
        assertEquals(22, rows(goods));
        // Adds row 0's goods to the cart; the badge read earlier should then go up by exactly one.
        click(row(goods, 0), R.id.add_car);
        assertEquals("加入购物车成功", toast());
        // the cart tab reloaded on the "CarSettle" event
        assertEquals("共" + (inCart + 1) + "件宝贝", cart.getText().toString());
        String title = text(row(goods, 0), R.id.wine_name);
        row(goods, 0).performClick();
        Activity detail = next(shop);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The detail screen must show the title read from the row before the tap.
        assertTrue(visibleText(detail).contains(title));
    }

    @Test
    public void shopCommentsArePagedAndAPhotoOpensFullSize() {
        ShopDetailActivity shop = firstShop(logIn(DEMO, "123456"));
        click(shop, R.id.comment);
        RecyclerView comments = list(fragment(shop, CommentFragment.class));
        assertEquals(10, rows(comments));
        scrollToEnd(comments);
        assertEquals(12, rows(comments));
        // The first child of the row's image layout is its first photo; its tag holds the path
        // that the full-size screen receives as "CurrentPath".
        View photo = ((ViewGroup) row(comments, 0).findViewById(R.id.image_layout)).getChildAt(0);
        photo.performClick();
        Activity full = next(shop);
        assertTrue(full instanceof PostImageDetailActivity);
        assertEquals(photo.getTag(), full.getIntent().getStringExtra("CurrentPath"));
        // "1/1" shows that the full-size screen counts a single image for this comment.
        assertEquals("1/1", text(full, R.id.image_index));
    }

    @Test
    public void merchantTabShowsHoursAddressAndPhone() {
        ShopDetailActivity shop = firstShop(logIn(DEMO, "123456"));
        click(shop, R.id.merchant);
        View info = fragment(shop, MerchantInfoFragment.class).getView();
        // The three merchant-tab lines are the label plus the first shop's stored hours, address
        // and phone.
        assertEquals("营业时间：10:00-23:00", text(info, R.id.shop_time));
        assertEquals("详细地址：上海市黄浦区中山东一路18号", text(info, R.id.shop_address));
        assertEquals("联系电话：021-63210001", text(info, R.id.shop_phone));
    }

    @Test
    public void suitShopsShowDistancesLikeTheOtherListsAndOneIsPicked() {
        Activity main = logIn(DEMO, "123456");
        // the home page's last location fix: 人民广场
        SpUtil.put("Lat", "31.2304");
        SpUtil.put("Lng", "121.4737");
        ((ViewGroup) fragment(main, MainHomeFragment.class).getView().findViewById(R.id.wine_layout)).getChildAt(0).performClick();
        Activity goods = next(main);
        click(goods, R.id.suit_shop_layout);
        // pick runs this block on the screen that goods opened and then returns that screen's
        // result to goods.
        pick(goods, suit -> {
            RecyclerView shops = list(suit);
            assertEquals(3, rows(shops));
            // 1882 m shows as "1km", as the home and shop lists cut it
            assertEquals("距离1km", text(row(shops, 0), R.id.distance));
            assertEquals("距离2km", text(row(shops, 1), R.id.distance));
            // Picking the second row makes its shop name the goods screen's selected shop.
            row(shops, 1).performClick();
        });
        assertEquals("静安红酒坊", text(goods, R.id.select_shop));
    }

    @Test
    public void bannerPagesLoadWithTheTokenAndTheCardPageSellsACard() throws Exception {
        Activity main = logIn(DEMO, "123456");
        // Token stored at login; both web pages below must carry it.
        String token = SpUtil.getString("Token");
        // home banner 1: the wine card page, whose button calls window.android.getPay
        bannerPage(fragment(main, MainHomeFragment.class).getView().findViewById(R.id.banner), 1).performClick();
        WebBuyActivity card = (WebBuyActivity) next(main);
        assertEquals("红酒卡购买", text(card, R.id.title_name));
        // The page's button markup shows which bridge call and card id a real tap would make.
        assertTrue(loadedPage(card).contains("onclick=\"window.android.getPay('C1001')\""));
        Object bridge = shadowOf((WebView) card.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // The bridge's class is not visible to this test, so getPay is looked up by reflection,
        // and setAccessible lets it be called even when the class is not public.
        Method getPay = bridge.getClass().getMethod("getPay", String.class);
        getPay.setAccessible(true);
        // Calls the bridge the same way the page's button does, with the same card id.
        getPay.invoke(bridge, "C1001");
        // Lets the order request finish so the payment screen has been started before next(card)
        // reads it.
        idle();
        Activity pay = next(card);
        assertTrue(pay instanceof SelectPayActivity);
        assertEquals("￥199.00", text(pay, R.id.money));
        // shop banner 1: the wedding page gets the token appended
        ShopDetailActivity shop = firstShop(main);
        bannerPage(shop.findViewById(R.id.banner), 1).performClick();
        Activity wedding = next(shop);
        assertEquals("参加活动", text(wedding, R.id.title_name));
        String page = loadedPage(wedding);
        // The trailing "\n" comes from loadedPage, so this check also makes sure the token is the
        // last parameter and nothing follows it.
        assertTrue(page.startsWith(server.baseUrl() + "h5/wedding.html?seller_active_id=2&active_id=2&token=" + token + "\n"));
        assertTrue(page.contains("品酒师小王，欢迎"));
        // the points lottery, from 我的积分
        Activity points = tapMe(meTab(main), R.id.my_integral_layout);
        click(points, R.id.luck_draw);
        page = loadedPage(next(points));
        assertTrue(page.startsWith(server.baseUrl() + "h5/luckDraw/index.html?token=" + token + "\n"));
        assertTrue(page.contains("品酒师小王，您当前有"));
    }
}
