/*
 * Sends a third-party login request built from a type and an authorization code, and passes the
 * server result to getDataSuccess unparsed. Replies with a code other than 200 show the server's
 * message.
 */
package com.welrara.winemall.login.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.LoginApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.login.WechatLoginParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  Describe: 第三方登录
 */
public class WechatLoginPresenter extends BasePresenter {

    public WechatLoginPresenter(BaseActivity activity) {
        // Only binds the presenter to its activity; no request starts until wechatLogin is called.
        initContext(activity);

    }


    public void wechatLogin(String type,String code){
        WechatLoginParam param=new WechatLoginParam();
        param.setType(type);
        param.setAuth_code(code);
        // The sign is computed after type and auth_code are set, from the filled param.
        param.setSign(getHashStringNoUser(WechatLoginParam.class,param));
        showLoadingDialog();
        ApiClient.create(LoginApi.class)
                .thirdLogin(param)
                // app自身主线程
                .observeOn(AndroidSchedulers.mainThread())
                // rx新开线程
                .subscribeOn(Schedulers.newThread())
                // 订阅任务
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Unlike LoginPresenter.wechatLogin, the raw result is forwarded
                            // without parsing, and no token is stored in SpUtil.
                            getDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
