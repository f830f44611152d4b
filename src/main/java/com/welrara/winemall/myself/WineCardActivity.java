/*
 * Shows the user's wine cards as a carousel of card logos with a dot indicator, and below it the
 * selected card's shop, validity period and rules. MyCardPresenter is constructed without a stored
 * reference. The card list reaches the screen only through loadDataSuccess, which builds the
 * carousel when the list is non-empty. Each page change redraws the details through setInfo, which
 * also decides whether the confirm button shows and rebinds it to open the card's goods in
 * GoodsDetailActivity.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.banner.HomeBannerHolderView;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.applibrary.util.StatueBarUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.myself.presenter.MyCardPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

//红酒卡
public class WineCardActivity extends BaseActivity{

    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.indicate_layout)
    GridLayout indicateLayout;
    @BindView(R.id.suit_shop)
    TextView suitShop;
    @BindView(R.id.use_time)
    TextView useTime;
    @BindView(R.id.rule_time)
    GridLayout ruleTime;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.card_layout)
    AutoRelativeLayout cardLayout;

    /**
     * Set by loadDataSuccess. It holds one entry per carousel page, in the same order, and
     * setView, the page listener and the confirm handler all read it.
     */
    private List<CardTo> cardList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_card);
        ButterKnife.bind(this);
        setTitleName("红酒卡");
        StatueBarUtil.setStatueBarTextWhite(getWindow());
        new MyCardPresenter(this);
    }

    /**
     * Must run only with a non-empty cardList, since it reads entry 0 directly; loadDataSuccess
     * ensures this.
     */
    private void setView() {
        List<String> bannerList = new ArrayList<>();
        Observable.from(cardList).subscribe(cardTo ->
            bannerList.add(cardTo.getCard_logo()));
        setInfo(cardList.get(0));
        confirm.setVisibility(DateUtil.isBeforeDate(DateUtil.getDateString(),cardList.get(0).getCard_end_at()) &&
                DateUtil.isBeforeDate(cardList.get(0).getCard_start_at(),DateUtil.getDateString())?View.VISIBLE:View.GONE);
        // Each page gets a HomeBannerHolderView built with R.drawable.vip_open_bg, and bannerList
        // supplies the logo strings in card order.
        banner.setPages(() -> new HomeBannerHolderView(R.drawable.vip_open_bg), bannerList);
        // Adds one dot per logo, scaled from a 750-unit width: on a 1080 px screen a dot is 31 px
        // with 21 px margins. Only the first dot added starts red.
        Observable.from(bannerList).subscribe(cardLogo -> {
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
                for (int i = 0; i < bannerList.size(); i++) {
                    indicateLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.indicate_red_point : R.drawable.indicate_gray_point);
                }
                // Page positions map one-to-one onto cardList because the banner was filled from
                // it in order.
                setInfo(cardList.get(position));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Unchecked cast: the presenter's result must be a List of CardTo.
        cardList = (List<CardTo>) data;
        // An empty list hides the card area and shows a message instead of building an empty
        // carousel.
        if (cardList.size()>0) {
            setView();
            cardLayout.setVisibility(View.VISIBLE);
        }else {
            cardLayout.setVisibility(View.GONE);
            showMessage("暂无红酒卡");
        }
    }

    private void setInfo(CardTo mode)
    {
        suitShop.setText("1.适用门店："+mode.getSeller_name());
        useTime.setText("2.有效期："+mode.getCard_start_at()+
                "-"+mode.getCard_end_at());

        // Clears the previous card's rules first so switching pages does not stack them. Rules are
        // then numbered from 1, as "1)…", "2)…".
        ruleTime.removeAllViews();
        for (int i = 0; i < mode.getRules().size(); i++) {
            View mView = View.inflate(appContext, R.layout.wine_card_rule_item, null);
            TextView rule = mView.findViewById(R.id.rule);
            rule.setText((i + 1) + ")" + mode.getRules().get(i).getTitle());
            ruleTime.addView(mView);
        }

        // The button shows only when both isBeforeDate checks pass with today's date string: today
        // against the end date, and the start date against today.
        confirm.setVisibility(DateUtil.isBeforeDate(DateUtil.getDateString(),mode.getCard_end_at())&&
                DateUtil.isBeforeDate(mode.getCard_start_at(),DateUtil.getDateString())?View.VISIBLE:View.GONE);
        // A new listener replaces the old one on every call. The goods id comes from the banner's
        // current item, while the CardTo and the shop built from the seller name and id come from
        // mode, the card this call was given.
        confirm.setOnClickListener(view -> {
            Intent intent = new Intent(appContext, GoodsDetailActivity.class);
            intent.putExtra("GoodsId", cardList.get(banner.getCurrentItem()).getGoods_id());
            SuitShopTo shopTo = new SuitShopTo();
            shopTo.setName(mode.getSeller_name());
            shopTo.setId(mode.getSeller_id());
            intent.putExtra("CardTo",mode);
            intent.putExtra("SuitShop", shopTo);
            startActivity(intent);
            goToAnimation(1);
        });
    }
}
