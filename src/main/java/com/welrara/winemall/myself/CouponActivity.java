/*
 * Shows the user's coupons in three swipeable pages, each a CouponFragment given its own type
 * number, with three header tabs kept in step with the ViewPager. Tab taps only move the pager,
 * and every page change, whether from a swipe or a tap, goes through onPageSelected to recolour
 * the tabs, so colouring happens in one place. onCreate must bind the views before initFragment,
 * because initFragment reads viewPager and tabList. The right title button opens
 * ReceiverCouponActivity.
 */
package com.welrara.winemall.myself;

import android.content.Intent;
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
import com.welrara.winemall.myself.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：未使用、已使用、已过期三个 tab，每个 tab 一个 CouponFragment；标题栏右侧进入领券中心
 */
public class CouponActivity extends BaseActivity {
    @BindViews({R.id.coupon_un_use, R.id.coupon_used, R.id.coupon_out_date})
    List<TextView> tabList;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled once in initFragment and read by the adapter by position, so list order is page
     * order; it must be filled before setAdapter is called.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Created during field initialisation, before onCreate runs; it holds only the fragment
     * manager and reads fragmentList when the pager asks for pages.
     */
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
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        setTitleName("我的优惠券");
        setRightName("领券");
        initFragment();
    }

    private void initFragment() {
        // 优惠券类型：1 未使用，2 已使用，3 已过期（与 CouponAdapter 的印章对应），页序即 tab 顺序
        fragmentList.add(new CouponFragment(1));
        fragmentList.add(new CouponFragment(2));
        fragmentList.add(new CouponFragment(3));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabColor(position);
            }
        });
        // onPageSelected does not fire for the page that is already current when the pager starts,
        // so the first page is coloured by hand.
        setTabColor(0);
    }

    /**
     * 选中的 tab 红色，其它黑色
     */
    private void setTabColor(int position) {
        // tabList is in @BindViews order (unused, used, expired), which matches the page order, so
        // tab i is coloured for page i.
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setTextColor(i == position ? Color.parseColor("#E51033") : Color.parseColor("#000000"));
        }
    }

    @OnClick({R.id.coupon_un_use, R.id.coupon_used, R.id.coupon_out_date, R.id.right_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_un_use:
                viewPager.setCurrentItem(0);
                break;
            case R.id.coupon_used:
                viewPager.setCurrentItem(1);
                break;
            case R.id.coupon_out_date:
                viewPager.setCurrentItem(2);
                break;
            case R.id.right_name://领券中心
                Intent intent = new Intent(appContext, ReceiverCouponActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            default:
        }
    }
}
