/*
 * Shows VIP points goods for one level in a paged list, loading them only once the view exists and
 * the page is visible. The level travels in the arguments, is read back in onCreateView and is
 * handed to an IntegralGoodsPresenter, which fetches the goods for the adapter. Tapping a row
 * opens the goods page by id. The row's exchange button opens the order page with details copied
 * from the row.
 */
package com.welrara.winemall.integral.fragment;

import android.annotation.SuppressLint;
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
import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;
import com.welrara.applibrary.domain.order.IntegralVipGoods;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.IntegralGoodsActivity;
import com.welrara.winemall.integral.IntegralOrderActivity;
import com.welrara.winemall.integral.adapter.IntegralVipGoodsAdapter;
import com.welrara.winemall.integral.presenter.IntegralGoodsPresenter;
import com.welrara.winemall.myself.presenter.MyOrderPresenter;

/**
 * 会员积分商城
 */
@SuppressLint("ValidFragment")
public class MyIntegralFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;

    Unbinder unbinder;
    /**
     * Both flags must be true for loadData to load, and loadData clears both.
     */
    private boolean isViewCreate;
    private boolean isUiVisible;
    private MyOrderPresenter presenter;
    private IntegralVipGoodsAdapter adapter;
    /**
     * Level sent as the minimum VIP level of the goods request.
     */
    private int type;

    /** The one Android uses when it restores this page; the type comes back in its arguments. */
    public MyIntegralFragment() {
    }

    /**
     * Puts the level in the arguments under "Type" so onCreateView can read it back.
     */
    public MyIntegralFragment(int level) {
        type = level;
        setArguments(new Bundle());
        getArguments().putInt("Type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.common_fragment_recyclerview, null);
        // The field is refreshed from the arguments because the no-argument constructor leaves it
        // at 0.
        type = getArguments().getInt("Type");
        unbinder = ButterKnife.bind(this, mView);
        isViewCreate = true;
        presenter = new MyOrderPresenter(this);
        adapter = new IntegralVipGoodsAdapter(getActivity());
        // The adapter must exist before loadData, which passes it on. If the page is already
        // visible, the load starts here.
        loadData();
        setAdapterListener();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // If this hint arrives before the view exists, isUiVisible stays true and onCreateView
        // runs the load later. For example, true followed by onCreateView gives exactly one load.
        if (isVisibleToUser) {
            isUiVisible = true;
            loadData();
        } else {
            isUiVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadData() {
        // After a load both flags are false, and only onCreateView sets isViewCreate again, so a
        // created view loads at most once even when shown repeatedly.
        if (!isViewCreate || !isUiVisible) return;
        isUiVisible = false;
        isViewCreate = false;
        setRecycleView(adapter, recyclerView, new IntegralGoodsPresenter(this,type));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        Intent intent = new Intent(appContext, IntegralGoodsActivity.class);
        // data is the clicked IntegralVipGoods; only its id is sent, under "GoodsId".
        intent.putExtra("GoodsId", ((IntegralVipGoods) data).getId());
        startActivity(intent);
        goToAnimation(1);
    }

    private void setAdapterListener() {
        // Copies title, score, id and logo of the tapped goods into an IntegralGoodsDetailTo,
        // which is sent to the order page under "GoodsTo".
        adapter.setExchangeListener(mode -> {
            IntegralGoodsDetailTo detailTo = new IntegralGoodsDetailTo();
            detailTo.setTitle(mode.getTitle());
            detailTo.setScore(mode.getScore());
            detailTo.setId(mode.getId());
            detailTo.setLogo(mode.getLogo());
            Intent intent = new Intent(appContext, IntegralOrderActivity.class);
            intent.putExtra("GoodsTo", detailTo);
            startActivity(intent);
            goToAnimation(1);
        });
    }

}
