/*
 * Drives the registration screen: requesting an SMS code and submitting the registration. Both
 * methods sign a filled parameter object with getHashStringNoUser and send it through LoginApi,
 * running the request on a new thread and handling the reply on the main thread. getVerification
 * disables the tapped view while its request is in flight and re-enables it in onNext or onError;
 * a 200 reply goes to getDataSuccess for the code and to submitDataSuccess for registration.
 */
package com.welrara.winemall.login.presenter;

import android.view.View;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.LoginApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.login.RegisterParam;
import com.welrara.applibrary.domain.login.VerificationParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 注册
 */
public class RegisterPresenter extends BasePresenter {


    public RegisterPresenter(BaseActivity activity) {
        initContext(activity);
    }

    /**
     * 获取验证码
     */
    public void getVerification(String phoneNum, final View getVeirification) {
        // The view must be non-null; disabling it first stops a second tap from sending another
        // SMS request before this one answers.
        getVeirification.setClickable(false);
        VerificationParam param = new VerificationParam();
        param.setMobile(phoneNum);
        // Type 1 is what registration sends; ForgetPasswordPresenter sends 7 for the same call.
        param.setType(1);
        param.setSign(getHashStringNoUser(VerificationParam.class, param));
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
                        // Runs after both branches, so the view is usable again whether the server
                        // accepted or refused the request.
                        getVeirification.setClickable(true);
                    }

                    // Overrides MyObserver's error handling so that a failed request also
                    // re-enables the view; the message shown is the throwable's text followed by
                    // four equals signs.
                    @Override
                    public void onError(Throwable t) {
                        showMessage(t+"====");
                        getVeirification.setClickable(true);
                    }
                });
    }

    /**
     * 注册
     *
     * @param phoneNum        注册手机号
     * @param code            验证码
     * @param password        密码
     * @param confirmPassword 确认密码
     */
    public void register(String phoneNum, String code, String password, String confirmPassword) {
        RegisterParam param = new RegisterParam();
        param.setMobile(phoneNum);
        param.setCode(code);
        param.setPassword(password);
        param.setPassword_confirmation(confirmPassword);
        param.setSign(getHashStringNoUser(RegisterParam.class, param));
        // Registration shows a loading dialog; the code request does not.
        showLoadingDialog();
        ApiClient.create(LoginApi.class)
                .register(param)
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
