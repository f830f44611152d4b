/*
 * Exchange-record screen with two pages in a ViewPager: exchanged goods at index 0 and points
 * detail at index 1. Tapping either label switches to its page. Scrolling slides an underline
 * across the two half-width tabs. Selecting a page turns its label red and the other label black.
 */
package com.welrara.winemall.integral;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.fragment.ExchangeDetailFragment;
import com.welrara.winemall.integral.fragment.ExchangeGoodsFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity {
    @BindView(R.id.already_exchange)
    TextView alreadyExchange;
    @BindView(R.id.integral_detail)
    TextView integralDetail;
    @BindView(R.id.move_line)
    AutoRelativeLayout moveLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled in initFragment. The adapter reads this list each time it is asked, so the fragments
     * must be added before setAdapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        setTitleName("兑换记录");
        // Views are bound before initFragment because it uses viewPager and moveLine.
        ButterKnife.bind(this);
        initFragment();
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

    private void initFragment() {
        fragmentList.add(new ExchangeGoodsFragment());
        fragmentList.add(new ExchangeDetailFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int moveX) {
                // Each tab is half the screen wide, so the line sits at position times half the
                // width, plus half the scroll offset. With a width of 1080, position 0 and moveX
                // 540, that is 0 + 270 = 270. Integer division drops any odd pixel.
                moveLine.setX(getScreenWidth() * position / 2 + moveX / 2);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the label matching the selected index turns #E51033. With two pages,
                // exactly one label is red at a time.
                alreadyExchange.setTextColor(position == 0 ? Color.parseColor("#E51033") : Color.parseColor("#000000"));
                integralDetail.setTextColor(position == 1 ? Color.parseColor("#E51033") : Color.parseColor("#000000"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.already_exchange, R.id.integral_detail})
    public void onViewClicked(View view) {
        // Each label jumps straight to its page index, and the page-change listener then updates
        // the colours and the line.
        switch (view.getId()) {
            case R.id.already_exchange:
                viewPager.setCurrentItem(0);
                break;
            case R.id.integral_detail:
                viewPager.setCurrentItem(1);
                break;
            default:
        }
    }
}
