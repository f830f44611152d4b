/*
 * Shows one page of the user's coupons, picked by a type number, and loads it only once the view
 * exists and the page is visible to the user. The type is saved in the arguments bundle by the
 * one-argument constructor and read back in onCreateView. Both onCreateView and setUserVisibleHint
 * call loadData, and whichever runs second does the load. Tapping a row opens the goods detail
 * page, but only for type 1 coupons that carry a goods id.
 */
package com.welrara.winemall.myself.fragment;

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
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.winemall.R;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.myself.adapter.CouponAdapter;
import com.welrara.winemall.myself.presenter.CouponPresenter;

/**
 * 我的优惠券列表Fragment
 */
@SuppressLint("ValidFragment")
public class CouponFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so it is only usable
     * while the view exists.
     */
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    private int type;
    private CouponPresenter presenter;
    /**
     * Set when the view is built and cleared by loadData, so a load needs a fresh view.
     */
    private boolean isViewCreate;
    /**
     * Mirrors the last visibility hint until loadData consumes it.
     */
    private boolean isUiVisible;

    /** The one Android uses when it restores this page; the type comes back in its arguments. */
    public CouponFragment() {
    }

    /**
     * Puts the type in the arguments as well as the field, because onCreateView reads it from the
     * arguments and not from the field.
     */
    public CouponFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putInt("Type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        // Inflating with the container's context means a null container would fail here, before
        // any binding happens.
        View mView = View.inflate(container.getContext(),R.layout.common_fragment_recyclerview,null);
        // Overwrites the field from the arguments, so a fragment rebuilt by the empty constructor
        // gets back its type.
        type = getArguments().getInt("Type");
        unbinder = ButterKnife.bind(this, mView);

        // Marks the view as ready, then tries to load, which only works if the page is already
        // visible.
        isViewCreate = true;
        loadData();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility can arrive before or after the view is built, so both paths call loadData and
        // let its guard decide.
        if(isVisibleToUser){
            isUiVisible = true;
            loadData();
        }else {
            isUiVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadData(){
        if(!isViewCreate || !isUiVisible){
            return;
        }
        // Clearing both flags makes this a one-time load per view. Showing the page again will not
        // reload the list until the view is rebuilt and made visible again.
        isUiVisible = false;
        isViewCreate = false;
        // The presenter fetches the first page in its constructor, so the request starts here.
        presenter = new CouponPresenter(this,type);
        setRecycleView(new CouponAdapter(getActivity(), type),recyclerView,presenter,true,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        // Taps on every other coupon type are ignored.
        if(type == 1){
            CouponTo mode = (CouponTo) data;
            // Coupons with no goods id (zero or below) stay on this page.
            if(mode.getRed_jump_goods_id() > 0){
                Intent intent = new Intent(appContext,GoodsDetailActivity.class);
                intent.putExtra("GoodsId",mode.getRed_jump_goods_id());
                startActivity(intent);
                goToAnimation(1);
            }
        }
    }
}
