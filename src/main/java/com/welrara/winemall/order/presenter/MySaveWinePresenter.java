/*
 * Loads the user's saved-wine orders page by page into one accumulated list and passes that list
 * to the base presenter's recycler handling. The first page is requested from the constructor.
 * Refresh and load-more first call the base class, then repeat the same request.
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
import com.welrara.applibrary.domain.order.MySaveWineTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySaveWinePresenter extends BasePresenter {
    /**
     * Accumulates the pages. It is cleared only when page 1 arrives, so page 1 with 10 items
     * followed by page 2 with 10 items gives 20 entries.
     */
    List<MySaveWineTo> wineList = new ArrayList<>();
    public MySaveWinePresenter(BaseActivity activity) {
        initContext(activity);
        getMySaveData();
    }

    private void getMySaveData() {
        BaseParam param=  new BaseParam();
        // recyclePageIndex is read when the request is built, which is why both overrides call
        // super before requesting.
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(BaseParam.class,param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).mySaveWine(param).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if(msg.getCode()==200){
                    if(recyclePageIndex==1){
                        wineList.clear();
                    }
                    // A TypeToken carries the element type so Gson builds a List of MySaveWineTo
                    // from the fastjson string.
                    wineList.addAll(new Gson().fromJson(JSON.toJSONString(msg.getResult()), new TypeToken<List<MySaveWineTo>>() {
                    }.getType()));
                    setRecycleList(wineList);
                }else{
                    showMessage(msg.getMessage());
                }
            }
        });
    }

    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getMySaveData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getMySaveData();
    }
}
