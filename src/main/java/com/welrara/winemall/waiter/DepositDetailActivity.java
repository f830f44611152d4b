/*
 * Lists withdrawal records in the shared recycler layout. The presenter is built before
 * setRecycleView, so the same instance starts the first request and receives the list's refresh
 * and load-more calls. The adapter only renders what it is given.
 */
package com.welrara.winemall.waiter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.waiter.adapter.DepositDetailAdapter;
import com.welrara.winemall.waiter.presenter.DepositDetailPresenter;

/**
 * 提现明细（IsWaiter 由 DepositActivity 传入，presenter 按它选择接口）
 */
public class DepositDetailActivity extends BaseActivity {

    private DepositDetailPresenter presenter;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_recyclerview);
        ButterKnife.bind(this);
        setTitleName("提现明细");
        // presenter 在构造时读取 intent 的 IsWaiter 并请求第 1 页
        presenter = new DepositDetailPresenter(this);
        // 下拉刷新回到第 1 页，加载更多请求下一页
        setRecycleView(new DepositDetailAdapter(this), recyclerView, presenter);
    }
}
