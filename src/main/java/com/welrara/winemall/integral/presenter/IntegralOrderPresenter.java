package com.welrara.winemall.integral.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.IntegralApi;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.applibrary.domain.integral.IntegralSettleParam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分兑换确认订单：创建时加载默认地址，settle 提交兑换
 */
public class IntegralOrderPresenter extends BasePresenter {

    public IntegralOrderPresenter(BaseActivity activity) {
        initContext(activity);
        getDefaultAddress();
    }

    /**
     * 默认地址，没有时为 null
     */
    private void getDefaultAddress() {
        showLoadingDialog();
        ApiClient.create(OrderApi.class)
                .getDefaultAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), AddressTo.class));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    /**
     * 兑换一件积分商品
     */
    public void settle(int goodsId, int addressId) {
        IntegralSettleParam param = new IntegralSettleParam();
        param.setGoods_id(goodsId);
        param.setAddress_id(addressId);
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
                            submitDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
