/*
 * Shows the membership center: a four-page carousel, one page per VIP level, with a row of dots
 * under it and benefit rows that change with the selected page. The level data comes from the
 * intent extras "VipList" and "VipUp". The confirm button appears only for users whose vip_level
 * is 0 or less. Tapping it asks VipInfoPresenter for a payment order, and loadDataSuccess passes
 * that order on to SelectPayActivity.
 */
package com.welrara.winemall.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.MyselfTo;
import com.welrara.applibrary.domain.myself.PayVipTo;
import com.welrara.applibrary.domain.myself.VipBannerTo;
import com.welrara.applibrary.util.StatueBarUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.main.TextContentActivity;
import com.welrara.winemall.myself.adapter.VipBannerHolderView;
import com.welrara.winemall.myself.presenter.VipInfoPresenter;
import com.welrara.winemall.order.SelectPayActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class VipInfoActivity extends BaseActivity {
    @BindView(R.id.banner)
    ConvenientBanner<VipBannerTo> banner;
    @BindView(R.id.indicate_layout)
    GridLayout indicateLayout;
    @BindView(R.id.vip_text3)
    TextView vipText3;
    @BindView(R.id.vip_3_layout)
    AutoRelativeLayout vip3Layout;
    @BindView(R.id.vip_text4)
    TextView vipText4;
    @BindView(R.id.vip_4_layout)
    AutoRelativeLayout vip4Layout;
    @BindView(R.id.confirm)
    TextView confirm;
    private VipInfoPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info);
        ButterKnife.bind(this);
        setTitleName("会员中心");
        StatueBarUtil.setStatueBarTextWhite(getWindow());
        setView();
        // Created after setView because setView does not use it; it is needed only once a button
        // is tapped.
        presenter = new VipInfoPresenter(this);
    }

    private void setView() {
        confirm.setVisibility(userInfoTo.getMemberInfo().getVip_level()>0?View.GONE:View.VISIBLE);
        List<MyselfTo.VipListTo> vipList = (List<MyselfTo.VipListTo>) getIntent().getSerializableExtra("VipList");
        List<VipBannerTo> bannerList = new ArrayList<>();
        // Levels 1 to 4 take their upgrade amount from vipList entries 0 to 3 by index; with a
        // null or empty list every page shows "0".
        bannerList.add(new VipBannerTo(1,getIntent().getStringExtra("VipUp"),vipList==null||vipList.size()==0?"0":vipList.get(0).getUp_amount()));
        bannerList.add(new VipBannerTo(2,getIntent().getStringExtra("VipUp"),vipList==null||vipList.size()==0?"0":vipList.get(1).getUp_amount()));
        bannerList.add(new VipBannerTo(3,getIntent().getStringExtra("VipUp"),vipList==null||vipList.size()==0?"0":vipList.get(2).getUp_amount()));
        bannerList.add(new VipBannerTo(4,getIntent().getStringExtra("VipUp"),vipList==null||vipList.size()==0?"0":vipList.get(3).getUp_amount()));

        banner.setPages(VipBannerHolderView::new, bannerList);
        // Adds one dot per banner page, with sizes scaled from a 750-unit width. On a 1080 px
        // screen a dot is 1080*22/750 = 31 px with 21 px side margins, and the 126 px corner
        // radius exceeds the dot, so it is drawn round. The first dot added is red because the
        // grid is still empty at that moment.
        Observable.from(bannerList).subscribe(levelBanner -> {
            RTextView pointView = new RTextView(appContext);
            GridLayout.LayoutParams layoutParam = new GridLayout.LayoutParams();
            layoutParam.width = getScreenWidth() * 22 / 750;
            layoutParam.height = getScreenWidth() * 22 / 750;
            pointView.setCornerRadius(getScreenWidth() * 88 / 750);
            layoutParam.leftMargin = getScreenWidth() * 15 / 750;
            layoutParam.rightMargin = getScreenWidth() * 15 / 750;
            pointView.setLayoutParams(layoutParam);
            pointView.setBackgroundResource(indicateLayout.getChildCount() == 0 ? R.drawable.indicate_red_point : R.drawable.indicate_gray_point);
            indicateLayout.addView(pointView);
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on indicateLayout holding one dot per page, in page order, as built
                // above.
                for (int i = 0; i < bannerList.size(); i++) {
                    indicateLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.indicate_red_point : R.drawable.indicate_gray_point);
                }
                // Page 0 hides both benefit rows. Pages 1 and 2 each get their own text for row 3,
                // and page 3 falls into the last branch.
                vip3Layout.setVisibility(position==0?View.GONE:View.VISIBLE);
                vip4Layout.setVisibility(position==0?View.GONE:View.VISIBLE);
                vipText3.setText(position==1?"每日首次购买获随机面额优惠券":(position==2?"价值3000元红酒培训课程":"价值30000元国外酒庄游1次"));
                // The discount is divided by ten for display, so "95" becomes 9.5折. With no list,
                // the row is left unchanged.
                if (vipList!=null && vipList.size()>0)
                    vipText4.setText("任意产品消费"+Float.valueOf(vipList.get(position).getDiscount())/10F+"折");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.confirm, R.id.right_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                presenter.getPay();
                break;
            case R.id.right_name:
                Intent intent = new Intent(appContext, TextContentActivity.class);
                intent.putExtra("Type","7");
                startActivity(intent);
                goToAnimation(1);
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Forwards the new order's id and amount, tagged with OrderType "vip", to
        // SelectPayActivity.
        PayVipTo mode = (PayVipTo) data;
        Intent intent = new Intent(appContext, SelectPayActivity.class);
        intent.putExtra("OrderType", "vip");
        intent.putExtra("OrderId", mode.getOrder_id());
        intent.putExtra("Money", mode.getAmount());
        startActivity(intent);
        goToAnimation(1);
    }
}
