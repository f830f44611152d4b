/*
 * Hosts five pages in a ViewPager fed from a fixed fragment list and keeps a row of bottom tabs in
 * step with the page shown. Tab taps only call setCurrentItem, and the page-change listener then
 * restyles every tab icon and label and switches the status bar text style, so swipes and taps
 * share one styling path. The back key first closes the shop page's open detail panel; otherwise a
 * second press within five seconds finishes the activity. On creation a MainPresenter is made, and
 * loadDataSuccess copies the member and VIP data it is handed into a UserInfoTo that it saves.
 */
package com.welrara.winemall.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.base.ActivityManager;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.base.UserInfoTo;
import com.welrara.applibrary.domain.myself.MyselfTo;
import com.welrara.applibrary.util.StatueBarUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.main.fragment.MainCarFragment;
import com.welrara.winemall.main.fragment.MainHomeFragment;
import com.welrara.winemall.main.fragment.MainMyselfFragment;
import com.welrara.winemall.main.fragment.MainShopFragment;
import com.welrara.winemall.main.fragment.MainSortFragment;
import com.welrara.winemall.main.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-tab host. Tab layouts map to pager pages: home 0, sort 1, shop 2, car 3, myself 4.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.main_home_icon)
    View mainHomeIcon;
    @BindView(R.id.main_home_text)
    TextView mainHomeText;
    @BindView(R.id.main_sort_icon)
    View mainSortIcon;
    @BindView(R.id.main_sort_text)
    TextView mainSortText;
    @BindView(R.id.main_shop_icon)
    View mainShopIcon;
    @BindView(R.id.main_shop_text)
    TextView mainShopText;
    @BindView(R.id.main_car_icon)
    View mainCarIcon;
    @BindView(R.id.main_car_text)
    TextView mainCarText;
    @BindView(R.id.main_myself_icon)
    View mainMyselfIcon;
    @BindView(R.id.main_myself_text)
    TextView mainMyselfText;
    /**
     * Page order here defines the pager indices used by the tab handlers and the page listener,
     * and the list must be filled before setAdapter runs, since getCount reads its size.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept as a field so onKeyDown can reach the shop page's detail panel and its arrow icons.
     */
    private MainShopFragment mainShopFragment;
    /**
     * Runs the delayed reset of canOut on the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler();

    /**
     * Pages come straight from fragmentList by index, so the pager's count and order always match
     * the list.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        new MainPresenter(this);
        ActivityManager.activityList.remove(this);
        initFragment();
        // Writes 0 under the "UserType" key each time this activity is created.
        SpUtil.put("UserType", 0);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        StatueBarUtil.setStatueBarTextWhite(getWindow());
        // A limit of 5 covers the 5 pages, so every page stays alive and keeps its state when you
        // switch tabs.
        viewPager.setOffscreenPageLimit(5);
        // Created apart from the others so the same instance is both page 2 and the fragment
        // onKeyDown inspects.
        mainShopFragment = new MainShopFragment();
        fragmentList.add(new MainHomeFragment());
        fragmentList.add(new MainSortFragment());
        fragmentList.add(mainShopFragment);
        fragmentList.add(new MainCarFragment());
        fragmentList.add(new MainMyselfFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, @Px int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each tab is styled as selected only when i equals its index; for example i = 3
                // gives the car tab its select drawable and #CF1C3D text, while the other four get
                // their un_select drawables and #000000 text.
                mainHomeIcon.setBackgroundResource(i == 0 ? R.drawable.main_home_select : R.drawable.main_home_un_select);
                mainHomeText.setTextColor(i == 0 ? Color.parseColor("#CF1C3D") : Color.parseColor("#000000"));
                mainSortIcon.setBackgroundResource(i == 1 ? R.drawable.main_sort_select : R.drawable.main_sort_un_select);
                mainSortText.setTextColor(i == 1 ? Color.parseColor("#CF1C3D") : Color.parseColor("#000000"));
                mainShopIcon.setBackgroundResource(i == 2 ? R.drawable.main_shop_select : R.drawable.main_shop_un_select);
                mainShopText.setTextColor(i == 2 ? Color.parseColor("#CF1C3D") : Color.parseColor("#000000"));
                mainCarIcon.setBackgroundResource(i == 3 ? R.drawable.main_car_select : R.drawable.main_car_un_select);
                mainCarText.setTextColor(i == 3 ? Color.parseColor("#CF1C3D") : Color.parseColor("#000000"));
                mainMyselfIcon.setBackgroundResource(i == 4 ? R.drawable.main_myself_select : R.drawable.main_myself_un_select);
                mainMyselfText.setTextColor(i == 4 ? Color.parseColor("#CF1C3D") : Color.parseColor("#000000"));
                // Status bar text style depends only on the page: white text for home, sort and
                // shop (0 to 2), dark for car and myself (3 and 4).
                StatueBarUtil.setStatueBarTextColor(getWindow(), i <= 2);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Each layout id maps to its tab's pager index; the bottom row's look is not changed here but
     * by onPageSelected once the pager moves.
     */
    @OnClick({R.id.main_home_layout, R.id.main_sort_layout, R.id.main_shop_layout, R.id.main_car_layout, R.id.main_myself_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_home_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.main_sort_layout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.main_shop_layout:
                viewPager.setCurrentItem(2);
                break;
            case R.id.main_car_layout:
                viewPager.setCurrentItem(3);
                break;
            case R.id.main_myself_layout:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * True from a back press that did not close the shop panel until 5 seconds later; a back press
     * while it is true finishes the activity.
     */
    private boolean canOut;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the shop page's detail panel is visible, back only closes it; the null checks
            // skip this branch when the fragment or its panel view is null.
            if (mainShopFragment != null && mainShopFragment.screenDetailLayout != null && mainShopFragment.screenDetailLayout.getVisibility() == View.VISIBLE) {
                mainShopFragment.screenDetailLayout.setVisibility(View.GONE);
                // The up icon copies the panel's new visibility (GONE) and the down icon takes the
                // opposite (VISIBLE), so the arrows show the closed state.
                mainShopFragment.screenUpIcon.setVisibility(mainShopFragment.screenDetailLayout.getVisibility());
                mainShopFragment.screenDownIcon.setVisibility(mainShopFragment.screenDetailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                // The hint is shown on every such press, including the one that exits.
                showMessage("再返回一次退出众酣");
                if (canOut) {
                    finish();
                }
                canOut = true;
                // Each press posts its own reset; for example presses at 0 s and 3 s exit, but
                // presses at 0 s and 6 s only re-arm, because the first reset already fired at 5
                // s.
                handler.postDelayed(() -> canOut = false, 5000);
            }
            // Returning true consumes the back key so super.onKeyDown never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadDataSuccess(Object object) {
        // Serializing with fastjson and parsing back with Gson turns whatever object arrives into
        // a MyselfTo, provided its JSON field names match.
        MyselfTo mode = new Gson().fromJson(JSON.toJSONString(object), MyselfTo.class);
        UserInfoTo userInfoTo = new UserInfoTo();
        userInfoTo.setHead_url(mode.getMember_info().getHead_url());
        userInfoTo.setUsername(mode.getMember_info().getUsername());
        userInfoTo.setMobile(mode.getMember_info().getMobile());
        // The discount is copied out on its own as well as inside the full vip_info object set
        // next.
        userInfoTo.setDiscount(mode.getVip_info().getDiscount());
        userInfoTo.setVip_info(mode.getVip_info());
        userInfoTo.setVip_list(mode.getVip_list());
        // userInfoHelp comes from BaseActivity and receives the assembled record through
        // saveUserInfo.
        userInfoHelp.saveUserInfo(userInfoTo);
    }
}
