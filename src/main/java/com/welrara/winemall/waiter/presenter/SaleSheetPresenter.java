/*
 * Loads a paged list of sale sheets as soon as the presenter is built, and reloads it on refresh
 * or load-more. Each request is built from the inherited page index, signed, sent through
 * WaiterApi on a new thread and answered on the main thread. There a page-1 answer replaces the
 * kept list and any other page appends to it, and the whole list then goes to setRecycleList.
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
import com.welrara.applibrary.domain.waiter.SaleSheetTo;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsParam;
import com.welrara.applibrary.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleSheetPresenter extends BasePresenter {

    /**
     * Holds every page received since the last page-1 answer; the same list object is passed to
     * setRecycleList each time.
     */
    private List<SaleSheetTo> sheetList = new ArrayList<>();

    public SaleSheetPresenter(BaseActivity activity) {
        initContext(activity);
        getSaleData();
    }

    private void getSaleData() {
        SalesmanGoodsParam param = new SalesmanGoodsParam();
        // The range runs from a fixed start time to the current time from DateUtil, and the empty
        // title applies no name filter.
        param.setStart_time("2019-01-01 01:00:00");
        param.setEnd_time(DateUtil.getDateString());
        param.setTitle("");
        param.setPage(recyclePageIndex);
        // The sign is computed from the filled param, so it is set only after the other fields.
        param.setSign(getHashStringNoUser(SalesmanGoodsParam.class, param));

        showLoadingDialog();

        ApiClient.create(WaiterApi.class).getSaleList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            if (recyclePageIndex == 1) sheetList.clear();
                            // fastjson writes the untyped result back to JSON text so that Gson
                            // can bind it to a typed list.
                            sheetList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<SaleSheetTo>>() {
                            }.getType()));
                            setRecycleList(sheetList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recyclerViewLoadMore() {
        getSaleData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        // Refresh runs the inherited step first, so the request reads whatever page index that
        // step leaves; load-more skips it and reuses the current index.
        getSaleData();
    }
}
