/*
 * Fetches pages of wines that match a search keyword and feeds one growing list to the recycler
 * view. getWineData stores the keyword, builds a signed HomeWineParam for the current page and
 * sends it. A reply with code 200 fills the list; any other code shows the server's message.
 * Load-more and refresh re-run the request with the stored keyword after the base class hooks have
 * run.
 */
package com.welrara.winemall.sort.presenter;

import android.text.TextUtils;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.HomeWineParam;
import com.welrara.applibrary.domain.main.WineTo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchSortPresenter extends BasePresenter {
    /**
     * Holds the results across pages, and the same list object is handed to setRecycleList each
     * time.
     */
    List<WineTo> wineList = new ArrayList<>();
    /**
     * The keyword is null until the first call, so the first non-null keyword differs from it and
     * resets paging to page 1.
     */
    private String content;

    public SearchSortPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getWineData(String content, boolean isDialog) {
        // A new keyword starts again at page 1; load-more and refresh pass the stored one.
        if (!TextUtils.equals(content, this.content))
            recyclePageIndex = 1;
        this.content = content;
        HomeWineParam param = new HomeWineParam();
        if (isDialog)
            showLoadingDialog();
        param.setPage(recyclePageIndex);
        // The sign is taken while the keyword field is still unset, because setKeyword only runs
        // on the next line.
        param.setSign(getHashStringNoUser(HomeWineParam.class, param));
        param.setKeyword(content);
        // The request runs on a new thread, and replies arrive on the main thread, so onNext may
        // update views.
        ApiClient.create(MainApi.class).getWineList(param)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<WineTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<WineTo>> msg) {
                        if (msg.getCode() == 200) {
                            // A page-1 reply (first load, refresh or new keyword) replaces the
                            // list, and later pages append to it. For example, 10 items on page 1
                            // and then 10 on page 2 leave 20 in the list.
                            if (recyclePageIndex == 1)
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
        // super runs first, so any page bookkeeping in BasePresenter is done before getWineData
        // reads recyclePageIndex.
        super.recycleViewLoadMore();
        getWineData(content, true);
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getWineData(content, true);
    }
}
