/*
 * Turns the inflated coupon row layout into an object whose public final fields hold its four text
 * views, found once at construction. Each inflate overload ends either in DataBindingUtil or in
 * bind, and bind checks the root's layout tag before calling the constructor. The constructor
 * fills the fields from the id-to-slot table, clears the root tag, stores itself on the root and
 * marks itself dirty. mDirtyFlags is the only mutable state, and it is read and written only under
 * the instance lock.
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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the views of R.layout.receiver_coupon_item. The layout has no variables, so only view
 * lookup happens.
 */
public class ReceiverCouponItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 4 of the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.money, 1);
        sViewsWithIds.put(R.id.coupon_name, 2);
        sViewsWithIds.put(R.id.use_rule, 3);
        sViewsWithIds.put(R.id.use_time, 4);
    }
    // views
    @NonNull
    public final TextView couponName;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    public final TextView money;
    @NonNull
    public final TextView useRule;
    @NonNull
    public final TextView useTime;

    /**
     * All bits set means pending from the start.
     */
    private long mDirtyFlags = -1L;
    public ReceiverCouponItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observed local fields, so onFieldChange below
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // Highest slot 4 plus one gives 5 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast assumes the view behind that id has this type; a different view type in the
        // layout throws ClassCastException here.
        this.couponName = (TextView) bindings[2];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // After this the root's tag is null, so bind() on the same view throws.
        this.mboundView0.setTag(null);
        this.money = (TextView) bindings[1];
        this.useRule = (TextView) bindings[3];
        this.useTime = (TextView) bindings[4];
        // Stores this binding on the root view, so code that holds only the view can get the
        // binding back through DataBindingUtil.
        setRootTag(root);
        // Changes mDirtyFlags from -1 to 1 and schedules a pass, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the starting -1 and the 1 from invalidateAll mean
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled, though nothing is stored and no view changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear share the lock with invalidateAll, so an invalidate from another thread
        // either lands before the clear or sets the flag again after it. No view is written
        // afterward; the views show whatever the layout or callers set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ReceiverCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReceiverCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReceiverCouponItemBinding)DataBindingUtil.<ReceiverCouponItemBinding>inflate(inflater, R.layout.receiver_coupon_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReceiverCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReceiverCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
        // code that adds the view must supply them.
        return bind(inflater.inflate(R.layout.receiver_coupon_item, null, false), bindingComponent);
    }
    @NonNull
    public static ReceiverCouponItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReceiverCouponItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's tag, including null.
        if (!"layout/receiver_coupon_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReceiverCouponItemBinding(bindingComponent, view);
    }
}
