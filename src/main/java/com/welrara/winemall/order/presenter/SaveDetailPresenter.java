/*
 * Loads the detail of one saved-wine record as soon as it is constructed. The record id comes from
 * the hosting activity's OrderId extra and the coordinates from stored strings. The reply is
 * parsed into a SaveDetailTo and handed to the view, or its message is shown.
 */
package com.welrara.winemall.order.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.SaveDetailParam;
import com.welrara.applibrary.domain.order.SaveDetailTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveDetailPresenter extends BasePresenter {

    public SaveDetailPresenter(BaseActivity activity) {
        initContext(activity);
        getDetail();
    }

    private void getDetail() {
        SaveDetailParam param = new SaveDetailParam();
        // The record id is 0 when the OrderId extra is absent.
        param.setOrder_deposit_id(activity.getIntent().getIntExtra("OrderId",0));
        // The seller's distance is measured from the place the home page located, as saved there.
        param.setLat(SpUtil.getString("Lat"));
        param.setLng(SpUtil.getString("Lng"));
        // The sign is computed after the id and coordinates are set.
        param.setSign(getHashStringNoUser(SaveDetailParam.class,param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).saveDetail(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if(msg.getCode() == 200){
                    // The untyped result is re-serialized with fastjson and parsed with Gson into
                    // a typed SaveDetailTo.
                    getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()),SaveDetailTo.class));
                }else{
                    showMessage(msg.getMessage());
                }
            }
        });
    }
}
