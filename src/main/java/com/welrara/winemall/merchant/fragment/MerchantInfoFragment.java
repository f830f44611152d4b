/*
 * Shows a shop's opening hours, address and phone number from a ShopDetailTo. The detail can be
 * pushed in through setView at any time and is kept in mode, but it is only written to the text
 * views when they are bound and the detail is non-null. The two-flag gate (view created, visible
 * to user) makes loadData replay the stored detail once, which covers a detail that arrived before
 * the views existed.
 */
package com.welrara.winemall.merchant.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.domain.merchant.ShopDetailTo;
import com.welrara.winemall.R;

public class MerchantInfoFragment extends BaseFragment {
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    Unbinder unbinder;
    private boolean isViewCreate;
    private boolean isUiVisible;
    /**
     * Last detail passed to setView; null until one arrives.
     */
    private ShopDetailTo mode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        View mView = View.inflate(container.getContext(), R.layout.fragment_shop_info, null);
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
     * Replays mode through setView. If mode is still null nothing is shown and the flags stay
     * cleared, so a later setView call must fill the views on its own.
     */
    public void loadData() {
        if (isViewCreate && isUiVisible) {
            isUiVisible = false;
            isViewCreate = false;
            setView(this.mode);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setView(ShopDetailTo mode) {
        this.mode = mode;
        // Views may not be bound yet and the shop detail may not have arrived yet
        if (shopTime != null && mode != null) {
            // Each time keeps at most its first five characters, e.g. an opening time "09:00:00"
            // becomes "09:00". A string of five or fewer characters is used whole.
            shopTime.setText("营业时间：" +
                    (mode.getOpen_door_time().length() > 5 ? mode.getOpen_door_time().substring(0, 5) : mode.getOpen_door_time()) + "-" +
                    (mode.getClose_door_time().length() > 5 ? mode.getClose_door_time().substring(0, 5) : mode.getClose_door_time()));
            shopAddress.setText("详细地址：" + mode.getAddress());
            shopPhone.setText("联系电话：" + mode.getTelephone());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so a setView call after this point skips the UI update.
        unbinder.unbind();
    }
}
