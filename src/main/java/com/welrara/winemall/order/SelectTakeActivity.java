/*
 * Lists shops through TakeShopPresenter and returns the tapped MainShopTo to the caller as extra
 * "ShopTo" with result code 10, then closes.
 */
package com.welrara.winemall.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.adapter.MainShopAdapter;
import com.welrara.winemall.order.presenter.TakeShopPresenter;

public class SelectTakeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.search)
    EditText search;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_shop);
        ButterKnife.bind(this);
        setTitleName("选择取酒商户");
        setRecycleView(new MainShopAdapter(this), recyclerView, new TakeShopPresenter(this));
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        // The cast relies on the rows shown by MainShopAdapter carrying MainShopTo objects; any
        // other data type throws ClassCastException here.
        MainShopTo mode = (MainShopTo) data;
        Intent intent = new Intent();
        intent.putExtra("ShopTo", mode);
        // The caller tells this result apart from others by result code 10, not by request code.
        setResult(10, intent);
        goToAnimation(2);
        finish();
    }
}
