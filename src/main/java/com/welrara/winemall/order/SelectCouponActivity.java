/*
 * Shows a coupon list through SelectCouponPresenter and returns the user's choice to the calling
 * screen as a CouponTo under extra "CouponTo" with result code 20. The right-hand title button
 * uses the same code and extra, but sends a new CouponTo whose id is set to 0. SettleActivity
 * reads id 0 as "no coupon".
 */
package com.welrara.winemall.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.adapter.CouponAdapter;
import com.welrara.winemall.order.presenter.SelectCouponPresenter;

public class SelectCouponActivity extends BaseActivity {

    private SelectCouponPresenter presenter;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        presenter = new SelectCouponPresenter(this);
        // setRecycleView connects the adapter, the list view and the presenter; row taps come back
        // through recycleItemClick with that row's data object.
        setRecycleView(new CouponAdapter(this,4), recyclerView, presenter);
        setTitleName("选择优惠券");
        setRightName("不使用优惠券");
        finishClick();
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        // The cast assumes every row item supplied for this list is a CouponTo.
        CouponTo couponTo = (CouponTo) data;
        Intent intent = new Intent();
        intent.putExtra("CouponTo", couponTo);
        setResult(20, intent);
        goToAnimation(2);
        finish();
    }

    @OnClick({R.id.right_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_name:
                Intent intent1 = new Intent();
                // Id 0 marks "no coupon", so the caller handles both choices through one result
                // path.
                CouponTo couponTo = new CouponTo();
                couponTo.setId(0);
                intent1.putExtra("CouponTo", couponTo);
                setResult(20, intent1);
                goToAnimation(2);
                finish();
                break;
        }
    }
}
