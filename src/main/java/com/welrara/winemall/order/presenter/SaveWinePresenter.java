/*
 * Extends the order detail presenter, so the page gets the same order load on creation, and adds
 * one request that submits a wine storage application. saveWine builds one entry for each goods
 * line of the OrderDetailTo the page passes in, signs the param, posts it, and passes the result
 * to submitDataSuccess on a 200 code.
 */
package com.welrara.winemall.order.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.MyOrderGoodsTo;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.applibrary.domain.order.SaveWineParam;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 存酒：同订单详情加载订单（intent 的 "OrderId"），提交存酒申请
 */
public class SaveWinePresenter extends OrderDetailPresenter {

    public SaveWinePresenter(BaseActivity activity) {
        // The parent constructor starts the order detail load, so creating this presenter is
        // enough to fetch the order.
        super(activity);
    }

    /**
     * 每个商品的存酒数量为页面上选的 selectNum
     */
    public void saveWine(OrderDetailTo mode) {
        SaveWineParam param = new SaveWineParam();
        param.setOrder_id(mode.getId());
        List<SaveWineParam.OrderGoodsBean> goodsList = new ArrayList<>();
        // Every goods line of the order is sent, whatever its selectNum; for example, an order
        // with three lines produces three entries.
        for (MyOrderGoodsTo goodsTo : mode.getGoods()) {
            SaveWineParam.OrderGoodsBean bean = new SaveWineParam.OrderGoodsBean();
            bean.setOrder_goods_id(goodsTo.getId());
            bean.setNum(goodsTo.getSelectNum());
            bean.setGoods_single_quantity(goodsTo.getGoods_single_quantity());
            bean.setGoods_num(goodsTo.getGoods_num());
            goodsList.add(bean);
        }
        param.setOrder_goods(goodsList);
        // The sign is computed after order_goods is set, so it covers the whole list.
        param.setSign(getHashStringNoUser(SaveWineParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).saveWine(param)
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
