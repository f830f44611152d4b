/*
 * Searches shops by keyword near the location passed to the hosting activity. It hands the reply
 * list straight to setRecycleList, keeps no list of its own and sets no page.
 */
package com.welrara.winemall.main.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.merchant.SearchShopParam;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchMerchantPresenter extends BasePresenter {

    public SearchMerchantPresenter(BaseFragment mFragment) {
        initContext(mFragment);
    }

    public void getShopData(String search) {
        SearchShopParam param = new SearchShopParam();
        param.setKeyword(search);
        // Latitude and longitude come from the activity's launch intent extras "Lat" and "Lng";
        // getStringExtra returns null for a missing extra.
        param.setLat(mFragment.getActivity().getIntent().getStringExtra("Lat"));
        param.setLng(mFragment.getActivity().getIntent().getStringExtra("Lng"));
        param.setSign(getHashStringNoUser(SearchShopParam.class, param));
        // No loading dialog is shown, and a non-200 reply is dropped without a message.
        ApiClient.create(MainApi.class).getshopList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<MainShopTo>> msg) {
                if (msg.getCode() == 200) {
                    setRecycleList(msg.getResult());
                }
            }
        });
    }
}
