/*
 * Loads records page by page, 20 at a time, into the activity's recycler view. The constructor
 * fetches the first page, and the refresh and load-more overrides call the base handler and then
 * fetch again using recyclePageIndex. Pages accumulate in recordList, and setRecycleList hands the
 * whole list to the adapter and marks the end of data.
 */
package com.welrara.winemall.order.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.TakeRecordTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeRecordPresenter extends BasePresenter {

    /**
     * Holds every page loaded so far; the adapter receives this same list each time.
     */
    private List<TakeRecordTo> recordList =  new ArrayList<>();


    public TakeRecordPresenter(BaseActivity activity) {
        initContext(activity);
        getRecordData();
    }

    private void getRecordData() {
        BaseParam param = new BaseParam();
        param.setPage(recyclePageIndex);
        // This size must match the 20 used in setRecycleList for the end-of-data check.
        param.setSize(20);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).takeWineRecord(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // A page-1 reply replaces the old records, so a refresh does not
                            // duplicate them.
                            if (recyclePageIndex == 1) {
                                recordList.clear();
                            }
                            recordList.addAll(new Gson().<List<TakeRecordTo>>fromJson(JSON.toJSONString(msg.getResult()),
                                    new TypeToken<List<TakeRecordTo>>(){}.getType()));
                            setRecycleList(recordList);
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        // The base handler runs first, so any change it makes is in place before getRecordData
        // reads recyclePageIndex.
        super.recycleViewLoadMore();
        getRecordData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        // Same order as load-more: base handler, then fetch.
        getRecordData();
    }

    @Override
    public void setRecycleList(List dataList) {
        // 设置请求page的size数
        activity.mRecycleView.refreshComplete(20);
        activity.baseAdapter.setList(dataList);

        // 数据不足已请求的页数时，标记没有更多
        if (dataList != null && (dataList.size() - (recyclePageIndex * 20) < 0)) {
            activity.mRecycleView.setNoMore(true);
        }
        activity.baseAdapter.notifyDataSetChanged();
    }
}
