/*
 * Loads the paged withdrawal history and hands it to the base presenter's list. The opening
 * intent's boolean extra IsWaiter picks one of two endpoints, depositList or waiterDepositList.
 * Both send the page number with a sign and treat replies the same way. The constructor fetches
 * the current page at once, and the base class's load-more and refresh hooks call the same method
 * again. Results collect in detailList: page 1 clears it, later pages append, and the whole list
 * goes to setRecycleList each time.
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
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.waiter.DepositDetailTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现明细列表
 */

public class DepositDetailPresenter extends BasePresenter {
    /**
     * Holds every page loaded so far; setRecycleList always receives this same list object.
     */
    private List<DepositDetailTo> detailList = new ArrayList<>();

    public DepositDetailPresenter(BaseActivity activity) {
        // initContext must come first, because getDepositData reads the activity's intent.
        initContext(activity);
        getDepositData();
    }

    private void getDepositData() {
        // A missing extra counts as false, so the non-waiter endpoint depositList is used.
        boolean isWaiter = activity.getIntent().getBooleanExtra("IsWaiter", false);
        if (isWaiter) {
            getWaiterDepositData();
        } else {
            BaseParam param = new BaseParam();
            param.setPage(recyclePageIndex);
            // getHashStringNoUser is given the param only after its page is set.
            param.setSign(getHashStringNoUser(BaseParam.class, param));
            showLoadingDialog();
            // The request runs on a new thread and onNext is delivered on the Android main thread,
            // where the list and dialog are updated.
            ApiClient.create(WaiterApi.class).depositList(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new MyObserver<MessageTo>(DepositDetailPresenter.this) {
                        @Override
                        public void onNext(MessageTo msg) {
                            if (msg.getCode() == 200) {
                                // A page-1 reply replaces the list, as after a refresh; any other
                                // page adds to it.
                                if (recyclePageIndex == 1) {
                                    detailList.clear();
                                }
                                // fastjson writes result out as JSON, and Gson reads it back as a
                                // List<DepositDetailTo>.
                                detailList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult())
                                        , new TypeToken<List<DepositDetailTo>>() {
                                        }.getType()));
                                setRecycleList(detailList);
                            } else {
                                // Any code other than 200 shows the server's message and leaves
                                // the list unchanged.
                                showMessage(msg.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 获取业务员提现明细列表
     */
    private void getWaiterDepositData() {
        BaseParam param = new BaseParam();
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        // Same request and reply handling as the non-waiter branch; only the endpoint differs.
        ApiClient.create(WaiterApi.class).waiterDepositList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(DepositDetailPresenter.this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            if (recyclePageIndex == 1) {
                                detailList.clear();
                            }
                            detailList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult())
                                    , new TypeToken<List<DepositDetailTo>>() {
                                    }.getType()));
                            setRecycleList(detailList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recyclerViewLoadMore() {
        // recyclePageIndex is read as the base class left it; nothing here changes it.
        getDepositData();
    }

    @Override
    public void recycleViewRefresh() {
        // The base refresh runs first, so the request reads recyclePageIndex after the base class
        // has handled the refresh.
        super.recycleViewRefresh();
        getDepositData();
    }
}
