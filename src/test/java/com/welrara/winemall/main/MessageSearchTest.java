/*
 * Tests the message list, merchant and goods search, and the platform text pages. Search screens
 * get latitude and longitude as string extras. Typing into the search field and then calling
 * idle() reloads the list of the shown page, and pulls and scrolls are driven through the list.
 * Checks cover keyword filtering, a tab switch that clears the keyword, a search after recreation,
 * paging through every goods match, and a keyword that matches nothing.
 */
package com.welrara.winemall.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.fragment.SearchGoodsFragment;
import com.welrara.winemall.main.fragment.SearchMerchantFragment;
import com.welrara.winemall.merchant.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageSearchTest extends BackendCase {

    private static Activity search() {
        // Lat and Lng go in as strings, the same way the home screen sends them.
        return open(intent(SearchActivity.class).putExtra("Lat", "31.2300").putExtra("Lng", "121.4700"));
    }

    @Test
    public void readMyMessages() {
        logIn("13800000000", "123456");
        Activity messages = open(MessageActivity.class);
        assertEquals("消息", text(messages, R.id.title_name));
        LRecyclerView list = list(messages);
        assertEquals(2, rows(list));
        // newest first
        assertTrue(visibleText(row(list, 0)).contains("波尔多干红畅饮卡上线"));
        // Row 1 holds the older message.
        assertTrue(visibleText(row(list, 1)).contains("2019-01-01 10:00:00"));
        // a pull goes back to page 1, which replaces the list
        list.refresh();
        // refresh() only starts the load, and idle() lets it finish before the rows are counted.
        // Two rows means page 1 replaced the list instead of being appended to it.
        idle();
        assertEquals(2, rows(list));
    }

    @Test
    public void searchMerchantsAndGoodsByKeyword() {
        Activity search = search();
        RecyclerView merchants = list(fragment(search, SearchMerchantFragment.class));
        int all = rows(merchants);
        type(search, R.id.search, "静安");
        idle();
        // The unfiltered count is taken before typing and checked after, so a single row after 静安
        // shows the keyword narrowed the list.
        assertTrue(all > 1);
        assertEquals(1, rows(merchants));
        click(row(merchants, 0));
        Intent shop = started(search);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The one match is shop 2.
        assertEquals(2, shop.getIntExtra("ShopId", 0));

        click(search, R.id.goods);
        // Switching to the goods tab clears the keyword.
        assertEquals("", text(search, R.id.search));
        RecyclerView goods = list(fragment(search, SearchGoodsFragment.class));
        type(search, R.id.search, "干红");
        idle();
        assertTrue(rows(goods) > 1);
        // Every row of the goods result is checked for the keyword, not just the first.
        for (int i = 0; i < rows(goods); i++) {
            assertTrue(visibleText(row(goods, i)).contains("干红"));
        }
        click(row(goods, 0));
        Activity detail = next(search);
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        assertTrue(text(detail, R.id.goods_name).contains("干红"));
    }

    @Test
    public void aRecreatedSearchSearchesThePagesShown() {
        // No coordinates are passed here. The activity is recreated after the goods tab is chosen,
        // and the fragment is fetched again from the new activity, whose shown page must take the
        // keyword.
        ActivityController<SearchActivity> controller = setUp(intent(SearchActivity.class));
        idle();
        click(controller.get(), R.id.goods);
        controller.recreate();
        idle();
        Activity search = controller.get();
        type(search, R.id.search, "干红");
        idle();
        RecyclerView goods = list(fragment(search, SearchGoodsFragment.class));
        assertTrue(rows(goods) > 1);
        for (int i = 0; i < rows(goods); i++) {
            assertTrue(visibleText(row(goods, i)).contains("干红"));
        }
    }

    @Test
    public void goodsSearchShowsEveryMatchAfterScrollingAndAPullStartsAgain() {
        Activity search = search();
        click(search, R.id.goods);
        LRecyclerView goods = list(fragment(search, SearchGoodsFragment.class));
        assertEquals(10, rows(goods));
        // Two scrolls load pages 2 and 3: 10 + 10 + 6 = 26 rows.
        scrollToEnd(goods);
        scrollToEnd(goods);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < rows(goods); i++) {
            shown.add(visibleText(row(goods, i)));
        }
        assertEquals(26, rows(goods));
        // 26 distinct row texts means no page was added twice.
        assertEquals(26, shown.size());
        goods.refresh();
        idle();
        // A pull reloads page 1 and drops the rest, back to 10 rows.
        assertEquals(10, rows(goods));
    }

    @Test
    public void aKeywordThatMatchesNothingEmptiesTheList() {
        Activity search = search();
        RecyclerView merchants = list(fragment(search, SearchMerchantFragment.class));
        type(search, R.id.search, "没有这家店");
        idle();
        assertEquals(0, rows(merchants));
    }

    @Test
    public void readThePlatformTextPages() {
        String[][] pages = {{"2", "平台介绍"}, {"3", "主营业务"}, {"4", "商家入驻"}, {"7", "会员规则"}};
        for (String[] page : pages) {
            // Type is passed as a string; 2, 3, 4 and 7 each map to the title checked on the next
            // line.
            Activity text = open(intent(TextContentActivity.class).putExtra("Type", page[0]));
            assertEquals(page[1], text(text, R.id.title_name));
            // Content longer than ten characters shows that the page text loaded, not just its
            // title.
            assertTrue(text(text, R.id.content).length() > 10);
        }
    }
}
