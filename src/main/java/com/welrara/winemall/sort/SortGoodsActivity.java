/*
 * Shows a two-column-agnostic wine list whose title comes from the "Title" extra, while loading
 * and paging are handed to SortGoodsPresenter through BaseActivity.setRecycleView. Tapping a row
 * opens GoodsDetailActivity with that wine's id.
 */
package com.welrara.winemall.sort;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.adapter.MainWineAdapter;
import com.welrara.winemall.sort.presenter.SortGoodsPresenter;

public class SortGoodsActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        // Binding must come before setRecycleView so recyclerView is no longer null when it is
        // passed on.
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("Title"));
        // The presenter's constructor starts the first page request at once, reading the category
        // from this activity's intent.
        setRecycleView(new MainWineAdapter(this),recyclerView,new SortGoodsPresenter(this),2);
    }

    @Override
    public void recycleItemClick(View v, int position, Object data) {
        // The adapter's items must be WineTo; any other type throws ClassCastException here.
        WineTo mode = (WineTo) data;
        Intent intent = new Intent(appContext,GoodsDetailActivity.class);
        intent.putExtra("GoodsId",mode.getId());
        startActivity(intent);
        goToAnimation(1);
    }


}
