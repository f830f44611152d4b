/*
 * Runs a two-page search screen, merchants at page 0 and goods at page 1, under one shared text
 * field. Every edit of the field is forwarded as a string to whichever page is current, switching
 * pages clears the field, and a marker view slides along with the pager as it is dragged. The tab
 * buttons and the back button drive the pager and closing.
 */
package com.welrara.winemall.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.SearchGoodsFragment;
import com.welrara.winemall.main.fragment.SearchMerchantFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.move_line)
    RelativeLayout moveLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index order matters: the text watcher and the tab buttons assume 0 is merchant and 1 is
     * goods.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Held so the text watcher can call setSearch on the pages directly, whether they were created
     * here or restored.
     */
    private SearchMerchantFragment searchMerchantFragment;
    private SearchGoodsFragment searchGoodsFragment;

    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initFragment();
        setSearch();
    }

    private void setSearch() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query goes only to the current page; the other page keeps whatever it last
                // received.
                if (viewPager.getCurrentItem() == 0) {
                    searchMerchantFragment.setSearch(s.toString());
                } else {
                    searchGoodsFragment.setSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initFragment() {
        // After a recreation the pager shows the pages Android restored (tagged by the pager's
        // adapter), so the search goes to those.
        Fragment merchant = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        Fragment goods = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        // A found fragment is cast to its page type, and a new one is made only when none was
        // found under the tag.
        searchMerchantFragment = merchant == null ? new SearchMerchantFragment() : (SearchMerchantFragment) merchant;
        searchGoodsFragment = goods == null ? new SearchGoodsFragment() : (SearchGoodsFragment) goods;
        fragmentList.add(searchMerchantFragment);
        fragmentList.add(searchGoodsFragment);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
                // The marker's x is a base of 0 on page 0 or 295/750 of the screen width
                // otherwise, plus 295/750 of the drag offset; for example width 1500 on page 0
                // dragged 300 px gives 118, and resting on page 1 gives 590.
                moveLine.setX((position == 0 ? 0 : (getScreenWidth() * 295 / 750)) + (positionOffsetPixels * 295 / 750));
            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the field fires onTextChanged with an empty string, so each page switch
                // starts with an empty query field.
                search.setText("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back, R.id.merchant, R.id.goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                goToAnimation(2);
                break;
            case R.id.merchant:
                viewPager.setCurrentItem(0);
                break;
            case R.id.goods:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
