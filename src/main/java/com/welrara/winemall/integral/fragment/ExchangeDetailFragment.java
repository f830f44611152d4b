/*
 * Shows a list page whose list is built only once both the view exists and the page is visible,
 * whichever of the two comes last. onCreateView and setUserVisibleHint each set their flag and
 * call loadData. When both flags are set, loadData clears them and passes a new adapter, the
 * recycler view and a presenter to setRecycleView.
 */
package com.welrara.winemall.integral.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.adapter.ExchangeDetailAdapter;
import com.welrara.winemall.integral.presenter.ExchangeDetailPresenter;

/**
 * 积分明细（兑换记录第 1 页）：页面已创建且可见时才加载列表
 */
public class ExchangeDetailFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    private boolean isViewCreate;
    private boolean isUiVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is only an assert; with assertions off, a null container throws on getContext
        // instead.
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.common_fragment_recyclerview, null);
        unbinder = ButterKnife.bind(this, mView);
        isViewCreate = true;
        loadData();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isUiVisible = true;
            loadData();
        } else {
            isUiVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 每次创建视图后只加载一次
     */
    public void loadData() {
        if (isViewCreate && isUiVisible) {
            // Clearing both flags stops a later visible hint from rebuilding the list until
            // onCreateView runs again.
            isUiVisible = false;
            isViewCreate = false;
            setRecycleView(new ExchangeDetailAdapter(getActivity()), recyclerView, new ExchangeDetailPresenter(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
