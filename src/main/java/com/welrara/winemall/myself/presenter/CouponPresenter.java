/*
 * Loads the user's coupons of one type, one page at a time, and hands the combined list to the
 * recycler view that the base presenter manages. The constructor stores the type and sends the
 * first request right away, so the type has to be set before that call. Refresh and load-more call
 * the base class first and then fetch again using the current recyclePageIndex. Page 1 clears the
 * old rows, and later pages are added to the end.
 */
package com.welrara.winemall.myself.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.OrderApi;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.BasePresenter;
import com.welrara.applibrary.base.MyObserver;
import com.welrara.applibrary.domain.MessageTo;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.domain.order.CouponParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取优惠券列表
 */
public class CouponPresenter extends BasePresenter {
    /**
     * Holds every page fetched so far, and is cleared only when a page-1 response arrives.
     */
    private List<CouponTo> couponList = new ArrayList<>();
    private int type;
    public CouponPresenter(BaseFragment fragment,int type) {
        initContext(fragment);
        // Must be set before getCoupon below, because the request reads this field.
        this.type = type;
        getCoupon();
    }

    //获取优惠券列表
    private void getCoupon(){
        CouponParam param = new CouponParam();
        // Sends empty seller and goods id lists, not missing ones.
        param.setSeller_ids(new ArrayList<>());
        param.setGoods_ids(new ArrayList<>());
        param.setType(type);
        param.setPage(recyclePageIndex);
        // The signature is computed last, over every field set above, so any new field must be set
        // before this line.
        param.setSign(this.getHashStringNoUser(CouponParam.class,param));

        showLoadingDialog();
        ApiClient.create(OrderApi.class)
                .getCouponList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new MyObserver<MessageTo>(this) {
                    @Override
                    public void onNext(MessageTo msg) {
                        if(msg.getCode() == 200){
                            // Clearing on page 1 makes a refresh replace the list, while later
                            // pages add to it. For example, 10 rows on page 1 plus 10 on page 2
                            // shows 20.
                            if(recyclePageIndex == 1){
                                couponList.clear();
                            }
                            // Turns the untyped result back into JSON text with fastjson, then
                            // parses it with Gson into a typed CouponTo list.
                            couponList.addAll((Collection) new Gson().fromJson(JSON.toJSONString(msg.getResult()),new TypeToken<List<CouponTo>>(){}.getType()));
                            // Passes the whole combined list each time, not just the newest page.
                            setRecycleList(couponList);
                        }else {
                            showMessage(msg.getMessage());
                        }
                    }
                });
    }

    @Override
    public void recycleViewLoadMore() {
        // The base call runs first, so getCoupon sends whatever page state it leaves behind.
        super.recycleViewLoadMore();
        getCoupon();
    }

    @Override
    public void recycleViewRefresh() {
        super.recycleViewRefresh();
        getCoupon();
    }
}
