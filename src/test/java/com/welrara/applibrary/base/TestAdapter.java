/*
 * Makes BaseAdapter concrete for the base layer's tests. It can be built from an Activity, but
 * asking it for a row holder throws, so it only suits tests that never create rows.
 */
package com.welrara.applibrary.base;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.welrara.applibrary.base.adapter.BaseAdapter;
import com.welrara.applibrary.base.adapter.BindingHolder;

/** An empty list adapter for the base layer's tests. */
class TestAdapter extends BaseAdapter<Object, ViewDataBinding> {
    TestAdapter(Activity context) {
        super(context);
    }

    @Override
    public BindingHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }
}
