/*
 * Fetches the member's profile as soon as it is built and saves a reduced copy of it through
 * userInfoHelp. The request takes no parameters and no sign.
 */
package com.welrara.winemall.main.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.base.UserInfoTo;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.MyselfTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter {

    public MainPresenter(BaseActivity context) {
        initContext(context);
        getMyselfInfo();
    }

    public void getMyselfInfo() {
        showLoadingDialog();
        ApiClient.create(MainApi.class).getMyInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    // fastjson writes the untyped result back to JSON, and Gson then reads it into
                    // MyselfTo.
                    MyselfTo myselfTo = new Gson().fromJson(JSON.toJSONString(msg.getResult()), MyselfTo.class);
                    // Copies the head image, name, mobile and VIP discount out of the nested
                    // objects, and also keeps the whole member info, VIP info and VIP list.
                    UserInfoTo userInfoTo = new UserInfoTo();
                    userInfoTo.setHead_url(myselfTo.getMember_info().getHead_url());
                    userInfoTo.setUsername(myselfTo.getMember_info().getUsername());
                    userInfoTo.setMobile(myselfTo.getMember_info().getMobile());
                    userInfoTo.setDiscount(myselfTo.getVip_info().getDiscount());
                    userInfoTo.setVip_info(myselfTo.getVip_info());
                    userInfoTo.setVip_list(myselfTo.getVip_list());
                    userInfoTo.setMemberInfo(myselfTo.getMember_info());
                    // Nothing is saved unless the code is 200; otherwise the server's message is
                    // shown.
                    userInfoHelp.saveUserInfo(userInfoTo);
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });
    }
}
