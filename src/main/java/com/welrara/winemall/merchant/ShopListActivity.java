/*
 * Shows the shop list and opens a shop's detail screen on tap. onCreate wires the shop adapter and
 * a new list presenter into the recycler view. recycleItemClick casts the tapped item to
 * MainShopTo and passes its id on.
 */
package com.welrara.winemall.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.adapter.MainShopAdapter;
import com.welrara.winemall.merchant.presenter.ShopListPresenter;

public class ShopListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("店铺列表");
        // The presenter is created inline and only handed to setRecycleView, not kept.
        setRecycleView(new MainShopAdapter(this), recyclerView, new ShopListPresenter(this));
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        MainShopTo shopTo = (MainShopTo) data;
        Intent intent = new Intent(appContext, ShopDetailActivity.class);
        // Only ShopId is put, so the detail screen's Distance extra stays unset from here.
        intent.putExtra("ShopId", shopTo.getId());
        startActivity(intent);
        goToAnimation(1);
    }
}
