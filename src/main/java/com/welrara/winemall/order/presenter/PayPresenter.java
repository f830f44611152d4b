/*
 * Sends a payment request for an order with a pay type and an order type. On code 200 it passes
 * the raw result object to the view; otherwise it shows the server message. The sign is set after
 * all the other fields are filled.
 */
package com.welrara.winemall.order.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.PayParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends BasePresenter {

    public PayPresenter(BaseActivity activity) {
        initContext(activity);
    }

    /**
     * type becomes order_type and payType becomes pay_type; both strings are passed through
     * unchanged.
     */
    public void pay(int orderId, String payType,String type) {
        PayParam param = new PayParam();
        param.setOrder_id(orderId);
        param.setOrder_type(type);
        param.setPay_type(payType);
        param.setSign(getHashStringNoUser(PayParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).pay(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {

                if (msg.getCode() == 200) {
                    // The result is not parsed here, so the view receives the untyped result
                    // object.
                    getDataSuccess(msg.getResult());
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });


    }
}
