/*
 * Lists shops on the search screen and reloads them when the search text changes. The list is set
 * up lazily: loadData acts only once the view exists and the page is visible, whether onCreateView
 * or setUserVisibleHint(true) comes last. It then clears both flags, so the setup runs once per
 * created view. setSearch forwards a query to the presenter, and a tapped shop opens
 * ShopDetailActivity.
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
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.adapter.MainShopAdapter;
import com.welrara.winemall.main.presenter.SearchMerchantPresenter;
import com.welrara.winemall.merchant.ShopDetailActivity;

public class SearchMerchantFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Both this and isUiVisible must be true for loadData to act; loadData resets both to false.
     */
    private boolean isViewCreate;
    private boolean isUiVisible;
    private SearchMerchantPresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.common_fragment_recyclerview, null);
        unbinder=ButterKnife.bind(this, mView);
        isViewCreate = true;
        // Created before loadData, which passes it to setRecycleView, and kept for setSearch.
        presenter=new SearchMerchantPresenter(this);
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
            // Runs once per created view; because both flags were just cleared, later visibility
            // changes do not rebuild the list.
            setRecycleView(new MainShopAdapter(getActivity()), recyclerView, presenter);
            presenter.getShopData("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends the text as a new query. The presenter exists only after onCreateView.
     */
    public void setSearch(String s) {
        presenter.getShopData(s);
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        Intent intent = new Intent(appContext, ShopDetailActivity.class);
        // Only the shop id is passed, while the main shop list also passes a formatted distance.
        intent.putExtra("ShopId", ((MainShopTo) data).getId());
        startActivity(intent);
        goToAnimation(1);
    }
}
