/*
 * Loads the detail of one points-exchange goods item as soon as the presenter is built. The
 * constructor binds the activity and then calls getGoodsDetail. That method reads the goods id
 * from the launching intent, signs the request, shows the loading dialog and calls the integral
 * API on a new thread, with the answer observed on the main thread. A 200 reply is turned into
 * IntegralGoodsDetailTo and handed to getDataSuccess, and any other code shows the server's
 * message.
 */
package com.welrara.winemall.integral.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.IntegralApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分商品详情：创建时按 "GoodsId" 加载
 */
public class IntegralGoodsDetailPresenter extends BasePresenter {

    public IntegralGoodsDetailPresenter(BaseActivity activity) {
        // initContext runs first because getGoodsDetail reads the bound activity's intent and
        // reports back through it.
        initContext(activity);
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        IdParam param = new IdParam();
        // A launch without a "GoodsId" extra falls back to id 0, and that id is still sent.
        param.setId(activity.getIntent().getIntExtra("GoodsId", 0));
        // The sign is computed from the already filled param, so it has to come after setId.
        param.setSign(getHashStringNoUser(IdParam.class, param));
        showLoadingDialog();
        ApiClient.create(IntegralApi.class)
                .getGoodsDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The untyped result is written out with fastjson and read back with
                            // Gson to get a typed IntegralGoodsDetailTo.
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), IntegralGoodsDetailTo.class));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
