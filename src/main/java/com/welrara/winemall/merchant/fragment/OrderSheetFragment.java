/*
 * Lists a shop's goods and lets the user add one to the cart or open its detail page. The adapter
 * and presenter are created in onCreateView, and building OrderSheetPresenter already sends the
 * first goods request. The list is attached through setRecycleView only once the view exists and
 * the tab is visible, using the same two-flag gate as the other shop tabs. Cart taps go from the
 * adapter's listener to presenter.addCar, and item taps open GoodsDetailActivity with the current
 * shop.
 */
package com.welrara.winemall.merchant.fragment;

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
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.merchant.ShopDetailActivity;
import com.welrara.winemall.merchant.adapter.ShopWineAdapter;
import com.welrara.winemall.merchant.presenter.OrderSheetPresenter;

public class OrderSheetFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    private ShopWineAdapter adapter;
    private OrderSheetPresenter presenter;
    private boolean isViewCreate;
    private boolean isUiVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.common_fragment_recyclerview, null);
        unbinder = ButterKnife.bind(this, mView);
        isViewCreate = true;
        // Kept in fields because setAdapterListener and the deferred loadData must use these same
        // instances.
        adapter = new ShopWineAdapter(getActivity());
        presenter = new OrderSheetPresenter(this);
        loadData();
        setAdapterListener();
        return mView;
    }

    private void setAdapterListener() {
        adapter.setAddCarListener(goodsId -> presenter.addCar(goodsId));
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        // The adapter's items must be WineTo objects for this cast to hold.
        WineTo wineTo = (WineTo) data;
        Intent intent = new Intent(appContext, GoodsDetailActivity.class);
        SuitShopTo suitShopTo = new SuitShopTo();
        // Precondition: the host is ShopDetailActivity and its mode has been set, since both the
        // cast and the getters run here.
        suitShopTo.setId(((ShopDetailActivity) getActivity()).mode.getId());
        suitShopTo.setName(((ShopDetailActivity) getActivity()).mode.getName());
        // The detail page receives the shop under "SuitShop" and the goods id under "GoodsId".
        intent.putExtra("SuitShop", suitShopTo);
        intent.putExtra("GoodsId", wineTo.getId());
        startActivity(intent);
        goToAnimation(1);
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

    public void loadData() {
        if (isViewCreate && isUiVisible) {
            isUiVisible = false;
            isViewCreate = false;
            // The presenter here already holds the data from its constructor's request.
            setRecycleView(adapter, recyclerView, presenter, 2, true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
