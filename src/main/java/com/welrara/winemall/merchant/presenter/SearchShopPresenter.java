/*
 * Searches shops by keyword, page by page, sorted by monthly sales in descending order.
 * getShopData stores the last keyword in search and resets recyclePageIndex to 1 when the keyword
 * changes. Load-more calls it again with the stored keyword, so paging continues. Both coordinates
 * are sent as "0". Results from page 1 replace shopList, later pages append, and the whole list is
 * handed to setRecycleList.
 */
package com.welrara.winemall.merchant.presenter;

import android.text.TextUtils;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.merchant.SearchShopParam;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchShopPresenter extends BasePresenter {
    private List<MainShopTo> shopList = new ArrayList<>();
    /**
     * Keyword of the previous request; null before the first search.
     */
    private String search;

    public SearchShopPresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void getShopData(String search) {
        // A new keyword starts again at page 1; load-more passes the stored one.
        if (!TextUtils.equals(search, this.search))
            recyclePageIndex = 1;
        SearchShopParam param = new SearchShopParam();
        param.setKeyword(search);
        param.setPage(recyclePageIndex);
        // Stored only after the page check above, so that check compares against the previous
        // keyword. For example, searching "a" and then loading more keeps the page index, but
        // searching "b" afterwards goes back to page 1.
        this.search = search;
        param.setLng("0");
        param.setLat("0");
        // month_sales with desc puts the shops with the highest monthly sales first.
        param.setSort_field("month_sales");
        param.setSort_type("desc");
        param.setSign(getHashStringNoUser(SearchShopParam.class, param));
        ApiClient.create(MainApi.class).getAroundShop(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<MainShopTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<MainShopTo>> msg) {
                        if (msg.getCode() == 200) {
                            // Page 1 replaces the rows; later pages are appended. Responses
                            // other than 200 are ignored without a message.
                            if (recyclePageIndex == 1)
                                shopList.clear();
                            shopList.addAll(msg.getResult());
                            setRecycleList(shopList);
                        }
                    }
                });
    }

    /**
     * Load-more reruns the stored search for the next page.
     */
    @Override
    public void recyclerViewLoadMore() {
        super.recyclerViewLoadMore();
        // Passing the stored keyword makes the TextUtils.equals check true, so recyclePageIndex is
        // not reset.
        getShopData(search);
    }
}
