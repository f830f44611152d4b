/*
 * Taps each of the five bottom tabs and checks three things each time: the pager moves to that
 * tab's page, the adapter builds the expected fragment type there, and only the tapped tab's label
 * turns #CF1C3D while the rest stay black. The test ends by checking what the sort and shop pages
 * hold.
 */
package com.welrara.winemall.main;

import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.main.fragment.MainHomeFragment;
import com.welrara.winemall.main.fragment.MainMyselfFragment;
import com.welrara.winemall.main.fragment.MainShopFragment;
import com.welrara.winemall.main.fragment.MainSortFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends MainScreens {

    @Test
    public void eachTabOpensItsOwnPage() {
        MainActivity main = (MainActivity) logIn("13800000000", "123456");
        int[] tabs = {R.id.main_home_layout, R.id.main_sort_layout, R.id.main_shop_layout, R.id.main_car_layout, R.id.main_myself_layout};
        int[] texts = {R.id.main_home_text, R.id.main_sort_text, R.id.main_shop_text, R.id.main_car_text, R.id.main_myself_text};
        Class<?>[] pages = {MainHomeFragment.class, MainSortFragment.class, MainShopFragment.class, MainCarFragment.class, MainMyselfFragment.class};
        assertEquals(5, pager(main).getAdapter().getCount());
        // Tabs are tapped from last to first, so each tap lands on a different page from the one
        // before it.
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            click(main, tabs[tab]);
            assertEquals(tab, pager(main).getCurrentItem());
            assertTrue(pages[tab].isInstance(((FragmentPagerAdapter) pager(main).getAdapter()).getItem(tab)));
            for (int other = 0; other < texts.length; other++) {
                // Every label is checked after each tap, which also catches a label left red from
                // the previous tab.
                assertEquals(Color.parseColor(other == tab ? "#CF1C3D" : "#000000"),
                        ((TextView) main.findViewById(texts[other])).getCurrentTextColor());
            }
        }
        // the sort page is the categories, the shop page the shop list
        assertTrue(visibleText(page(main, 1)).contains("洋酒"));
        assertTrue(page(main, 2).findViewById(R.id.sale_layout) != null);
    }
}
