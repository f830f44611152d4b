/*
 * Lists the salesperson's commission records in the shared recycler layout. The presenter is
 * created first and then passed to setRecycleView with a SaleCommissionAdapter, so the same object
 * fetches the first page and handles later list requests.
 */
package com.welrara.winemall.waiter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.waiter.adapter.SaleCommissionAdapter;
import com.welrara.winemall.waiter.presenter.SaleCommissionPresenter;

/**
 * 佣金明细（业务员）
 */
public class SaleCommissionActivity extends BaseActivity {

    private SaleCommissionPresenter presenter;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("佣金明细");
        // presenter 在构造时请求第 1 页
        presenter = new SaleCommissionPresenter(this);
        // 下拉刷新回到第 1 页，加载更多请求下一页
        setRecycleView(new SaleCommissionAdapter(this), recyclerView, presenter);
    }
}
