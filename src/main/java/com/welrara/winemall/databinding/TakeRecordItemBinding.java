/*
 * Binds the take_record_item layout by looking up its root and five id-tagged views once and
 * exposing them as final fields; there are no variables or expressions to evaluate. The static id
 * table drives mapBindings in the constructor. Every inflate overload and bind(View) ends in that
 * constructor, after bind has checked the root's layout tag. The dirty-flag methods only track
 * whether a rebind is pending, because executeBindings writes nothing to the views.
 */
package com.welrara.winemall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.welrara.winemall.R;

public class TakeRecordItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings returns; slot 0 holds the root,
        // so these indices start at 1.
        sViewsWithIds.put(R.id.take_time, 1);
        sViewsWithIds.put(R.id.save_sn, 2);
        sViewsWithIds.put(R.id.save_shop, 3);
        sViewsWithIds.put(R.id.expand, 4);
        sViewsWithIds.put(R.id.record_layout, 5);
    }

    @NonNull
    public final android.view.View expand;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout parent;
    @NonNull
    public final GridLayout recordLayout;
    @NonNull
    public final TextView saveShop;
    @NonNull
    public final TextView saveSn;
    @NonNull
    public final TextView takeTime;

    public TakeRecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expand = (View) bindings[4];
        this.parent = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // The root's tag held the layout marker that bind checked; it is cleared before setRootTag
        // attaches this binding to the root for later lookup.
        this.parent.setTag(null);
        this.recordLayout = (GridLayout) bindings[5];
        this.saveShop = (TextView) bindings[3];
        this.saveSn = (TextView) bindings[2];
        this.takeTime = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending. The field starts at all ones, this call
            // lowers it to 1, and executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flag under one lock means a concurrent invalidateAll sets
            // it again afterwards instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static TakeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TakeRecordItemBinding) DataBindingUtil.<TakeRecordItemBinding>inflate(inflater, R.layout.take_record_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TakeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.take_record_item, null, false), bindingComponent);
    }
    @NonNull
    public static TakeRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeRecordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through the data-binding library tags the layout root with this marker, so a
        // view from any other layout makes this throw.
        if (!"layout/take_record_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TakeRecordItemBinding(bindingComponent, view);
    }
}
