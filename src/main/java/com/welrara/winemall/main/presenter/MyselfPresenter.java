/*
 * Serves two requests for the "my" page, and the constructor starts neither of them. getMyselfInfo
 * parses the profile into MyselfTo and copies member and VIP fields into a UserInfoTo. It saves
 * that through userInfoHelp and then passes the raw result to getDataSuccess. getPlatform asks for
 * type "1" and hands the parsed PlatformTo to the bound fragment's setCall. A non-200 profile
 * reply shows the server message; a non-200 platform reply is ignored.
 */
package com.welrara.winemall.main.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.base.UserInfoTo;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.applibrary.domain.myself.MyselfTo;
import com.welrara.applibrary.domain.order.TypeParam;
import com.welrara.winemall.main.fragment.MainMyselfFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的：个人信息和平台客服电话，由 MainMyselfFragment 触发加载
 */
public class MyselfPresenter extends BasePresenter {

    public MyselfPresenter(BaseFragment mFragment) {
        initContext(mFragment);
    }

    /**
     * 获取个人信息，缓存后交给 loadDataSuccess（MyselfTo）
     */
    public void getMyselfInfo() {
        // Unlike getPlatform, this request shows no loading dialog.
        ApiClient.create(MainApi.class)
                .getMyInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The fastjson-then-Gson round trip turns the untyped result into
                            // MyselfTo.
                            MyselfTo mode = new Gson().fromJson(JSON.toJSONString(msg.getResult()), MyselfTo.class);
                            UserInfoTo userInfoTo = new UserInfoTo();
                            // A reply without member_info or vip_info throws NullPointerException
                            // here, before anything is saved.
                            userInfoTo.setHead_url(mode.getMember_info().getHead_url());
                            userInfoTo.setUsername(mode.getMember_info().getUsername());
                            userInfoTo.setMobile(mode.getMember_info().getMobile());
                            userInfoTo.setDiscount(mode.getVip_info().getDiscount());
                            userInfoTo.setVip_info(mode.getVip_info());
                            userInfoTo.setVip_list(mode.getVip_list());
                            userInfoTo.setMemberInfo(mode.getMember_info());
                            // The cache is written before the view is notified, so it already
                            // holds the new values when loadDataSuccess runs.
                            userInfoHelp.saveUserInfo(userInfoTo);
                            // The view gets the raw result, not the parsed mode.
                            getDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取平台客服联系方式，交给 setCall
     */
    public void getPlatform() {
        TypeParam param = new TypeParam();
        // The type is sent as the string "1", and the sign is computed after it is set.
        param.setType("1");
        param.setSign(getHashStringNoUser(TypeParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class)
                .getPlatform(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // This cast requires the presenter to be built with a MainMyselfFragment;
                        // any other fragment throws ClassCastException here.
                        if (msg.getCode() == 200) {
                            ((MainMyselfFragment) mFragment).setCall(
                                    new Gson().fromJson(JSON.toJSONString(msg.getResult()), PlatformTo.class));
                        }
                    }
                });
    }
}
