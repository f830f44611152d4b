/*
 * Loads the user's exchanged-goods orders in pages and passes the growing list to setRecycleList.
 * The first page is requested as soon as the presenter is constructed. Refresh and load-more let
 * the base class run first, then fetch with the current recyclePageIndex. A page-1 result replaces
 * the held orders, and later pages add to them.
 */
package com.welrara.winemall.integral.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.IntegralApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.integral.ExchangeGoodsTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeGoodsPresenter extends BasePresenter {


    /**
     * Holds every order fetched since the last page-1 result.
     */
    List<ExchangeGoodsTo> goodsList = new ArrayList<>();


    public ExchangeGoodsPresenter(BaseFragment fragment) {
        initContext(fragment);
        getGoodsData();
    }


    private void getGoodsData() {
        BaseParam param = new BaseParam();
        param.setPage(recyclePageIndex);
        // The hash covers param, so the page must already be set when it is computed.
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        // Work runs on a new thread and results are delivered on the main thread, where the list
        // and messages are touched.
        ApiClient.create(IntegralApi.class)
                .exchangeList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Page 1 clears first so a refresh does not duplicate rows; e.g. 8
                            // orders on page 1 and 8 on page 2 give 16.
                            if (recyclePageIndex == 1)
                                goodsList.clear();
                            // The result is turned into JSON text by fastjson, then read by Gson
                            // as a list of ExchangeGoodsTo.
                            goodsList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<ExchangeGoodsTo>>() {
                            }.getType()));
                            setRecycleList(goodsList);
                        } else
                            showMessage(msg.getMessage());
                    }
                });
    }


    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getGoodsData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getGoodsData();
    }
}
