/*
 * Shows the paged message list, and the constructor loads the current page at once. Refresh and
 * load-more each call the base class first, then reload at whatever recyclePageIndex it leaves.
 * Page 1 replaces wineList and any other page is appended, so the same list grows across load-more
 * calls.
 */
package com.welrara.winemall.main.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.WineMessageTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter {
    /**
     * A single list object, handed to setRecycleList after every successful page.
     */
    List<WineMessageTo> wineList = new ArrayList<>();

    public MessagePresenter(BaseActivity context) {
        initContext(context);
        getMessageData();
    }

    private void getMessageData() {
        BaseParam param = new BaseParam();
        // The page is read when the request is built, and the sign is computed afterwards from the
        // filled param.
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class).getMessageList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    if (recyclePageIndex == 1) {
                        wineList.clear();
                    }
                    // Converted in two steps: fastjson writes the untyped result to JSON, and Gson
                    // reads it as a WineMessageTo list.
                    wineList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<WineMessageTo>>() {
                    }.getType()));
                    setRecycleList(wineList);
                } else {
                    showMessage(msg.getMessage());
                }
            }
        });
    }

    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getMessageData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getMessageData();
    }
}
