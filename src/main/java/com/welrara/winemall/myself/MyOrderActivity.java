/*
 * Shows the user's orders in four swipeable pages, one MyOrderFragment per tab, with the tab index
 * also serving as the order type given to each fragment. The pager and tabs stay in sync through
 * onPageSelected. A tap is mapped back to its page by the tapped view's position in tabList. The
 * starting page comes from the "Index" extra and defaults to 0.
 */
package com.welrara.winemall.myself;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：全部、待付款、待使用、待评价四个 tab，每个 tab 一个 MyOrderFragment。
 * 打开时显示 "Index" 指定的 tab（没有时为全部）。
 */
public class MyOrderActivity extends BaseActivity {
    @BindViews({R.id.order_all, R.id.order_wait_pay, R.id.order_wait_use, R.id.order_wait_evaluate})
    List<TextView> tabList;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();

    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setTitleName("我的订单");
        initFragment();
    }

    private void initFragment() {
        // 订单类型即 tab 下标：0 全部，1 待付款，2 待使用，3 待评价（与"我的"页传的 Index 相同）
        for (int type = 0; type < tabList.size(); type++) {
            fragmentList.add(new MyOrderFragment(type));
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabColor(position);
            }
        });
        // The listener is already attached, so for Index 2 setCurrentItem fires onPageSelected;
        // for Index 0 the page is already current and nothing fires, which is why setTabColor is
        // also called directly.
        int index = getIntent().getIntExtra("Index", 0);
        viewPager.setCurrentItem(index);
        setTabColor(index);
    }

    /**
     * 选中的 tab 红色，其它黑色
     */
    private void setTabColor(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setTextColor(i == position ? Color.parseColor("#E51033") : Color.parseColor("#000000"));
        }
    }

    @OnClick({R.id.order_all, R.id.order_wait_pay, R.id.order_wait_use, R.id.order_wait_evaluate})
    public void onViewClicked(View view) {
        // The click ids are the same ids in the same order as @BindViews, so tapping
        // order_wait_use finds index 2 and shows the third page.
        viewPager.setCurrentItem(tabList.indexOf(view));
    }
}
