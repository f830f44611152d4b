/*
 * Shows one shop: header fields, a five-star row, an activity banner with dot indicators, and a
 * three-page pager of order sheet, comments and merchant info. onCreate binds the views, starts a
 * presenter with this activity, and builds the pages at once, so the info fragment already exists
 * when the shop data arrives. loadDataSuccess stores the ShopDetailTo in mode. setView then fills
 * the header, the stars and the banner from it, and hands it to the info fragment. A tab click or
 * a swipe moves the pager, and the pager listener slides the underline and recolours the tab
 * labels.
 */
package com.welrara.winemall.merchant;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.merchant.ShopDetailTo;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.merchant.adapter.ShopBannerHolderView;
import com.welrara.winemall.merchant.fragment.CommentFragment;
import com.welrara.winemall.merchant.fragment.MerchantInfoFragment;
import com.welrara.winemall.merchant.fragment.OrderSheetFragment;
import com.welrara.winemall.merchant.presenter.ShopDetailPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    PingFangTextView shopName;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.move_line)
    AutoRelativeLayout moveLine;
    @BindView(R.id.order)
    PingFangTextView order;
    @BindView(R.id.comment_text)
    PingFangTextView commentText;
    @BindView(R.id.comment_num)
    PingFangTextView commentNum;
    @BindView(R.id.type_layout)
    AutoRelativeLayout typeLayout;
    @BindView(R.id.merchant)
    PingFangTextView merchant;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    ConvenientBanner<ShopDetailTo.ActiveBean> banner;
    @BindView(R.id.point_layout)
    GridLayout pointLayout;
    @BindView(R.id.star_layout)
    GridLayout starLayout;

    /**
     * Page order is fixed: 0 is the order sheet, 1 the comments, 2 the merchant info.
     * onViewClicked and the tab colouring rely on these indices.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Null until loadDataSuccess runs. setBanner reads its id and name.
     */
    public ShopDetailTo mode;
    /**
     * Held apart from the list so that setView can pass it the loaded shop.
     */
    private MerchantInfoFragment infoFragment;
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
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        setTitleName("店铺详情");
        // The presenter is not kept in a field; only this constructor call with the activity is
        // made.
        new ShopDetailPresenter(this);
        initFragment();
    }

    @Override
    public void loadDataSuccess(Object data) {
        mode = (ShopDetailTo) data;
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // With three pages, a limit of 3 keeps every page's fragment alive instead of rebuilding
        // it when swiped away.
        viewPager.setOffscreenPageLimit(3);
        shopName.setText(mode.getName());
        saleNum.setText("月销量" + mode.getMonth_sales());
        score.setText(mode.getScore() + "分");
        // Comes from the launching intent, not from the shop data. The search and list screens in
        // this document do not set it.
        distance.setText(getIntent().getStringExtra("Distance"));
        displayImage(shopImage, mode.getLogo(), R.drawable.shop_default);
        commentNum.setText("(" + mode.getComment_num() + ")");
        // Cleared first so that repeated loads do not stack star rows.
        starLayout.removeAllViews();
        // Always draws five stars. Star i is lit when i is not above the score, so a score of 3
        // lights stars 1 to 3 and greys stars 4 and 5.
        for (int i = 1; i <= (5); i++) {
            View mView = View.inflate(appContext, R.layout.star_view, null);
            if(i <= mode.getScore()){
                mView.findViewById(R.id.shop_star).setBackgroundResource(R.drawable.shop_star);
            }else {
                mView.findViewById(R.id.shop_star).setBackgroundResource(R.drawable.shup_gray_star);
            }
            starLayout.addView(mView);
        }
        setBanner(mode.getActive());
        infoFragment.setView(mode);
    }

    private void setBanner(List<ShopDetailTo.ActiveBean> bannerList) {
        // A minimal shop object shared by every banner page, which forwards it when a banner is
        // tapped.
        SuitShopTo shopTo = new SuitShopTo();
        shopTo.setId(mode.getId());
        shopTo.setName(mode.getName());
        banner.setPages(() -> new ShopBannerHolderView(shopTo), bannerList);
        // Adds one dot per banner entry. The first dot added, when the child count is still 0, is
        // red; the rest are grey.
        Observable.from(bannerList).subscribe(shopBanner -> {
            View pointView = new View(appContext);
            GridLayout.LayoutParams layoutParam = new GridLayout.LayoutParams();
            // Sizes scale from a 750-unit-wide design. On a 1080-pixel screen the dot is
            // 1080*12/750 = 17 pixels after integer division, with 14-pixel side margins.
            layoutParam.width = getScreenWidth() * 12 / 750;
            layoutParam.height = getScreenWidth() * 12 / 750;
            layoutParam.leftMargin = getScreenWidth() * 10 / 750;
            layoutParam.rightMargin = getScreenWidth() * 10 / 750;
            pointView.setLayoutParams(layoutParam);
            pointView.setBackgroundResource(pointLayout.getChildCount() == 0 ? R.drawable.indicate_red_point : R.drawable.indicate_gray_point);
            pointLayout.addView(pointView);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the dot layout holding one child per banner entry, in the same order,
                // so dot i turns red exactly when page i is shown.
                for (int i = 0; i < bannerList.size(); i++) {
                    pointLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.indicate_red_point : R.drawable.indicate_gray_point);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragment() {
        infoFragment = new MerchantInfoFragment();
        fragmentList.add(new OrderSheetFragment());
        fragmentList.add(new CommentFragment());
        fragmentList.add(infoFragment);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
                // Each tab is a third of the screen. With a 1080-pixel width, position 1 and a
                // 540-pixel offset give 360 + 180 = 540, halfway between tabs 1 and 2.
                moveLine.setX(getScreenWidth() * position / 3 + positionOffsetPixels / 3);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page's label takes the highlight colour. The comment text and
                // its count both belong to page 1.
                order.setTextColor(position == 0 ? Color.parseColor("#BA2A53") : Color.parseColor("#000000"));
                commentText.setTextColor(position == 1 ? Color.parseColor("#BA2A53") : Color.parseColor("#000000"));
                commentNum.setTextColor(position == 1 ? Color.parseColor("#BA2A53") : Color.parseColor("#000000"));
                merchant.setTextColor(position == 2 ? Color.parseColor("#BA2A53") : Color.parseColor("#000000"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps each tab to its page index in fragmentList.
     */
    @OnClick({R.id.merchant, R.id.order, R.id.comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.merchant:
                viewPager.setCurrentItem(2);
                break;
            case R.id.order:
                viewPager.setCurrentItem(0);
                break;
            case R.id.comment:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
