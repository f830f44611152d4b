/*
 * Loads the signed-in user's order list page by page and runs the cancel and confirm-receipt
 * actions on single orders. getMyOrder keeps the last type filter and builds up orderList across
 * pages. The refresh and load-more overrides call getMyOrder again with that stored filter. Each
 * successful cancel or confirm triggers a refresh, so the list matches the server. Every request
 * is signed, sent on a new thread, and handled on the Android main thread, where a code of 200
 * means success and any other code shows the server's message.
 */
package com.welrara.winemall.myself.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.applibrary.domain.order.OrderIdParam;
import com.welrara.applibrary.domain.order.TypeParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderPresenter extends BasePresenter {

    /**
     * Holds every page loaded so far; it is cleared only when page 1 comes back, so later pages
     * add to it.
     */
    private List<OrderDetailTo> orderList = new ArrayList<>();
    /**
     * getMyOrder stores this so that recycleViewRefresh and recycleViewLoadMore can send the same
     * filter again.
     */
    private int type ;//0 requests all orders (no type filter)

    public MyOrderPresenter(BaseFragment fragment) {
        initContext(fragment);
    }

    public void getMyOrder(int type){
        this.type = type;
        TypeParam param = new TypeParam();
        param.setPage(recyclePageIndex);
        // A type of 0 sends no type at all, and any other value is sent as text: type 3 becomes
        // "3".
        param.setType(type==0?null:type+"");
        // The sign is set after page and type because it is computed from the param object, so a
        // field set after this line would not be covered by it.
        param.setSign(getHashStringNoUser(TypeParam.class, param));
        showLoadingDialog();
        // subscribeOn runs the network call on a new thread, and observeOn delivers onNext on the
        // main thread, so the dialog and list calls below touch the UI safely.
        ApiClient.create(OrderApi.class).getMyOrder(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            // Page 1 replaces the list, and any other page appends to it. This is
                            // how a refresh drops old rows while load-more keeps them.
                            if(recyclePageIndex == 1)
                                orderList.clear();
                            Gson gson = new Gson();
                            // The result is written to JSON with fastjson and read back with Gson
                            // as a List of OrderDetailTo, because getResult has no generic type
                            // here.
                            orderList.addAll((Collection<? extends OrderDetailTo>) gson.fromJson(JSON.toJSONString(messageTo.getResult()),
                                    new TypeToken<List<OrderDetailTo>>(){}.getType()));
                            // The whole list built up so far is handed over, not only the newest
                            // page.
                            setRecycleList(orderList);
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }

    public void cancelOrder(int orderId){
        OrderIdParam param = new OrderIdParam();
        param.setOrder_id(orderId);
        param.setSign(getHashStringNoUser(OrderIdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).cancelOrder(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            showMessage("取消订单成功");
                            // Reloads from page 1 with the filter that was last requested.
                            recycleViewRefresh();
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }

    public void confirmReceiver(int orderId){
        OrderIdParam param = new OrderIdParam();
        param.setOrder_id(orderId);
        param.setSign(getHashStringNoUser(OrderIdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).confirmReceiver(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            showMessage("确认收货成功");
                            // Same reload as after a cancel, so the order leaves or changes its
                            // status group.
                            recycleViewRefresh();
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        // The base call runs first so that the page index getMyOrder reads already reflects the
        // base class's load-more handling.
        super.recycleViewLoadMore();
        getMyOrder(type);
    }

    @Override
    public void recycleViewRefresh() {
        // The base call runs before the request for the same reason, so getMyOrder sees the page
        // index as the base refresh left it.
        super.recycleViewRefresh();
        getMyOrder(type);
    }
}
