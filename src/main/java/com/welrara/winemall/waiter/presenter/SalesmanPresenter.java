/*
 * Requests the salesman's own info once, when the presenter is built, and hands it to
 * getDataSuccess. The request carries only a sign over an otherwise empty BaseParam; it runs on a
 * new thread and its answer is handled on the main thread. On code 200 the result is converted
 * through JSON text into SalesmanInfoTo, and any other code shows the server's message.
 */
package com.welrara.winemall.waiter.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.WaiterApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.waiter.SalesmanInfoTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesmanPresenter extends BasePresenter {

    public SalesmanPresenter(BaseActivity activity) {
        initContext(activity);
        getSalesmanInfo();
    }

    private void getSalesmanInfo() {
        BaseParam param = new BaseParam();
        param.setSign(getHashStringNoUser(BaseParam.class, param));

        showLoadingDialog();

        ApiClient.create(WaiterApi.class).getSalesmanInfo(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // fastjson writes the untyped result to text so that Gson can bind it
                            // to SalesmanInfoTo.
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), SalesmanInfoTo.class));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

}
