/*
 * Retrofit calls for getting into an account: password or SMS-code login, registration,
 * third-party login followed by phone binding, password reset, SMS code requests and the
 * launch-screen ad. Each method POSTs its parameter as the body and returns an RxJava Observable
 * of an untyped MessageTo. With the RxJava call adapter, nothing is sent until the Observable is
 * subscribed.
 */
package com.welrara.applibrary.api;

import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.login.ForgetPasswordParam;
import com.welrara.applibrary.domain.login.LoginParam;
import com.welrara.applibrary.domain.login.RegisterParam;
import com.welrara.applibrary.domain.login.ThirdLoginParam;
import com.welrara.applibrary.domain.login.VerificationLoginParam;
import com.welrara.applibrary.domain.login.VerificationParam;
import com.welrara.applibrary.domain.login.WechatLoginParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {

    @POST("v1/member/loginPassword")
    Observable<MessageTo> login(@Body LoginParam data);

    @POST("v1/member/loginSMS")
    Observable<MessageTo> verificationLogin(@Body VerificationLoginParam data);

    @POST("v1/member/reg")
    Observable<MessageTo> register(@Body RegisterParam data);

    /**
     * The third-party login body is a WechatLoginParam. The later phone-binding call takes a
     * ThirdLoginParam, so the two type names do not match their endpoints.
     */
    @POST("v1/member/thirdLogin")
    Observable<MessageTo> thirdLogin(@Body WechatLoginParam data);

    @POST("v1/member/bindMobile")
    Observable<MessageTo> bindPhone(@Body ThirdLoginParam data);

    @POST("v1/member/forgetPassword")
    Observable<MessageTo> forgetPassword(@Body ForgetPasswordParam data);

    @POST("v1/member/sendSmsCode")
    Observable<MessageTo> getSms(@Body VerificationParam data);

    @POST("v1/home/startPage")
    Observable<MessageTo> getStartAd(@Body BaseParam data);
}
