/*
 * Fetches the goods sold for a seller over a chosen date range and name, and pages the results
 * into a list view. getSalesmanInfo must be called first: it stores the range text and the name in
 * fields, and load-more and refresh replay them after their inherited step. Answers are handled on
 * the main thread, where page 1 clears the kept list and other pages append to it before
 * setRecycleList receives it.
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
import com.welrara.applibrary.domain.waiter.SalesmanGoodsParam;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsTo;
import com.welrara.applibrary.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesmanGoodsPresenter extends BasePresenter {

    private List<SalesmanGoodsTo> goodsList = new ArrayList<>();
    /**
     * Range text and name of the last query, replayed by load-more and refresh; both are null
     * until getSalesmanInfo runs.
     */
    private String time;
    private String name;

    public SalesmanGoodsPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getSalesmanInfo(String time, String name) {
        SalesmanGoodsParam param = new SalesmanGoodsParam();
        this.time = time;
        this.name = name;
        // The range is split on "-", so it needs one dash between two dotted dates, as in
        // "Y.M.D-Y.M.D"; text without a dash throws when index 1 is read. Each side has its dots
        // turned into dashes and gains a midnight time before DateUtil reformats it, and then "
        // 01:00:00" is appended.
        param.setStart_time(DateUtil.formatDateString2("yyyy-MM-dd", time.split("-")[0].replaceAll("\\.", "-") + " 00:00:00") + " 01:00:00");
        param.setEnd_time(DateUtil.formatDateString2("yyyy-MM-dd", time.split("-")[1].replaceAll("\\.", "-") + " 00:00:00") + " 01:00:00");
        param.setTitle(name);
        // The seller id comes from the launching intent's "ShopId" extra, or 0 when that extra is
        // absent.
        param.setSeller_id(activity.getIntent().getIntExtra("ShopId", 0));
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(SalesmanGoodsParam.class, param));

        showLoadingDialog();

        ApiClient.create(WaiterApi.class).getSalesmanGoods(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            if (recyclePageIndex == 1) goodsList.clear();
                            // The untyped result goes through fastjson text so that Gson can bind
                            // it to a list of SalesmanGoodsTo.
                            goodsList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<SalesmanGoodsTo>>() {
                            }.getType()));
                            setRecycleList(goodsList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recyclerViewLoadMore() {
        super.recyclerViewLoadMore();
        getSalesmanInfo(time, name);
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getSalesmanInfo(time, name);
    }

}
