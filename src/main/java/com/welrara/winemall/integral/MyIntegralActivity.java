/*
 * "My points" screen that shows the balance passed in the "Integral" string extra. Three
 * MyIntegralFragment pages, built with the arguments 1, 3 and 4, sit in a ViewPager. The vip_1,
 * vip_3 and vip_5 labels switch to pages 0, 1 and 2, and an underline follows the scroll. Two more
 * buttons open the points lucky draw in WebBuyActivity and the ExchangeRecordActivity screen.
 */
package com.welrara.winemall.integral;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.MainApp;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.fragment.MyIntegralFragment;
import com.welrara.winemall.merchant.WebBuyActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：我的积分
 */

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.my_integral)
    PingFangTextView myIntegral;
    @BindView(R.id.head_view)
    AutoLinearLayout headView;
    @BindView(R.id.vip_1)
    TextView vip1;
    @BindView(R.id.vip_3)
    TextView vip3;
    @BindView(R.id.vip_5)
    TextView vip5;
    @BindView(R.id.move_line)
    AutoRelativeLayout moveLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Page order here sets the indices that the vip labels jump to. The adapter reads the list
     * lazily, so it is filled before setAdapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        setTitleName("我的积分");
        // initFragment needs the views that ButterKnife.bind has just bound.
        initFragment();
        setView();
    }

    private void setView() {
        myIntegral.setText(getIntent().getStringExtra("Integral"));
    }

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

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initFragment() {
        // Page 0 uses argument 1, page 1 uses 3 and page 2 uses 4. These line up with the vip_1,
        // vip_3 and vip_5 labels by position, not by number.
        fragmentList.add(new MyIntegralFragment(1));
        fragmentList.add(new MyIntegralFragment(3));
        fragmentList.add(new MyIntegralFragment(4));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int moveX) {
                // Each tab spans 210/750 of the screen width. Multiplying before dividing keeps
                // the integer result close. With a width of 1080, position 2 and moveX 0, that is
                // 1080*2*210/750 = 453600/750 = 604.
                moveLine.setX(getScreenWidth() * position * 210 / 750 + moveX * 210 / 750);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.vip_1, R.id.vip_3, R.id.vip_5, R.id.exchange_record, R.id.luck_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.luck_draw:
                Intent intent = new Intent(appContext, WebBuyActivity.class);
                // The lucky-draw page URL is built from MainApp.baseUrl and adds the saved "Token"
                // as a query parameter, passed to WebBuyActivity as the "Url" extra.
                intent.putExtra("Url", MainApp.baseUrl + "h5/luckDraw/index.html?token="
                        + SpUtil.getString("Token"));
                intent.putExtra("Title", "积分抽奖");
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.exchange_record:
                Intent intent1 = new Intent(appContext, ExchangeRecordActivity.class);
                startActivity(intent1);
                goToAnimation(1);
                break;
            // The three vip labels only change the page. Unlike the exchange-record screen, no
            // label colours change here.
            case R.id.vip_1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.vip_3:
                viewPager.setCurrentItem(1);
                break;
            case R.id.vip_5:
                viewPager.setCurrentItem(2);
                break;
            default:
        }
    }
}
