/*
 * Fetches the coupons that apply to a set of shops and goods and shows them in the activity's list
 * once the presenter is built. The constructor binds the activity and calls getUnUseCoupon, which
 * takes both id lists from serializable intent extras, signs the request and sends it on a new
 * thread. On the main thread, a 200 reply becomes a CouponTo list for setRecycleList, and any
 * other code shows the server's message.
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
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.domain.order.CouponParam;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCouponPresenter extends BasePresenter {

    public SelectCouponPresenter(BaseActivity activity) {
        initContext(activity);
        getUnUseCoupon();
    }

    public void getUnUseCoupon() {
        CouponParam param = new CouponParam();
        // Both extras are cast to raw Lists; an absent extra yields null, which is stored as is.
        param.setSeller_ids((List) activity.getIntent().getSerializableExtra("ShopList"));
        param.setGoods_ids((List) activity.getIntent().getSerializableExtra("GoodsList"));
        param.setType(1);
        // The sign is computed last, over the fields already set.
        param.setSign(getHashStringNoUser(CouponParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).getCouponList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if (msg.getCode() == 200) {
                            // fastjson serialises the untyped result and Gson parses it back, with
                            // the TypeToken holding the List<CouponTo> element type.
                            setRecycleList(new Gson().<List<CouponTo>>fromJson(JSON.toJSONString(msg.getResult()),
                                    new TypeToken<List<CouponTo>>(){}.getType()));
                        } else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
