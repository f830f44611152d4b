/*
 * Shows the user's stored-wine list and leads from it to the detail screens. onCreate hands a
 * MySaveWineAdapter, the LRecyclerView and a MySaveWinePresenter to the base class's
 * setRecycleView, which joins them. Tapping take_detail opens TakeDetailActivity, and tapping a
 * list row opens SaveDetailActivity for that deposit.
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
import com.welrara.applibrary.domain.order.MySaveWineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.order.adapter.MySaveWineAdapter;
import com.welrara.winemall.order.presenter.MySaveWinePresenter;

/**
 * 我的存酒单
 */

public class MySaveWineActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_save_wine);
        // Must follow setContentView so that the annotated recyclerView is found in the inflated
        // layout before it is passed to setRecycleView.
        ButterKnife.bind(this);
        setTitleName("我的存酒单");
        setRecycleView(new MySaveWineAdapter(this),recyclerView,new MySaveWinePresenter(this));

    }


    @OnClick(R.id.take_detail)
    public void onViewClicked() {
        Intent intent = new Intent(appContext, TakeDetailActivity.class);
        startActivity(intent);
        goToAnimation(1);
    }


    @Override
    public void recycleItemClick(View view, int position,Object obj) {
        Intent intent = new Intent(appContext, SaveDetailActivity.class);
        // The row object is cast to MySaveWineTo. Only the first goods entry's code is sent as
        // GoodsCode, and SaveDetailActivity passes it on unchanged to TakeWineActivity.
        MySaveWineTo to = (MySaveWineTo) obj;
        intent.putExtra("OrderId",to.getOrder_deposit_id());
        intent.putExtra("GoodsCode",to.getGoods().get(0).getGoods_code());
        startActivity(intent);
        goToAnimation(1);
    }

}
