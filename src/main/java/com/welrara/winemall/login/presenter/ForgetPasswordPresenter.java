/*
 * Drives the forgot-password screen's two server calls: requesting an SMS code and resetting the
 * password with that code. Each method fills a request parameter object, signs it with
 * getHashStringNoUser and sends it through LoginApi, with the request subscribed on a new thread
 * and the reply observed on the Android main thread. A reply with code 200 goes to getDataSuccess
 * for the SMS request and to submitDataSuccess for the reset, so the view can tell the two apart;
 * any other code shows the server's message.
 */
package com.welrara.winemall.login.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.LoginApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.login.ForgetPasswordParam;
import com.welrara.applibrary.domain.login.VerificationParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  Describe: 忘记密码
 */
public class ForgetPasswordPresenter extends BasePresenter {


    public ForgetPasswordPresenter(BaseActivity activity) {
        // Binds the presenter to its hosting activity; because it runs in the constructor, it
        // comes before any request method can be called.
        initContext(activity);
    }

    /**
     * 获取验证码
     */
    public void getVerification(String phoneNum){
        VerificationParam param=new VerificationParam();
        param.setMobile(phoneNum);
        // Type 7 is the value this flow sends for its SMS request; RegisterPresenter sends 1 for
        // the same call.
        param.setType(7);
        // The sign is computed last, from the filled param, so mobile and type are already set
        // when it is passed to getHashStringNoUser.
        param.setSign(getHashStringNoUser(VerificationParam.class,param));
        ApiClient.create(LoginApi.class)
                .getSms(param)
                // app自身主线程
                .observeOn(AndroidSchedulers.mainThread())
                // rx新开线程
                .subscribeOn(Schedulers.newThread())
                // 订阅任务
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            getDataSuccess(msg);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 重置密码
     * @param phoneNum 注册手机号
     * @param code 验证码
     * @param password 密码
     * @param confirmPassword 确认密码
     */
    public void reSetPassword(String phoneNum,String code,String password,String confirmPassword){
        ForgetPasswordParam param=new ForgetPasswordParam();
        param.setMobile(phoneNum);
        param.setCode(code);
        param.setPassword(password);
        param.setPassword_confirmation(confirmPassword);
        param.setSign(getHashStringNoUser(ForgetPasswordParam.class,param));
        // Unlike getVerification, the reset shows a loading dialog before the request starts.
        showLoadingDialog();
        ApiClient.create(LoginApi.class)
                .forgetPassword(param)
                // app自身主线程
                .observeOn(AndroidSchedulers.mainThread())
                // rx新开线程
                .subscribeOn(Schedulers.newThread())
                // 订阅任务
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            submitDataSuccess(msg);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }



}
