/*
 * Asks the server for the payment details needed to buy a VIP membership and turns the result into
 * a PayVipTo for the view. The request carries no fields of its own apart from its sign.
 */
package com.welrara.winemall.myself.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.PayVipTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipInfoPresenter extends BasePresenter {
    public VipInfoPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getPay(){
        BaseParam p = new BaseParam();
        // The sign is the only field this presenter sets on BaseParam.
        p.setSign(getHashStringNoUser(BaseParam.class, p));
        showLoadingDialog();
        ApiClient.create(MainApi.class).purchaseVip(p)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo detailTo) {
                        if(detailTo.getCode() == 200){
                            // The untyped result goes through fastjson to JSON text, and Gson then
                            // reads it as a PayVipTo.
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(detailTo.getResult()),PayVipTo.class));
                        }else{
                            showMessage(detailTo.getMessage());
                        }
                    }
                });
    }
}
