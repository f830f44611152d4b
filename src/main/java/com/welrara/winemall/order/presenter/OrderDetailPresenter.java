/*
 * Loads one order's detail and runs two actions on it: cancel and confirm receipt. The detail load
 * starts in the constructor, using the id from the activity's intent. Each action posts its own
 * order id and, on a 200 reply, shows a toast and calls getOrderDetail again so the page redraws
 * with the new state. Every request builds an OrderIdParam, signs it with getHashStringNoUser,
 * shows the loading dialog, runs on a new thread, handles the reply on the main thread, and shows
 * the server message on any non-200 code.
 */
package com.welrara.winemall.order.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.OrderIdParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情：加载订单（intent 的 "OrderId"），取消订单、确认收货后重新加载
 */
public class OrderDetailPresenter extends BasePresenter {

    public OrderDetailPresenter(BaseActivity activity) {
        initContext(activity);
        // Subclasses get this load as well, because their constructors call super.
        getOrderDetail();
    }

    private void getOrderDetail() {
        OrderIdParam param = new OrderIdParam();
        // The intent is read again on every reload, so the reload after cancel or confirm fetches
        // the page's own order, not the id that was passed to those actions.
        param.setOrder_id(activity.getIntent().getIntExtra("OrderId", 0));
        // The sign is computed after order_id is set because it covers the param's fields;
        // changing a field after this line would leave the sign stale.
        param.setSign(getHashStringNoUser(OrderIdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).orderDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // 页面自己把 result 转成 OrderDetailTo
                            getDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    public void cancelOrder(int orderId) {
        OrderIdParam param = new OrderIdParam();
        param.setOrder_id(orderId);
        param.setSign(getHashStringNoUser(OrderIdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).cancelOrder(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            showMessage("取消订单成功");
                            // A success starts a second request, with its own loading dialog, to
                            // refresh the detail.
                            getOrderDetail();
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    public void confirmReceiver(int orderId) {
        OrderIdParam param = new OrderIdParam();
        param.setOrder_id(orderId);
        param.setSign(getHashStringNoUser(OrderIdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).confirmReceiver(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            showMessage("确认收货成功");
                            // As with cancel, the page gets the refreshed detail through
                            // getDataSuccess, not through a separate success callback.
                            getOrderDetail();
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
