/*
 * Loads a platform text entry chosen by type and passes the parsed PlatformTo to the base class's
 * getDataSuccess. Nothing is fetched until getPlatform is called.
 */
package com.welrara.winemall.main.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.applibrary.domain.order.TypeParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextContentPresenter extends BasePresenter {

    public TextContentPresenter(BaseActivity context) {
        initContext(context);
    }

    public void getPlatform(String type) {
        TypeParam param = new TypeParam();
        param.setType(type +"");
        param.setSign(getHashStringNoUser(TypeParam.class, param));
        showLoadingDialog();
        // The request runs on a new thread, and onNext runs on the main thread.
        ApiClient.create(MainApi.class).getPlatform(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                // A non-200 reply neither calls getDataSuccess nor shows a message.
                if (msg.getCode() == 200) {
                    // fastjson writes the untyped result to JSON, and Gson reads it into
                    // PlatformTo.
                    PlatformTo mode = new Gson().fromJson(JSON.toJSONString(msg.getResult()),PlatformTo.class);
                    getDataSuccess(mode);
                }
            }
        });
    }
}
