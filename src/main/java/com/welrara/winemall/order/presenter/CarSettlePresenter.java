/*
 * Sends cart checkout and price-calculation requests for a settlement screen. Each request builds
 * a parameter object, shows a loading dialog and calls the order API on a new thread, then handles
 * the reply on the main thread. A 200 code hands the parsed result to the view: a placed order
 * goes through the submit callback and a price through the data callback. Any other code shows the
 * server message, and code 1037 also opens the VIP info screen.
 */
package com.welrara.winemall.order.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.applibrary.domain.order.CalPriceParam;
import com.welrara.applibrary.domain.order.CalPriceTo;
import com.welrara.applibrary.domain.order.CarSettleParam;
import com.welrara.applibrary.domain.order.InvoiceParam;
import com.welrara.applibrary.domain.order.SettleTo;
import com.welrara.winemall.myself.VipInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarSettlePresenter extends BasePresenter {

    public CarSettlePresenter(BaseActivity activity) {
        initContext(activity);
    }


    /**
     * carId holds cart item ids, and table is sent as disk_num. invoiceParam must be non-null because
     * its invoice type is read here.
     */
    public void settle(List<Integer> carId, String table, int couponId, String remark, InvoiceParam invoiceParam) {
        CarSettleParam param = new CarSettleParam();
        param.setCart_ids(carId);
        param.setDisk_num(table);
        param.setCoupon_id(couponId);
        param.setInvoice_type(invoiceParam.getInvoiceType());
        param.setNote(remark);
        param.setInvoice(invoiceParam);
        // The sign is computed from the already filled parameter object, so it is set after every
        // other field.
        param.setSign(getHashStringNoUser(CarSettleParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).carSettle(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    showMessage("下单成功");
                    // The untyped result is re-serialized with fastjson and parsed with Gson into
                    // a typed SettleTo before it reaches the view.
                    submitDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), SettleTo.class));

                } else {
                    showMessage(msg.getMessage());
                    // For 1037 the VIP screen gets the user's VIP list and current amount from the
                    // base presenter's userInfoTo, so both getVip_list and getVip_info must be
                    // available there.
                    if(msg.getCode() == 1037){
                        Intent intent = new Intent(activity, VipInfoActivity.class);
                        intent.putExtra("VipList",(Serializable) userInfoTo.getVip_list());
                        intent.putExtra("VipUp",userInfoTo.getVip_info().getCurrent_amount()+"");
                        activity.startActivity(intent);
                    }
                }
            }

        });


    }


    /**
     * Requests a price for the given goods, coupon and card. The seller id is read from the
     * hosting activity's ShopId extra and is 0 when that extra is absent.
     */
    public void setPrice(int couponId, int cardId, List<CarGoodsTo> goodsList) {
        CalPriceParam param = new CalPriceParam();
        List<CalPriceParam.GoodsBean> goodsBeanList = new ArrayList<>();
        // Maps each cart item to its goods id and cart quantity. The loop is synchronous, so the
        // list is complete before setGoods below.
        Observable.from(goodsList).subscribe(carGoodsTo -> {
            CalPriceParam.GoodsBean goods = new CalPriceParam.GoodsBean();
            goods.setGoods_id(carGoodsTo.getGoods_id());
            goods.setGoods_num(carGoodsTo.getCart_num());
            goodsBeanList.add(goods);
        });
        param.setGoods(goodsBeanList);
        param.setCard_id(cardId);
        param.setCoupon_id(couponId);
        param.setSeller_id(activity.getIntent().getIntExtra("ShopId",0));


        showLoadingDialog();
        ApiClient.create(OrderApi.class).calPrice(param).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new MyObserver<MessageTo>(this) {
            @Override
            public void onNext(MessageTo msg) {
                if (msg.getCode() == 200) {
                    // The price result is parsed into CalPriceTo and delivered through
                    // getDataSuccess, while a placed order goes through submitDataSuccess, so the
                    // view can tell the two replies apart.
                    getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), CalPriceTo.class));
                } else {
                    showMessage(msg.getMessage());
                    if(msg.getCode() == 1037){
                        Intent intent = new Intent(activity, VipInfoActivity.class);
                        intent.putExtra("VipList",(Serializable) userInfoTo.getVip_list());
                        intent.putExtra("VipUp",userInfoTo.getVip_info().getCurrent_amount()+"");
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }
}
