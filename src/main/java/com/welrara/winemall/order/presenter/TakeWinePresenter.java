/*
 * Builds and sends a request for chosen quantities of goods from one deposit record. takeWine
 * copies the deposit id, table and shop into the param, turns each goods item into a line holding
 * its selected number, then signs and sends the param on a new thread. A 200 reply passes its raw
 * result to submitDataSuccess, and any other code shows the server message.
 */
package com.welrara.winemall.order.presenter;

import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.order.SaveDetailTo;
import com.welrara.applibrary.domain.order.TakeWineParam;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeWinePresenter extends BasePresenter {

    public TakeWinePresenter(BaseActivity activity) {
        initContext(activity);
    }

    public void takeWine(SaveDetailTo mode, String disk, int shopId) {
        TakeWineParam param = new TakeWineParam();
        param.setOrder_deposit_id(mode.getOrder_deposit_id());
        param.setDisk_num(disk);
        param.setSeller_id(shopId);

        List<TakeWineParam.GoodsBean> goodsList = new ArrayList<>();
        // With no scheduler, Observable.from emits synchronously on this thread, so goodsList is
        // complete before setGoods; every goods item is included whatever its selected number.
        Observable.from(mode.getGoods())
                .subscribe(goodsTo -> {
                    TakeWineParam.GoodsBean goodsBean = new TakeWineParam.GoodsBean();
                    goodsBean.setNum(goodsTo.getSelectNum());
                    goodsBean.setOrder_deposit_goods_id(goodsTo.getOrder_deposit_goods_id());
                    goodsList.add(goodsBean);
                });
        param.setGoods(goodsList);
        // Signed after the goods list is attached, so the sign covers it.
        param.setSign(getHashStringNoUser(TakeWineParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).takeWine(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The result goes to submitDataSuccess without conversion.
                            submitDataSuccess(msg.getResult());
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
