/*
 * Fetches the user's default shipping address for the invoice screen as soon as the presenter is
 * constructed. The request runs on a new thread and its reply is handled on the main thread. A 200
 * code hands an AddressTo to the page through getDataSuccess, and any other code shows the server
 * message.
 */
package com.welrara.winemall.order.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.address.AddressTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开票信息：打开时取默认收货地址
 */
public class InvoicePresenter extends BasePresenter {

    public InvoicePresenter(BaseActivity activity) {
        // initContext must run before the request, because the request shows a loading dialog and
        // reports back to the activity.
        initContext(activity);
        getDefaultAddress();
    }

    private void getDefaultAddress() {
        showLoadingDialog();
        ApiClient.create(OrderApi.class).getDefaultAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // 没有默认地址时 result 为空，页面收到 null
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), AddressTo.class));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
