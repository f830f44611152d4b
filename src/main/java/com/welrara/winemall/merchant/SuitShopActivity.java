/*
 * Shows the merchants for a goods item and returns the one the user picks. setRecycleView wires
 * the adapter, the LRecyclerView and a SuitShopPresenter together. A tapped row reaches
 * recycleItemClick with its data, which is returned under "SuitShop" with result code 20.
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
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.merchant.adapter.SuitShopAdapter;
import com.welrara.winemall.merchant.presenter.SuitShopPresenter;

/**
 * 适用商户：列出有售该商品（"GoodsId"）的商户，选中后以结果码 20 和 "SuitShop" 返回商品详情
 */
public class SuitShopActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("适用商户");
        // SuitShopPresenter 只加载一次，没有刷新和加载更多
        setRecycleView(new SuitShopAdapter(this), recyclerView, new SuitShopPresenter(this), false);
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        Intent intent = new Intent();
        // The row data is cast to SuitShopTo, so the adapter must supply that type.
        intent.putExtra("SuitShop", (SuitShopTo) data);
        setResult(20, intent);
        finish();
        // The closing transition used across these screens.
        goToAnimation(2);
    }
}
