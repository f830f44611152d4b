/*
 * Fetches the user's card list as soon as it is created and hands the typed list to the activity.
 * The request body is a signed parameter object with no other fields set. A good response is
 * parsed into CardTo objects and passed on through getDataSuccess, not the recycler list.
 */
package com.welrara.winemall.myself.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.applibrary.domain.order.SelectCardParam;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCardPresenter extends BasePresenter {
    public MyCardPresenter(BaseActivity activity) {
        initContext(activity);
        // Loading starts in the constructor, so the activity must be ready for results once it
        // creates this presenter.
        getCardList();
    }

    public void getCardList(){
        SelectCardParam param = new SelectCardParam();
        // Only the signature is filled in. The signature is taken over an otherwise default
        // parameter object.
        param.setSign(this.getHashStringNoUser(SelectCardParam.class,param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class)
                .getCardList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // The result goes to JSON text with fastjson and is parsed by Gson
                            // into a typed CardTo list, which is given to getDataSuccess as a
                            // single object.
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()),new TypeToken<List<CardTo>>(){}.getType()));
                        }else {
                            // The server's own message is shown for any code other than 200.
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
