/*
 * Sends a wine-card purchase request and hands the decoded payment data back to the screen. getPay
 * builds a CardBuyParam from the card id and two ids read from the hosting activity's intent, then
 * signs it, shows a loading dialog and calls purchaseWineCard. The request is subscribed on a new
 * thread and its result is observed on the Android main thread. A 200 code turns the result into a
 * PayVipTo for getDataSuccess; any other code shows the server's message.
 */
package com.welrara.winemall.merchant.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.MainApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.merchant.CardBuyParam;
import com.welrara.applibrary.domain.myself.PayVipTo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebBuyPresenter extends BasePresenter {
    public WebBuyPresenter(BaseActivity context) {
        initContext(context);
    }

    public void getPay(String card_ext_id) {
        CardBuyParam param = new CardBuyParam();
        param.setCard_ext_id(card_ext_id);
        // Both intent extras fall back to 0 when the activity was started without them.
        param.setSeller_active_id(activity.getIntent().getIntExtra("ActiveShopId", 0));
        param.setActive_id(activity.getIntent().getIntExtra("ActiveId", 0));
        // Set after the other three fields so the signing helper sees the filled-in param.
        param.setSign(getHashStringNoUser(CardBuyParam.class, param));
        showLoadingDialog();
        ApiClient.create(MainApi.class)
                .purchaseWineCard(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The result is serialized with fastjson and parsed again by Gson,
                            // which converts whatever shape it was decoded into to a PayVipTo.
                            getDataSuccess(new Gson().fromJson(JSON.toJSONString(msg.getResult()), PayVipTo.class));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
