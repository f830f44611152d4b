/*
 * Binds the message list, filling each row's title, content and creation time straight from a
 * WineMessageTo, with no formatting and no click handling.
 */
package com.welrara.winemall.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;
import com.welrara.applibrary.domain.main.WineMessageTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.WineMessageItemBinding;

/**
 * Function：消息列表
 */

public class WineMessageAdapter extends BaseAdapter<WineMessageTo, WineMessageItemBinding> {

    public WineMessageAdapter(Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public BindingHolder<WineMessageItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because the RecyclerView adds the row. The binding is kept on the holder
        // for onBindViewHolder to fetch.
        WineMessageItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.wine_message_item, parent, false);
        BindingHolder<WineMessageItemBinding> holder = new BindingHolder<>(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder<WineMessageItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        WineMessageItemBinding mBinding = holder.getBinding();
        WineMessageTo mode = mList.get(position);
        mBinding.content.setText(mode.getContent());
        mBinding.title.setText(mode.getTitle());
        // created_at is shown exactly as the model returns it, so any date formatting must happen
        // before the data reaches this adapter.
        mBinding.time.setText(mode.getCreated_at());
    }
}
