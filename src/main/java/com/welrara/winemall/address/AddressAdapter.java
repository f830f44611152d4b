/*
 * Fills each address row and hands its three action taps to one AddressClickListener set by the
 * screen. Rows are inflated through data binding, and their views are filled by hand in
 * onBindViewHolder.
 */
package com.welrara.winemall.address;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.AddressItemBinding;

/**
 * 收货地址列表：姓名、电话、地址，设为默认、编辑、删除
 */
public class AddressAdapter extends BaseAdapter<AddressTo, AddressItemBinding> {

    private AddressClickListener listener;

    public interface AddressClickListener {
        void defaultClick(AddressTo address);  //设为默认

        void editClick(AddressTo address);  //编辑

        void deleteClick(AddressTo address);  //删除
    }

    public AddressAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<AddressItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.address_item, parent, false);
        // The binding is kept on the holder, so onBindViewHolder reaches the views without looking
        // them up again.
        BindingHolder<AddressItemBinding> holder = new BindingHolder<>(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder<AddressItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        AddressItemBinding binding = holder.getBinding();
        AddressTo mode = mList.get(position);
        binding.contactName.setText(mode.getName());
        binding.phoneNum.setText(mode.getTel());
        // 城市为"市辖区"时不显示
        binding.detailAddress.setText(mode.getProvince_name() + ("市辖区".equals(mode.getCity_name()) ? "" : mode.getCity_name())
                + mode.getCounty_name() + mode.getAddress());
        // Only is_default == 1 shows the selected circle; any other value shows the unselected
        // one.
        binding.defaultIcon.setBackgroundResource(mode.getIs_default() == 1 ? R.drawable.circle_select : R.drawable.circle_un_select);
        // Listeners are set again on every bind, so a recycled row reports the address it now
        // shows, captured as mode. While no listener is set, the taps do nothing.
        binding.defaultLayout.setOnClickListener(v -> {
            if (listener != null)
                listener.defaultClick(mode);
        });
        binding.editLayout.setOnClickListener(v -> {
            if (listener != null)
                listener.editClick(mode);
        });
        binding.deleteLayout.setOnClickListener(v -> {
            if (listener != null)
                listener.deleteClick(mode);
        });
    }

    public void setClickListener(AddressClickListener listener) {
        this.listener = listener;
    }
}
