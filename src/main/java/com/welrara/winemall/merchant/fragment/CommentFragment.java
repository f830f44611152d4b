/*
 * Shows a shop's comments in a recycler list, loaded only once the view exists and the page is
 * visible to the user. onCreateView and setUserVisibleHint each set one of two flags and call
 * loadData, so whichever of the two arrives last starts the load. loadData then clears both flags,
 * so the adapter and presenter are built once per created view.
 */
package com.welrara.winemall.merchant.fragment;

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
import com.welrara.winemall.merchant.adapter.ShopCommentAdapter;
import com.welrara.winemall.merchant.presenter.ShopCommentPresenter;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    private boolean isViewCreate;
    private boolean isUiVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.common_fragment_recyclerview, null);
        unbinder = ButterKnife.bind(this, mView);
        // Set before loadData so that, if the page is already marked visible, the list is set up
        // here.
        isViewCreate = true;
        loadData();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Set even when no view exists yet; the loadData call in a later onCreateView then
            // picks it up.
            isUiVisible = true;
            loadData();
        } else {
            isUiVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Both flags are cleared before setRecycleView, so later visibility changes do not rebuild the
     * list; only a new onCreateView followed by becoming visible again does.
     */
    public void loadData() {
        if (isViewCreate && isUiVisible) {
            isUiVisible = false;
            isViewCreate = false;
            // Constructing ShopCommentPresenter already sends the first comment request.
            setRecycleView(new ShopCommentAdapter(getActivity()), recyclerView, new ShopCommentPresenter(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
