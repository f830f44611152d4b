/*
 * Lists wines on the search screen and reloads them when the search text changes. Loading is lazy:
 * loadData does its work only once the view exists and the page is visible, whichever of
 * onCreateView and setUserVisibleHint(true) comes last. It then clears both flags, so the setup
 * runs once per created view. setSearch sends a new query to the presenter, and a tapped item
 * opens GoodsDetailActivity with its id.
 */
package com.welrara.winemall.main.fragment;

import android.content.Intent;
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
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.adapter.SearchWineAdapter;
import com.welrara.winemall.main.presenter.SearchGoodsPresenter;

public class SearchGoodsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    /**
     * Both this and isUiVisible must be true for loadData to act; loadData resets both to false.
     */
    private boolean isViewCreate;
    private boolean isUiVisible;
    Unbinder unbinder;
    private SearchGoodsPresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.common_fragment_recyclerview, null);
        // Created here so setSearch has a presenter even before the page is shown. loadData later
        // replaces it with a new one.
        presenter = new SearchGoodsPresenter(this);
        unbinder=ButterKnife.bind(this, mView);
        isViewCreate = true;
        loadData();
        return mView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A hint that arrives before onCreateView only sets the flag, and onCreateView then calls
        // loadData itself.
        if (isVisibleToUser) {
            isUiVisible = true;
            loadData();
        } else {
            isUiVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadData() {
        if (isViewCreate && isUiVisible) {
            isUiVisible = false;
            isViewCreate = false;
            presenter = new SearchGoodsPresenter(this);
            setRecycleView(new SearchWineAdapter(getActivity()), recyclerView, presenter);
            // The first load uses an empty query.
            presenter.getWineData("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Needs onCreateView to have run, since that is where presenter is first created.
     */
    public void setSearch(String search) {
        presenter.getWineData(search);
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        Intent intent = new Intent(appContext, GoodsDetailActivity.class);
        intent.putExtra("GoodsId", ((WineTo) data).getId());
        startActivity(intent);
        goToAnimation(1);
    }
}
