/*
 * Fetches a shop's goods page by page and adds goods to the cart. Both requests read the shop id
 * from the host activity's "ShopId" intent extra. Goods requests use the base class's
 * recyclePageIndex with a page size of 20: page 1 replaces wineList and later pages append to it.
 * The base load-more and refresh hooks run first, then getWineData is called again. A successful
 * add-to-cart shows a success message and posts a "CarSettle" event on the default EventBus.
 */
package com.welrara.winemall.merchant.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.GoodsApi;
import com.welrara.applibrary.api.MerchantApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.goods.AddCarParam;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.applibrary.domain.merchant.MerchantDetailParam;
import com.welrara.applibrary.util.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderSheetPresenter extends BasePresenter {
    /**
     * Holds every loaded page and is passed whole to setRecycleListCount.
     */
    private List<WineTo> wineList = new ArrayList<>();

    public OrderSheetPresenter(BaseFragment fragment) {
        initContext(fragment);
        getWineData();
    }

    public void getWineData() {
        MerchantDetailParam param = new MerchantDetailParam();
        // A missing "ShopId" extra falls back to 0.
        param.setSeller_id(mFragment.getActivity().getIntent().getIntExtra("ShopId",0));
        param.setSign(getHashStringNoUser(MerchantDetailParam.class, param));
        param.setPage(recyclePageIndex);
        param.setSize(20);
        showLoadingDialog();
        // The request runs on a new thread and its result is delivered on the main thread, so
        // onNext can touch the list and views.
        ApiClient.create(MerchantApi.class).getShopGoods(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo<List<WineTo>>>(this) {
                    @Override
                    public void onNext(MessageTo<List<WineTo>> msg) {
                        if (msg.getCode() == 200) {
                            // Page 1 (first load or refresh) drops earlier rows. For example,
                            // after pages 1 and 2 the list holds up to 40 items, and a refresh
                            // brings it back to the new page 1's rows.
                            if (recyclePageIndex == 1) wineList.clear();
                            wineList.addAll(msg.getResult());
                            // The same 20 used as the request's page size is passed along with the
                            // list.
                            setRecycleListCount(wineList, 20);
                        }
                    }
                });
    }

    public void addCar(int goodsId) {
        AddCarParam param = new AddCarParam();
        param.setGoods_id(mFragment.getActivity().getIntent().getIntExtra("GoodsId", 0));
        param.setGoods_id(goodsId);
        param.setSeller_id(mFragment.getActivity().getIntent().getIntExtra("ShopId", 0));
        param.setSign(getHashStringNoUser(AddCarParam.class, param));
        showLoadingDialog();
        ApiClient.create(GoodsApi.class).addCartGoods(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // Non-200 codes show the server's own message instead of the success text.
                        if (msg.getCode() == 200) {
                            showMessage("加入购物车成功");
                            EventBus.getDefault().post(new Event<>("CarSettle"));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        super.recycleViewLoadMore();
        getWineData();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getWineData();
    }
}
