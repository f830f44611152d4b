/*
 * Lists the coupons gifted to the user and lets the user claim one by id. The constructor loads
 * the list at once. After a successful claim, receiverCoupon shows a message and reloads the list
 * through getCouponList. Results go to the base presenter's recycler list.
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

/**
 * 显示赠送给我的优惠券
 */
public class GiftPresenter extends BasePresenter {

    public GiftPresenter(BaseActivity activity) {
        initContext(activity);
        // The list loads as soon as the presenter exists, so the activity must be able to take
        // list results at that point.
        getCouponList();
    }

    //获取赠送给我的优惠券
    public void getCouponList(){
        // This request sends no parameters or signature and shows no loading dialog, unlike the
        // claim below.
        ApiClient.create(OrderApi.class)
                .receiverGiftList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // Each response replaces the whole list. There is no paging or adding
                            // to the end here.
                            setRecycleList((List) new Gson().fromJson(JSON.toJSONString(msg.getResult()),new TypeToken<List<CouponTo>>(){}.getType()));
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    //领取优惠券
    public void receiverCoupon(int couponId){
        CouponIdParam param = new CouponIdParam();
        param.setCoupon_id(couponId);
        // The signature covers the coupon id, so the id has to be set first.
        param.setSign(this.getHashStringNoUser(CouponIdParam.class,param));
        showLoadingDialog();
        ApiClient.create(OrderApi.class)
                .receiveGift(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            showMessage("领取成功");
                            // Reloads the gift list after a claim, so a claimed coupon's new state
                            // shows without user action.
                            getCouponList();
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
