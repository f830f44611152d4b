/*
 * Shows the coupon center list and claims a coupon when one is tapped. It reuses
 * ReceiverCouponAdapter with its own ReceiverCouponPresenter, and unlike GiftActivity it stays
 * open after a claim.
 */
package com.welrara.winemall.myself;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.adapter.ReceiverCouponAdapter;
import com.welrara.winemall.myself.presenter.ReceiverCouponPresenter;

/**
 * 领券中心
 */

public class ReceiverCouponActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    private ReceiverCouponPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        presenter = new ReceiverCouponPresenter(this);
        // Uses the four-argument setRecycleView with false, where GiftActivity uses the
        // three-argument form.
        setRecycleView(new ReceiverCouponAdapter(this), recyclerView, presenter, false);
        setTitleName("领券中心");
    }

    @Override
    public void recycleItemClick(View view, int position, Object o) {
        CouponTo bean = (CouponTo) o;
        // Only the coupon id goes to the presenter, and the screen is not closed here.
        presenter.receiverCoupon(bean.getId());
    }
}
