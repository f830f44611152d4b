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

    public MainShopPresenter(BaseFragment mFragment) {
        initContext(mFragment);
    }

    public void getShopData(String lat, String lng) {
        SearchShopParam param = new SearchShopParam();
        // This is the only method that records the location. The others send whatever was stored
        // last.
        this.lat = lat;
        this.lng = lng;
        param.setLat(lat);
        param.setLng(lng);
        param.setSort_field(sortFile);
        param.setSort_type(sortType);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getAroundShop(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<MainShopTo>> msg) {
                if (msg.getCode() == 200) {
                    // Replaces the list with this response and does not append to it.
                    setRecycleList(msg.getResult());
                }
            }
        });
    }

    public void getShopDataSelect(String sortFile, String sortType) {
        SearchShopParam param = new SearchShopParam();
        // The chosen sort is kept so later refresh and load-more requests use the same order.
        this.sortFile = sortFile;
        this.sortType = sortType;
        param.setLat(lat);
        param.setLng(lng);
        param.setSort_field(sortFile);
        param.setSort_type(sortType);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getAroundShop(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<MainShopTo>> msg) {
                if (msg.getCode() == 200) {
                    setRecycleList(msg.getResult());
                }
            }
        });
    }

    public void screenData(String sortFile, String sortType, String scoreStart, String scoreEnd,
                           String saleStart, String saleEnd, String distanceStart, String distanceEnd) {
        SearchShopParam param = new SearchShopParam();
        param.setLat(lat);
        param.setLng(lng);
        this.sortFile = sortFile;
        this.sortType = sortType;
        param.setSort_field(sortFile);
        param.setSort_type(sortType);
        param.setMin_score(scoreStart);
        param.setMax_score(scoreEnd);
        param.setMin_sales(saleStart);
        param.setMax_sales(saleEnd);
        // Distances typed in kilometres are sent as metres through float maths. "1.5" becomes
        // "1500.0", and an empty field becomes "0".
        param.setMin_distance(TextUtils.isEmpty(distanceStart)? "0" : (Float.valueOf(distanceStart) * 1000) +"");
        param.setMax_distance(TextUtils.isEmpty(distanceEnd) ? "0" : (Float.valueOf(distanceEnd) * 1000) +"");
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getAroundShop(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<MainShopTo>> msg) {
                if (msg.getCode() == 200) {
                    // Page 1 starts a fresh list. Later pages append, and the whole collected list
                    // is handed on.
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

    @Override
    public void recyclerViewLoadMore() {
        super.recyclerViewLoadMore();
        // Repeats the request with only the stored location and sort. The score, sales and
        // distance screens are not sent again.
        getShopData(lat,lng);
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getShopData(lat,lng);
    }
}
