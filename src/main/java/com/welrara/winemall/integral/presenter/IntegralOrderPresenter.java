/*
 * Submits a points exchange of one goods item to one delivery address. Construction and everything
 * else are inherited from InvoicePresenter. settle fills and signs an IntegralSettleParam, shows
 * the loading dialog and calls the integral API on a new thread, with the reply observed on the
 * main thread. On a 200 reply the raw result goes to submitDataSuccess; on any other code the
 * server's message is shown.
 */
package com.welrara.winemall.integral.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.IntegralApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.integral.IntegralSettleParam;
import com.welrara.winemall.order.presenter.InvoicePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分兑换确认订单：同开票信息，创建时加载默认地址（没有时为 null）；settle 提交兑换
 */
public class IntegralOrderPresenter extends InvoicePresenter {

    public IntegralOrderPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 兑换一件积分商品
     */
    public void settle(int goodsId, int addressId) {
        IntegralSettleParam param = new IntegralSettleParam();
        param.setGoods_id(goodsId);
        param.setAddress_id(addressId);
        // The sign is computed from the param after both ids are set, so any field added later
        // must be set before this line.
        param.setSign(getHashStringNoUser(IntegralSettleParam.class, param));
        showLoadingDialog();
        ApiClient.create(IntegralApi.class)
                .settle(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The result is passed on untyped, and the receiving view decides how
                            // to read it.
                            submitDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
