/*
 * Fills the home screen with banners, nearby shops and wines, and hands each successful reply to
 * the hosting MainHomeFragment. The constructor fires all three requests at once. The replies are
 * independent, so they may arrive in any order, and a non-200 code is dropped without a message.
 * getShopData is public so the screen can ask again once it knows a location; at start it sends
 * empty coordinates.
 */
package com.welrara.winemall.main.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.HomeBannerTo;
import com.welrara.applibrary.domain.main.HomeWineParam;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.applibrary.domain.merchant.SearchShopParam;
import com.welrara.winemall.main.fragment.MainHomeFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainHomePresenter extends BasePresenter {

    public MainHomePresenter(BaseFragment mFragment) {
        initContext(mFragment);
        getBanner();
        getShopData("","");
        getWineData();
    }

    private void getBanner() {
        BaseParam param = new BaseParam();
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        ApiClient.create(MainApi.class).getMainBanner(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<HomeBannerTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<HomeBannerTo>> msg) {
                // The cast means this presenter works only when it is built with a
                // MainHomeFragment.
                if (msg.getCode() == 200) {
                    ((MainHomeFragment) mFragment).setBanner(msg.getResult());
                }
            }
        });
    }

    public void getShopData(String lat,String lng) {
        SearchShopParam param = new SearchShopParam();
        param.setLat(lat);
        param.setLng(lng);
        // Requests a page size of three.
        param.setSize(3);
        param.setSign(getHashStringNoUser(SearchShopParam.class, param));
        // Of the three start-up requests, only this one shows the loading dialog.
        showLoadingDialog();
        ApiClient.create(MainApi.class).getshopList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<MainShopTo>> msg) {
                if (msg.getCode() == 200) {
                    ((MainHomeFragment) mFragment).setShop(msg.getResult());
                }
            }
        });
    }

    private void getWineData() {
        HomeWineParam param = new HomeWineParam();
        // The param carries only its sign; no keyword or page is set here.
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        ApiClient.create(MainApi.class).getWineList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<WineTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<WineTo>> msg) {
                if (msg.getCode() == 200) {
                    ((MainHomeFragment)mFragment).setWineLayout(msg.getResult());
                }
            }
        });
    }
}
