/*
 * Fetches the shops linked to a salesman over a date range and name, and pages them into a list
 * view. getSalesmanInfo builds the signed param and keeps it in a field together with the range
 * text, and refresh replays the query from these fields. Answers arrive on the main thread, where
 * page 1 clears the kept list and other pages append to it before setRecycleList receives it.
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
import com.welrara.applibrary.domain.waiter.SalesmanShopParam;
import com.welrara.applibrary.domain.waiter.SalesmanShopTo;
import com.welrara.applibrary.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesmanShopPresenter extends BasePresenter {

    private List<SalesmanShopTo> shopList = new ArrayList<>();
    private String time;
    /**
     * Kept after each query so that refresh can read the name back; a refresh before any
     * getSalesmanInfo call finds it null and throws.
     */
    private SalesmanShopParam param;

    public SalesmanShopPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getSalesmanInfo(String time, String name) {
        param = new SalesmanShopParam();
        this.time = time;
        // The range text needs one dash between two dotted dates, and text with no dash throws at
        // index 1. Each side is reformatted by DateUtil and then gets " 01:00:00" appended.
        param.setStart_time(DateUtil.formatDateString2("yyyy-MM-dd", time.split("-")[0].replaceAll("\\.", "-") + " 00:00:00") + " 01:00:00");
        param.setEnd_time(DateUtil.formatDateString2("yyyy-MM-dd", time.split("-")[1].replaceAll("\\.", "-") + " 00:00:00") + " 01:00:00");
        param.setName(name);
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(SalesmanShopParam.class, param));

        ApiClient.create(WaiterApi.class).getSalesmanShop(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            if (recyclePageIndex == 1) shopList.clear();
                            shopList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<SalesmanShopTo>>() {
                            }.getType()));
                            setRecycleList(shopList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        // The inherited refresh runs first, so the new param reads whatever page index it leaves.
        getSalesmanInfo(time, param.getName());
    }

}
