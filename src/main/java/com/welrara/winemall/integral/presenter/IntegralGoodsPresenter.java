/*
 * Requests the points goods open to one VIP level, one page at a time, and keeps the fetched pages
 * in a single list for setRecycleList. The constructor stores the level and immediately requests
 * the first page. Refresh and load-more call the base class before requesting again with the
 * current recyclePageIndex. Page 1 empties the list before adding, and any other page appends. A
 * response with a non-200 code only shows its message.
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
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.integral.IntegralGoodsParam;
import com.welrara.applibrary.domain.order.IntegralVipGoods;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员积分商品
 */
public class IntegralGoodsPresenter extends BasePresenter {

    /**
     * All goods fetched since the last page-1 result; the same list is handed over after every
     * successful page.
     */
    private List<IntegralVipGoods> goodsList = new ArrayList<>();

    /**
     * Fixed at construction and sent as the minimum VIP level on every page request.
     */
    private int type;

    /**
     * The level is assigned before getGoods runs, because the first request reads it.
     */
    public IntegralGoodsPresenter(BaseFragment fragment,int type) {
        initContext(fragment);
        this.type = type;
        getGoods();
    }


    private void getGoods() {
        // The request carries the minimum VIP level, the page and the sign.
        IntegralGoodsParam param = new IntegralGoodsParam();
        param.setMin_vip_level(type);
        param.setPage(recyclePageIndex);
        // The sign is built from param after the level and page are set, so it must stay the last
        // assignment.
        param.setSign(getHashStringNoUser(IntegralGoodsParam.class,param));
        showLoadingDialog();
        // Subscribing on a new thread keeps the network call off the main thread, and results come
        // back on the main thread for the list.
        ApiClient.create(IntegralApi.class)
                .getGoodsList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // With 12 goods on page 1 and 5 on page 2, the list holds 17, and a
                            // later page-1 result of 12 resets it to 12.
                            if (recyclePageIndex == 1)
                                goodsList.clear();
                            // The untyped result is serialised by fastjson and parsed by Gson into
                            // IntegralVipGoods objects.
                            goodsList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<IntegralVipGoods>>() {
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
        getGoods();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getGoods();
    }
}
