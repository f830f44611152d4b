package com.welrara.winemall.main.presenter;

import android.text.TextUtils;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.merchant.SearchShopParam;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Nearby shop list. Location and sort order are kept in fields so that sorting, screening, refresh
 * and load-more reuse the last values.
 */
public class MainShopPresenter extends BasePresenter {
    private List<MainShopTo> shopList = new ArrayList<>();
    private String lat;
    private String lng;
    /**
     * Default order is by monthly sales, highest first.
     */
    private String sortFile = "month_sales";
    private String sortType = "desc";
    /**
     * The last screening's ranges, sent again with its later pages. A new location or sort drops
     * them.
     */
    private SearchShopParam screen = new SearchShopParam();

    public MainShopPresenter(BaseFragment mFragment) {
        initContext(mFragment);
    }

    public void getShopData(String lat, String lng) {
        // This is the only method that records the location. The others send whatever was stored
        // last. A new location starts again at page 1.
        this.lat = lat;
        this.lng = lng;
        screen = new SearchShopParam();
        recyclePageIndex = 1;
        getShopPage();
    }

    public void getShopDataSelect(String sortFile, String sortType) {
        // The chosen sort is kept so later refresh and load-more requests use the same order. A
        // new order starts again at page 1.
        this.sortFile = sortFile;
        this.sortType = sortType;
        screen = new SearchShopParam();
        recyclePageIndex = 1;
        getShopPage();
    }

    /**
     * Page recyclePageIndex of the shops at the stored location in the stored order, within the
     * stored screening.
     */
    private void getShopPage() {
        SearchShopParam param = new SearchShopParam();
        param.setLat(lat);
        param.setLng(lng);
        param.setSort_field(sortFile);
        param.setSort_type(sortType);
        param.setPage(recyclePageIndex);
        param.setMin_score(screen.getMin_score());
        param.setMax_score(screen.getMax_score());
        param.setMin_sales(screen.getMin_sales());
        param.setMax_sales(screen.getMax_sales());
        param.setMin_distance(screen.getMin_distance());
        param.setMax_distance(screen.getMax_distance());
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getAroundShop(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<MainShopTo>> msg) {
                if (msg.getCode() == 200) {
                    // Page 1 replaces the list and later pages append.
                    if (recyclePageIndex == 1) {
                        shopList.clear();
                    }
                    shopList.addAll(msg.getResult());
                    setRecycleList(shopList);
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });
    }

    public void screenData(String sortFile, String sortType, String scoreStart, String scoreEnd,
                           String saleStart, String saleEnd, String distanceStart, String distanceEnd) {
        this.sortFile = sortFile;
        this.sortType = sortType;
        screen = new SearchShopParam();
        screen.setMin_score(scoreStart);
        screen.setMax_score(scoreEnd);
        screen.setMin_sales(saleStart);
        screen.setMax_sales(saleEnd);
        // Distances typed in kilometres are sent as metres through float maths. "1.5" becomes
        // "1500.0", and an empty field becomes "0".
        screen.setMin_distance(TextUtils.isEmpty(distanceStart)? "0" : (Float.valueOf(distanceStart) * 1000) +"");
        screen.setMax_distance(TextUtils.isEmpty(distanceEnd) ? "0" : (Float.valueOf(distanceEnd) * 1000) +"");
        // A new screening starts again at page 1.
        recyclePageIndex = 1;
        getShopPage();
    }

    @Override
    public void recyclerViewLoadMore() {
        super.recyclerViewLoadMore();
        // The next page of the same location, sort and screening.
        getShopPage();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getShopPage();
    }
}
