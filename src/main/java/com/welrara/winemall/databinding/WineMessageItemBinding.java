/*
 * Wraps an inflated message row, taking its root, title, time and content views from the array
 * mapBindings fills using the static id table. The inflate and bind overloads either hand over to
 * DataBindingUtil or reach the constructor, using the default component when none is passed. A
 * dirty flag follows the ViewDataBinding contract: construction marks the binding dirty and asks
 * for a rebind, and executeBindings clears the flag without touching any view.
 */
package com.welrara.winemall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrara.winemall.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the views of R.layout.wine_message_item, one message of the list. No variables are
 * declared, so binding only looks views up.
 */
public class WineMessageItemBinding extends ViewDataBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    public final TextView content;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;

    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public WineMessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which is why onFieldChange below never
        // reports a change.
        super(bindingComponent, root, 0);
        // Three id slots plus the root give 4 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (TextView) bindings[3];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // Clears the root's layout marker tag so that setRootTag can attach this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout declares no variables.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as invalidateAll means a concurrent
        // invalidation cannot slip between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WineMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WineMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WineMessageItemBinding)DataBindingUtil.<WineMessageItemBinding>inflate(inflater, R.layout.wine_message_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WineMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WineMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is still checked.
        return bind(inflater.inflate(R.layout.wine_message_item, null, false), bindingComponent);
    }
    @NonNull
    public static WineMessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WineMessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks views inflated from wine_message_item; a view from any other layout, or
        // one with a null tag, throws instead of binding to the wrong views.
        if (!"layout/wine_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WineMessageItemBinding(bindingComponent, view);
    }
}
