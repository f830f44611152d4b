/*
 * Shows the coupons the user can claim and claims one when asked. The list request starts as soon
 * as the presenter is built. Each successful claim reloads the list, so the view shows the state
 * after the claim.
 */
package com.welrara.winemall.myself.presenter;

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
import com.welrara.applibrary.domain.order.CouponIdParam;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiverCouponPresenter extends BasePresenter {
    public ReceiverCouponPresenter(BaseActivity activity) {
        initContext(activity);
        // The first load starts here, so the view must be able to take setRecycleList calls as
        // soon as it builds this presenter.
        getCouponList();
    }

    public void getCouponList(){
        // No loading dialog is shown for this request, which keeps the reload after a claim quiet.
        ApiClient.create(OrderApi.class).receiverCouponList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            // fastjson turns the untyped result into JSON, and Gson reads it as a
                            // List of CouponTo. The raw List cast fits setRecycleList's parameter.
                            setRecycleList((List) new Gson()
                                    .fromJson(JSON.toJSONString(messageTo.getResult()),
                                            new TypeToken<List<CouponTo>>(){}.getType()));
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }

    public void receiverCoupon(int couponId){
        CouponIdParam param = new CouponIdParam();
        param.setCoupon_id(couponId);
        // The sign is computed from the param once coupon_id is set, so it must come last.
        param.setSign(getHashStringNoUser(CouponIdParam.class, param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class).receiveCoupon(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo messageTo) {
                        if(messageTo.getCode() == 200){
                            showMessage("领取成功");
                            // On success the whole list is fetched again instead of editing one
                            // row in place.
                            getCouponList();
                        }else{
                            showMessage(messageTo.getMessage());
                        }
                    }
                });
    }
}
