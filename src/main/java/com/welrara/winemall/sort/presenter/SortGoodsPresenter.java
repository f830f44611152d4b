/*
 * Loads the wines of one category page by page into the recycler view. The category is read from
 * the hosting activity's "CateId" extra, which falls back to 0 when absent. The constructor sends
 * the first request immediately, so the activity must already hold its intent. Load-more and
 * refresh send the same request again after the base class hooks, and a code-200 reply either
 * replaces the list (page 1) or appends to it.
 */
package com.welrara.winemall.sort.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.HomeWineParam;
import com.welrara.applibrary.domain.main.WineTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SortGoodsPresenter extends BasePresenter {
    /**
     * Keeps all pages loaded so far; it is cleared only when a page-1 reply arrives.
     */
    private List<WineTo> wineList = new ArrayList<>();

    public SortGoodsPresenter(BaseActivity activity) {
        // initContext must run before getWineData, because the request reads activity.
        initContext(activity);
        getWineData();
    }

    private void getWineData() {
        HomeWineParam param = new HomeWineParam();
        param.setPage(recyclePageIndex);
        // The sign is computed from the page alone, before the category id is set on the param.
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        param.setCate_id(activity.getIntent().getIntExtra("CateId",0));
        ApiClient.create(MainApi.class).getWineList(param)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<WineTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<WineTo>> msg) {
                        if (msg.getCode() == 200) {
                            // Page 1 starts the list over, and any later page adds its items after
                            // the ones already shown.
                            if (recyclePageIndex==1)
                                wineList.clear();
                            wineList.addAll(msg.getResult());
                            setRecycleList(wineList);
                        } else
                            showMessage(msg.getMessage());
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        // The base hook runs first so its paging state is in place before the request reads
        // recyclePageIndex.
        super.recycleViewLoadMore();
        getWineData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getWineData();
    }
}
