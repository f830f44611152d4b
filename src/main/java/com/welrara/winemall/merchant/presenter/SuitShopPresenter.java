/*
 * Loads the shops that offer one goods item, read from the host activity's "GoodsId" extra,
 * sending the "Lat" and "Lng" values stored in SpUtil as the location. The request is sent once,
 * from the constructor, with no paging, and each success replaces shopList wholesale. The
 * MessageTo result is untyped, so onNext serialises it with fastjson and reads it back with Gson
 * as a List<SuitShopTo>.
 */
package com.welrara.winemall.merchant.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.GoodsApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.goods.SuitShopParam;
import com.welrara.applibrary.domain.merchant.SuitShopTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuitShopPresenter extends BasePresenter {
    private List<SuitShopTo> shopList = new ArrayList<>();

    public SuitShopPresenter(BaseActivity activity) {
        initContext(activity);
        getShopData();
    }

    private void getShopData() {
        SuitShopParam param = new SuitShopParam();
        // Defaults to 0 if the "GoodsId" extra is absent.
        param.setGoods_id(activity.getIntent().getIntExtra("GoodsId", 0));
        param.setLat(SpUtil.getString("Lat"));
        param.setLng(SpUtil.getString("Lng"));
        param.setSign(getHashStringNoUser(SuitShopParam.class, param));
        showLoadingDialog();
        ApiClient.create(GoodsApi.class).suitShop(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Round-tripping through a JSON string turns the untyped result into
                            // SuitShopTo objects, and the TypeToken keeps the List element type
                            // that erasure would otherwise lose.
                            shopList = new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<SuitShopTo>>() {
                            }.getType());
                            // Non-200 codes leave the list unchanged and show no message.
                            setRecycleList(shopList);
                        }
                    }
                });
    }
}
