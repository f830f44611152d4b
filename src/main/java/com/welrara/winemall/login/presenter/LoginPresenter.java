/*
 * Handles password login, third-party login and fetching the signed-in user's profile. login and
 * wechatLogin send signed parameters through LoginApi, parse the untyped result into a typed
 * object and store its token in SpUtil under the key "Token". After a successful password login,
 * getMyselfInfo is started: it asks MainApi for the profile, copies it into a UserInfoTo and saves
 * it through userInfoHelp. In every method a reply code other than 200 shows the server's message.
 */
package com.welrara.winemall.login.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.LoginApi;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.base.UserInfoTo;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.login.LoginParam;
import com.welrara.applibrary.domain.login.LoginTo;
import com.welrara.applibrary.domain.login.ThridLoginTo;
import com.welrara.applibrary.domain.login.WechatLoginParam;
import com.welrara.applibrary.domain.myself.MyselfTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  Describe: 登录
 */
public class LoginPresenter extends BasePresenter {

    public LoginPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void login(String phone,String password){
        LoginParam param=new LoginParam();
        param.setPassword(password);
        param.setMobile(phone);
        // The sign is computed after mobile and password are set, from the filled param.
        param.setSign(getHashStringNoUser(LoginParam.class,param));
        showLoadingDialog();
        ApiClient.create(LoginApi.class)
                .login(param)
                // app自身主线程
                .observeOn(AndroidSchedulers.mainThread())
                // rx新开线程
                .subscribeOn(Schedulers.newThread())
                // 订阅任务
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            Gson gson = new Gson();
                            // The result is turned back into a JSON string with fastjson and then
                            // parsed by Gson into LoginTo, converting the untyped result object
                            // into a typed one.
                            LoginTo mode = gson.fromJson(JSON.toJSONString(msg.getResult()), LoginTo.class);
                            // The token is stored before getMyselfInfo is started below, so it is
                            // already saved when that request is made.
                            SpUtil.put("Token",mode.getToken());
                            // submitDataSuccess receives null here; the profile data arrives later
                            // through getDataSuccess when getMyselfInfo succeeds, so one
                            // successful login produces two callbacks.
                            submitDataSuccess(null);
                            getMyselfInfo();
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }


    public void wechatLogin(String type,String code){
        WechatLoginParam param=new WechatLoginParam();
        param.setType(type);
        param.setAuth_code(code);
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
                            Gson gson = new Gson();
                            ThridLoginTo mode = gson.fromJson(JSON.toJSONString(msg.getResult()), ThridLoginTo.class);
                            SpUtil.put("Token",mode.getToken());
                            // Only the bind-mobile flag is passed on; unlike login, no profile
                            // fetch is started here.
                            getDataSuccess(mode.is_bind_mobile());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取个人信息
     */
    public void getMyselfInfo(){
        // No loading dialog is shown and no parameter is signed for this request; it runs after a
        // successful login and can also be called directly.
        ApiClient.create(MainApi.class)
                .getMyInfo()
                // app自身主线程
                .observeOn(AndroidSchedulers.mainThread())
                // rx新开线程
                .subscribeOn(Schedulers.newThread())
                // 订阅任务
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            Gson gson = new Gson();
                            MyselfTo mode = gson.fromJson(JSON.toJSONString(msg.getResult()), MyselfTo.class);
                            // Copies the head image URL, username and mobile from member_info and
                            // the discount from vip_info, and also keeps the whole member_info,
                            // vip_info and vip_list objects.
                            UserInfoTo userInfoTo = new UserInfoTo();
                            userInfoTo.setHead_url(mode.getMember_info().getHead_url());
                            userInfoTo.setUsername(mode.getMember_info().getUsername());
                            userInfoTo.setMobile(mode.getMember_info().getMobile());
                            userInfoTo.setDiscount(mode.getVip_info().getDiscount());
                            userInfoTo.setVip_info(mode.getVip_info());
                            userInfoTo.setVip_list(mode.getVip_list());
                            userInfoTo.setMemberInfo(mode.getMember_info());
                            userInfoHelp.saveUserInfo(userInfoTo);
                            // The view receives the raw result, not the UserInfoTo built above.
                            getDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
