/*
 * Shows the wine take-out record as a list. The shared recycler layout is inflated, the views are
 * bound, and setRecycleView wires a TakeRecordAdapter and a TakeRecordPresenter to the list. The
 * presenter is created inline and is held only through that call.
 */
package com.welrara.winemall.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.order.adapter.TakeRecordAdapter;
import com.welrara.winemall.order.presenter.TakeRecordPresenter;

/**
 * 取酒记录
 */
public class TakeDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("取酒记录");
        setRecycleView(new TakeRecordAdapter(this), recyclerView, new TakeRecordPresenter(this));
    }
}
