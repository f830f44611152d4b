/*
 * Loads the salesman's commission records one page at a time and hands the growing list to the
 * base presenter. The constructor fetches at once. The base class's load-more and refresh hooks
 * call the same getSaleData, which rebuilds the request on every call.
 */
package com.welrara.winemall.waiter.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.WaiterApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.waiter.SaleCommissionTo;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsParam;
import com.welrara.applibrary.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 销售佣金明细
 */

public class SaleCommissionPresenter extends BasePresenter {
    /**
     * Keeps all loaded pages; setRecycleList is always given this same list.
     */
    private List<SaleCommissionTo> commissionList = new ArrayList<>();

    public SaleCommissionPresenter(BaseActivity activity) {
        initContext(activity);
        // Loading starts as soon as the presenter is built, after initContext has set up the base
        // state.
        getSaleData();
    }

    private void getSaleData() {
        SalesmanGoodsParam param = new SalesmanGoodsParam();
        // The range starts at a fixed time and ends now, as in SaleSheetPresenter; the title is
        // empty. Only the page number changes between pages.
        param.setStart_time("2019-01-01 01:00:00");
        // The end time is taken anew on each call from DateUtil.getDateString, so a later page may
        // send a later end than page 1 did.
        param.setEnd_time(DateUtil.getDateString());
        param.setTitle("");
        param.setPage(recyclePageIndex);
        // Signed last, after all four fields are set.
        param.setSign(getHashStringNoUser(SalesmanGoodsParam.class, param));
        showLoadingDialog();
        // The request runs on a new thread, and onNext is delivered on the Android main thread.
        ApiClient.create(WaiterApi.class).getCommissionList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(SaleCommissionPresenter.this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            if (recyclePageIndex == 1) {
                                commissionList.clear();
                            }
                            // Items are parsed as SaleCommissionTo, the type SaleCommissionAdapter
                            // reads. Page 1 replaces the list and later pages append.
                            commissionList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult())
                                    , new TypeToken<List<SaleCommissionTo>>() {
                                    }.getType()));
                            setRecycleList(commissionList);
                        } else {
                            // Any non-200 code shows the server's message and leaves
                            // commissionList as it was.
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recyclerViewLoadMore() {
        // Uses recyclePageIndex as the base class left it; nothing here changes it.
        getSaleData();
    }

    @Override
    public void recycleViewRefresh() {
        // The base refresh runs before the fetch, so the request reads recyclePageIndex after the
        // base class has handled it.
        super.recycleViewRefresh();
        getSaleData();
    }
}
