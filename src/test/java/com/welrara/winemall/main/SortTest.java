/*
 * Tests the sort tab's categories and types, the goods list of a type, and the sort search. The
 * tab shows the categories, and the types of the selected category, as plain child views that
 * names() reads back. Picking a type starts the goods list screen, which the test then opens from
 * that intent. Other tests feed an empty category list straight to the fragment, check that
 * scrolling loads a further page, and check that a new keyword reloads from page 1.
 */
package com.welrara.winemall.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.fragment.MainSortFragment;
import com.welrara.winemall.sort.SearchSortActivity;
import com.welrara.winemall.sort.SortGoodsActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SortTest extends MainScreens {

    /**
     * Joins the text of the given view in each child, comma-separated with no spaces: three
     * children give 红酒,洋酒,啤酒, and an empty grid gives an empty string.
     */
    private static String names(ViewGroup grid, int id) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) grid.getChildAt(i).findViewById(id)).getText());
        }
        return names.toString();
    }

    private static Activity sortGoods(int cateId) {
        // The title extra is always 干红 here; the category id is the only argument.
        return open(intent(SortGoodsActivity.class).putExtra("Title", "干红").putExtra("CateId", cateId));
    }

    @Test
    public void sortTabShowsCategoriesTheirTypesAndATypesGoods() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_sort_layout);
        View sort = page(main, 1);
        ViewGroup categories = sort.findViewById(R.id.category_layout);
        ViewGroup types = sort.findViewById(R.id.type_layout);
        assertEquals("红酒,洋酒,啤酒", names(categories, R.id.category_name));
        assertEquals("干红,干白,起泡酒", names(types, R.id.type_name));
        // Tapping a category swaps in its own types and shows the tip mark only on the tapped
        // category.
        click(categories.getChildAt(1));
        assertEquals("威士忌,白兰地", names(types, R.id.type_name));
        assertEquals(View.VISIBLE, categories.getChildAt(1).findViewById(R.id.tip).getVisibility());
        assertEquals(View.GONE, categories.getChildAt(0).findViewById(R.id.tip).getVisibility());

        click(categories.getChildAt(0));
        types.getChildAt(0).performClick();
        Intent intent = started(main);
        assertEquals(SortGoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("干红", intent.getStringExtra("Title"));
        // The started intent is opened directly, so the goods screen gets the same Title and
        // CateId extras.
        Activity goods = open(intent);
        assertEquals("干红", text(goods, R.id.title_name));
        RecyclerView list = list(goods);
        assertEquals(10, rows(list));
        assertEquals("法国波尔多干红葡萄酒", text(row(list, 0), R.id.wine_name));
        // The sales text must read 已售, then digits, then 件.
        assertTrue(text(row(list, 0), R.id.sale_num).matches("已售\\d+件"));
        row(list, 0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), started(goods).getComponent().getClassName());

        click(sort, R.id.search);
        Activity search = next(main);
        assertEquals(SearchSortActivity.class, search.getClass());
        type(search, R.id.search, "干红");
        idle();
        // The sort search for 干红 gives six rows, the same count the paging test sees.
        assertEquals(6, rows(list(search)));
    }

    @Test
    public void noCategoriesLeavesTheTabEmpty() {
        MainActivity main = open(MainActivity.class);
        View sort = page(main, 1);
        ViewGroup categories = sort.findViewById(R.id.category_layout);
        // The views are removed first, so a count of zero after loadDataSuccess shows that an
        // empty list adds no category views.
        categories.removeAllViews();
        fragment(main, MainSortFragment.class).loadDataSuccess(new ArrayList<>());
        assertEquals(0, categories.getChildCount());
    }

    @Test
    public void loadMoreShowsTheNextPageAndANewKeywordStartsOver() {
        Activity goods = sortGoods(11);
        RecyclerView list = list(goods);
        assertEquals(10, rows(list));
        scrollToEnd(list);
        // Category 11 has eleven goods: ten on page 1 and one more after scrolling, 格鲁吉亚萨别拉维 at
        // index 10.
        assertEquals(11, rows(list));
        assertEquals("格鲁吉亚萨别拉维", text(row(list, 10), R.id.wine_name));

        Activity search = open(SearchSortActivity.class);
        list = list(search);
        type(search, R.id.search, "750ml");
        idle();
        assertEquals(10, rows(list));
        scrollToEnd(list);
        // 750ml matches 17 goods: 10 on page 1, then 7 after one scroll.
        assertEquals(17, rows(list));
        type(search, R.id.search, "干红");
        idle();
        // A new keyword replaces the 17 rows instead of adding to them, leaving six rows for 干红.
        assertEquals(6, rows(list));
        assertEquals("法国波尔多干红葡萄酒", text(row(list, 0), R.id.wine_name));
    }
}
