/*
 * Wraps a points goods row so callers reach its image, name, score and exchange views as typed
 * fields. Every inflate path ends in bind, which checks the root tag and then runs the
 * constructor. The constructor casts the slots into fields, clears the tag, attaches the binding
 * to the root and sets the dirty flag. That flag is shared only under the instance lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. The layout
 * binds no values, so executeBindings leaves every view as it is.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.welrara.winemall.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the views of R.layout.integral_vip_goods_item: one points goods row with its exchange
 * button (IntegralVipGoodsAdapter). The layout declares no variables, so binding only looks views
 * up.
 */
public class IntegralVipGoodsItemBinding extends ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wine_image, 1);
        sViewsWithIds.put(R.id.wine_name, 2);
        sViewsWithIds.put(R.id.score, 3);
        // Slot numbers must match the constructor's indexes: exchange is slot 4, wine_image slot
        // 1. A wrong pairing hands a field the wrong view or fails the cast.
        sViewsWithIds.put(R.id.exchange, 4);
    }
    // views
    @NonNull
    public final TextView exchange;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final TextView score;
    @NonNull
    public final ImageView wineImage;
    @NonNull
    public final TextView wineName;

    /**
     * All bits set, so the binding reports pending work from construction.
     */
    private long mDirtyFlags = -1L;
    public IntegralVipGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields are observed, so onFieldChange is never expected to report a change.
        super(bindingComponent, root, 0);
        // Size 5 covers slots 0 to 4: the root plus the four id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 4 holds a TextView, so the exchange control is typed as text and not as a button.
        this.exchange = (TextView) bindings[4];
        // Clears the layout tag on the root, so a later bind() on this same view fails the tag
        // check.
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.score = (TextView) bindings[3];
        this.wineImage = (ImageView) bindings[1];
        this.wineName = (TextView) bindings[2];
        // Ties the binding to its root view so it can be retrieved from that view.
        setRootTag(root);
        // Sets the dirty flag so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, because bit 1 is the only flag used.
                mDirtyFlags = 1L;
        }
        // Called after the flag is set so the scheduled pass sees work to clear.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial all-bits value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing; there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock that invalidateAll takes lets hasPendingBindings go false once
        // the pass runs; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static IntegralVipGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IntegralVipGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches only if attachToRoot is true, and builds
        // this binding.
        return (IntegralVipGoodsItemBinding)DataBindingUtil.<IntegralVipGoodsItemBinding>inflate(inflater, R.layout.integral_vip_goods_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IntegralVipGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IntegralVipGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout parameters are not resolved; the new
        // view still has its layout tag, so bind passes.
        return bind(inflater.inflate(R.layout.integral_vip_goods_item, null, false), bindingComponent);
    }
    @NonNull
    public static IntegralVipGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IntegralVipGoodsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of R.layout.integral_vip_goods_item carries this tag.
        if (!"layout/integral_vip_goods_item_0".equals(view.getTag())) {
            // The message repeats the tag found, or null when there was none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Always a new binding; the constructor clears the tag, so this view cannot be bound
        // twice.
        return new IntegralVipGoodsItemBinding(bindingComponent, view);
    }
}
