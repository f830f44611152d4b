/*
 * Places an order and prices a prospective one for the settle screen. settle combines the caller's
 * goods, quantity, table, coupon, card, invoice and remark with shop and activity ids from the
 * launching intent, signs them and submits; success passes a SettleTo to submitDataSuccess.
 * setPrice sends one goods line with the chosen coupon and card and passes a CalPriceTo to
 * getDataSuccess. Both show a loading dialog, run the call on a new thread and handle the reply on
 * the main thread.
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
import com.welrara.applibrary.domain.goods.GoodsDetailTo;
import com.welrara.applibrary.domain.order.CalPriceParam;
import com.welrara.applibrary.domain.order.CalPriceTo;
import com.welrara.applibrary.domain.order.InvoiceParam;
import com.welrara.applibrary.domain.order.SettleParam;
import com.welrara.applibrary.domain.order.SettleTo;
import com.welrara.winemall.myself.VipInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettlePresenter extends BasePresenter {

    public SettlePresenter(BaseActivity activity) {
        initContext(activity);
    }

    /**
     * Places the order. invoiceParam must not be null, because its invoice type is read before the
     * request.
     */
    public void settle(int goodsId, String purchaseNum, String table, int couponId, InvoiceParam invoiceParam, String remark, int cardId) {
        SettleParam param = new SettleParam();
        param.setGoods_id(goodsId);
        // Each missing intent extra read here falls back to 0.
        param.setSeller_id(activity.getIntent().getIntExtra("ShopId", 0));
        param.setActive_ext_id(activity.getIntent().getIntExtra("ExtId", 0));
        param.setActive_id(activity.getIntent().getIntExtra("ActiveId", 0));
        param.setGoods_num(purchaseNum);
        param.setDisk_num(table);
        param.setCoupon_id(couponId);
        param.setInvoice_type(invoiceParam.getInvoiceType());
        param.setNote(remark);
        param.setInvoice(invoiceParam);
        param.setCard_id(cardId);
        param.setSeller_active_id(activity.getIntent().getIntExtra("ActiveShopId", 0));
        // Signed after every field, the invoice object included, has been set.
        param.setSign(getHashStringNoUser(SettleParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).settle(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The fixed success text is shown before the parsed result goes on to
                            // submitDataSuccess.
                            showMessage("下单成功");
                            // The untyped result goes back to JSON through fastjson and is parsed
                            // by Gson into SettleTo.
                            submitDataSuccess(new Gson().<SettleTo>fromJson(JSON.toJSONString(msg.getResult()),
                                    SettleTo.class));
                        } else {
                            showMessage(msg.getMessage());
                            // For code 1037 the server message above is still shown, and then
                            // VipInfoActivity opens with the user's vip list and current amount;
                            // userInfoTo and its vip info must be non-null at this point.
                            if (msg.getCode() == 1037) {
                                Intent intent = new Intent(activity, VipInfoActivity.class);
                                intent.putExtra("VipList", (Serializable) userInfoTo.getVip_list());
                                // The amount is passed as its string form.
                                intent.putExtra("VipUp", userInfoTo.getVip_info().getCurrent_amount() + "");
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
    }

    public void setPrice(int couponId, int cardId, GoodsDetailTo mode, int purchaseNum) {
        CalPriceParam param = new CalPriceParam();

        // The price request always carries exactly one goods line: the product in mode with
        // purchaseNum units.
        CalPriceParam.GoodsBean goods = new CalPriceParam.GoodsBean();
        List<CalPriceParam.GoodsBean> goodsBeanList = new ArrayList<>();
        goods.setGoods_id(mode.getId());
        goods.setGoods_num(purchaseNum);
        goodsBeanList.add(goods);
        param.setGoods(goodsBeanList);

        param.setCard_id(cardId);
        param.setCoupon_id(couponId);
        // Uses the same ShopId extra as settle, again defaulting to 0.
        param.setSeller_id(activity.getIntent().getIntExtra("ShopId", 0));

        showLoadingDialog();
        ApiClient.create(OrderApi.class).calPrice(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        // Only a 200 reply reaches getDataSuccess; other codes produce no callback
                        // or message here.
                        if (msg.getCode() == 200) {
                            getDataSuccess(new Gson().<CalPriceTo>fromJson(JSON.toJSONString(msg.getResult()),
                                    CalPriceTo.class));
                        }
                    }
                });
    }
}
