/*
 * Lists member gift-pack coupons and claims one when it is tapped. The list is wired through
 * setRecycleView with a ReceiverCouponAdapter and GiftPresenter. A tap passes the coupon id to the
 * presenter and then closes the screen after a delay.
 */
package com.welrara.winemall.myself;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.adapter.ReceiverCouponAdapter;
import com.welrara.winemall.myself.presenter.GiftPresenter;

/**
 * 会员礼包
 */

public class GiftActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    private GiftPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("会员礼包");
        presenter = new GiftPresenter(this);
        setRecycleView(new ReceiverCouponAdapter(this), recyclerView, presenter);
    }

    @Override
    public void recycleItemClick(View view, int position, Object o) {
        CouponTo bean = (CouponTo) o;
        presenter.receiverCoupon(bean.getId());
        // The screen closes 2500 ms after the claim is sent, whether or not the request has
        // finished, because the delay is not tied to the request's result.
        new Handler().postDelayed(() -> {
            finish();
            goToAnimation(2);
        }, 2500);
    }
}
