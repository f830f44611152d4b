/*
 * Fetches the cards usable for one product at one shop and shows them in the activity's list as
 * soon as the presenter is built. The constructor binds the activity, then calls getCardList,
 * which reads ids from the launching intent, signs the request and sends it on a new thread. The
 * reply is handled on the main thread.
 */
package com.welrara.winemall.order.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.applibrary.domain.order.SelectCardParam;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCardPresenter extends BasePresenter {

    public SelectCardPresenter(BaseActivity activity) {
        // Bound first, because getCardList reads the activity's intent.
        initContext(activity);
        getCardList();
    }

    public void getCardList() {
        SelectCardParam param = new SelectCardParam();
        // A missing ShopId or GoodsId extra falls back to 0.
        param.setSeller_id(activity.getIntent().getIntExtra("ShopId", 0));
        param.setGoods_id(activity.getIntent().getIntExtra("GoodsId", 0));
        param.setIs_can_use(1);
        // Signed after every field is set, so the sign covers them all.
        param.setSign(getHashStringNoUser(SelectCardParam.class, param));
        showLoadingDialog();
        // subscribeOn runs the call on a fresh thread, and observeOn brings onNext back to the UI
        // thread so the list and messages can be touched.
        ApiClient.create(OrderApi.class).getCardList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // The result is untyped, so fastjson writes it back to JSON and Gson
                            // reads it again; the anonymous TypeToken keeps the List<CardTo>
                            // element type that erasure would drop.
                            setRecycleList(new Gson().<List<CardTo>>fromJson(JSON.toJSONString(msg.getResult()),
                                    new TypeToken<List<CardTo>>(){}.getType()));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
