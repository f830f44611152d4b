/*
 * Fetches the user's exchange-detail records page by page and passes the accumulated list to
 * setRecycleList. Building the presenter starts the first request. Refresh and load-more call the
 * base class first, then request the page that recyclePageIndex holds at that point. A page-1
 * result replaces the held records, and later pages are appended.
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
import com.welrara.applibrary.domain.integral.ExchangeDetailTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeDetailPresenter extends BasePresenter {


    /**
     * Accumulates records across pages and is passed whole after each successful response.
     */
    List<ExchangeDetailTo> detailList = new ArrayList<>();


    public ExchangeDetailPresenter(BaseFragment fragment) {
        initContext(fragment);
        getGoodsData();
    }


    private void getGoodsData() {
        BaseParam param = new BaseParam();
        param.setPage(recyclePageIndex);
        // Signing comes after setPage because the hash is taken over the param's fields, page
        // included.
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        // The request runs on a new thread and its result arrives on the main thread, so onNext
        // may update the list and show messages.
        ApiClient.create(IntegralApi.class)
                .exchangeDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // Any code other than 200 shows the server message and leaves the list as
                        // it was.
                        if (msg.getCode() == 200) {
                            // For example, page 1 with 10 records leaves 10, page 2 with 10 more
                            // leaves 20, and a new page-1 result starts over.
                            if (recyclePageIndex == 1)
                                detailList.clear();
                            // fastjson writes the untyped result back to JSON text, and Gson
                            // parses that text as a list of ExchangeDetailTo.
                            detailList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<ExchangeDetailTo>>() {
                            }.getType()));
                            setRecycleList(detailList);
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
