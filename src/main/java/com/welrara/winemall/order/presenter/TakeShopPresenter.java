/*
 * Lists the shops where a given product can be collected. The constructor binds the activity and
 * calls getShopData, which signs a request carrying the GoodsCode extra and sends it on a new
 * thread. On the main thread, a 200 reply's result goes straight to setRecycleList.
 */
package com.welrara.winemall.order.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.order.SuitShopParam;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeShopPresenter extends BasePresenter {

    public TakeShopPresenter(BaseActivity activity) {
        initContext(activity);
        getShopData();
    }

    public void getShopData() {
        SuitShopParam param = new SuitShopParam();
        // getStringExtra gives null when the extra is absent.
        param.setGoods_code(activity.getIntent().getStringExtra("GoodsCode"));
        param.setSign(getHashStringNoUser(SuitShopParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getTakeShop(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<MainShopTo>> msg) {
                        // Non-200 replies are dropped without a message.
                        if (msg.getCode() == 200) {
                            setRecycleList(msg.getResult());
                        }
                    }
                });
    }
}
