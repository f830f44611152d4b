package com.welrara.winemall.main.presenter;

import android.text.TextUtils;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseFragment;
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

/**
 * Keyword search over wines. It keeps the last keyword so that refresh and load-more repeat the
 * same search.
 */
public class SearchGoodsPresenter extends BasePresenter {
    private List<WineTo> wineList = new ArrayList<>();
    private String search;

    public SearchGoodsPresenter(BaseFragment mFragment) {
        initContext(mFragment);
    }

    public void getWineData(String search) {
        // A new keyword starts again at page 1; load-more and refresh pass the stored one.
        if (!TextUtils.equals(search, this.search))
            recyclePageIndex = 1;
        this.search = search;
        HomeWineParam param = new HomeWineParam();
        param.setKeyword(search);
        param.setPage(recyclePageIndex);
        param.setSign(getHashStringNoUser(BaseParam.class, param));
        // Shows no loading dialog.
        ApiClient.create(MainApi.class).getWineList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo<List<WineTo>>>(this) {
            @Override
            public void onNext(MessageTo<List<WineTo>> msg) {
                // Non-200 replies leave the current results on screen and show no message.
                if (msg.getCode() == 200) {
                    // Page 1 replaces the rows; later pages are appended.
                    if (recyclePageIndex == 1)
                        wineList.clear();
                    wineList.addAll(msg.getResult());
                    setRecycleList(wineList);
                }
            }
        });
    }

    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getWineData(search);
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getWineData(search);
    }
}
