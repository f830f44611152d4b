/*
 * Fetches the sales ranking for a date range and a title, page by page, and feeds the collected
 * RankTo items to the base list. getSaleData must run first: it saves the range string in time and
 * the title in the reused param. Load-more and refresh then read both back to repeat the query.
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
import com.welrara.applibrary.domain.waiter.RankTo;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsParam;
import com.welrara.applibrary.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 销售业绩
 */

public class RankPresenter extends BasePresenter {
    /**
     * Accumulates pages; page 1 clears it, and the full list goes to setRecycleList.
     */
    private List<RankTo> rankList = new ArrayList<>();
    /**
     * One param object lives across requests, so the title stored in it is what later pages and
     * refreshes send.
     */
    private SalesmanGoodsParam param = new SalesmanGoodsParam();
    private String time;

    public RankPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getSaleData(String time, String name) {
        this.time = time;
        // time must hold two dotted dates joined by a single "-", like "Y.M.D-Y.M.D". Index 0 is
        // the start and index 1 the end. Each has its dots turned to dashes and " 00:00:00" added
        // before DateUtil.formatDateString2 with pattern yyyy-MM-dd, then " 01:00:00" is appended.
        // A string without "-" throws at index 1.
        param.setStart_time(DateUtil.formatDateString2("yyyy-MM-dd", time.split("-")[0].replaceAll("\\.", "-") + " " + "00:00:00") + " 01:00:00");
        param.setEnd_time(DateUtil.formatDateString2("yyyy-MM-dd", time.split("-")[1].replaceAll("\\.", "-") + " " + "00:00:00") + " 01:00:00");
        param.setTitle(name);
        param.setPage(recyclePageIndex);
        // The sign is computed after the times, title and page are set.
        param.setSign(getHashStringNoUser(SalesmanGoodsParam.class, param));
        ApiClient.create(WaiterApi.class).getRankList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(RankPresenter.this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (recyclePageIndex == 1) {
                                rankList.clear();
                            }
                            rankList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult())
                                    , new TypeToken<List<RankTo>>() {
                                    }.getType()));
                            setRecycleList(rankList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recyclerViewLoadMore() {
        // Repeats the saved range and title; called before getSaleData, time is null and split
        // throws.
        getSaleData(time, param.getTitle());
    }

    @Override
    public void recycleViewRefresh() {
        // Re-issues the query with the same stored range and title at the current
        // recyclePageIndex.
        getSaleData(time, param.getTitle());
    }
}
