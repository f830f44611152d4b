/*
 * Fetches the splash-screen advert as soon as the presenter is built and hands the parsed SplashTo
 * to getDataSuccess. The request carries only a signed BaseParam.
 */
package com.welrara.winemall.login.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.LoginApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.login.SplashTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter{

    public SplashPresenter(BaseActivity activity) {
        initContext(activity);
        // Creating the presenter starts the request; initContext runs first, so the presenter is
        // bound to its activity before the call.
        getSplashAd();
    }

    /**
     * 获取开屏广告
     */
    public void getSplashAd(){
        BaseParam param=new BaseParam();
        param.setSign(getHashStringNoUser(BaseParam.class,param));
        ApiClient.create(LoginApi.class)
                .getStartAd(param)
                // app自身主线程
                .observeOn(AndroidSchedulers.mainThread())
                // rx新开线程
                .subscribeOn(Schedulers.newThread())
                // 订阅任务
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // Any code other than 200 is dropped silently: no message is shown, unlike
                        // the login presenters here.
                        if (msg.getCode() == 200) {
                            Gson gson = new Gson();
                            // The result is re-serialised with fastjson and parsed by Gson,
                            // turning the untyped result into a SplashTo.
                            SplashTo mode = gson.fromJson(JSON.toJSONString(msg.getResult()), SplashTo.class);
                            getDataSuccess(mode);
                        }
                    }
                });
    }
}
