/*
 * Loads nearby shops page by page, using the latitude and longitude passed as "Lat" and "Lng"
 * strings in the host activity's intent. The constructor sends page 1 at once. Load-more and
 * refresh call the base hook and then request again with the current recyclePageIndex. Page 1
 * replaces shopList, later pages append, and the full list goes to setRecycleList. Non-200
 * responses show the server's message.
 */
package com.welrara.winemall.merchant.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.merchant.SearchShopParam;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopListPresenter extends BasePresenter {
    List<MainShopTo> shopList = new ArrayList<>();

    public ShopListPresenter(BaseActivity activity) {
        initContext(activity);
        getShopData();
    }

    private void getShopData() {
        SearchShopParam param = new SearchShopParam();
        param.setPage(recyclePageIndex);
        // getStringExtra returns null when the extra is missing, and that null is put on the param
        // as is.
        param.setLat(activity.getIntent().getStringExtra("Lat"));
        param.setLng(activity.getIntent().getStringExtra("Lng"));
        param.setSign(getHashStringNoUser(SearchShopParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getshopList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<MainShopTo>> msg) {
                        if (msg.getCode() == 200) {
                            // For example, load-more after page 1 appends page 2's rows; a refresh
                            // then clears them and shows only the new page 1.
                            if (recyclePageIndex == 1) shopList.clear();
                            shopList.addAll(msg.getResult());
                            setRecycleList(shopList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getShopData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getShopData();
    }
}
