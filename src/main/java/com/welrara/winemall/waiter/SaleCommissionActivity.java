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
        // presenter 只请求第 1 页，不重写刷新和加载更多，所以关闭下拉刷新和加载更多
        setRecycleView(new SaleCommissionAdapter(this), recyclerView, presenter, false);
    }
}
