/*
 * Fetches one shop's details as soon as it is constructed and passes the result to the base
 * class's getDataSuccess. The shop id is the activity's "ShopId" extra, defaulting to 0. The
 * request runs on a new thread and its result comes back on the main thread.
 */
package com.welrara.winemall.merchant.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MerchantApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.merchant.MerchantDetailParam;
import com.welrara.applibrary.domain.merchant.ShopDetailTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailPresenter extends BasePresenter {
    public ShopDetailPresenter(BaseActivity activity) {
        initContext(activity);
        getShopDetail();
    }

    private void getShopDetail() {
        MerchantDetailParam param = new MerchantDetailParam();
        param.setSeller_id(activity.getIntent().getIntExtra("ShopId", 0));
        param.setSign(getHashStringNoUser(MerchantDetailParam.class, param));
        showLoadingDialog();
        ApiClient.create(MerchantApi.class).getShopDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<ShopDetailTo>>(this) {
                    @Override
                    public void onNext(MessageTo<ShopDetailTo> msg) {
                        if (msg.getCode() == 200) {
                            // Only a 200 code reaches getDataSuccess; any other code is dropped
                            // here without a message.
                            getDataSuccess(msg.getResult());
                        }
                    }
                });
    }
}
