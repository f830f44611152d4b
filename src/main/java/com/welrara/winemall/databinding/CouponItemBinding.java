/*
 * Gives a coupon row's views from coupon_item as typed fields, with no data variables bound. The
 * slot table built once in the static block tells mapBindings where each id'd view goes. The
 * constructor then casts each slot to a field and queues one rebind. Views are reached only
 * through the inflate and bind factories, and each factory path ends in a layout with a matching
 * root tag.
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

import com.ruffian.library.RTextView;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CouponItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The eight ids use slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_name, 1);
        sViewsWithIds.put(R.id.use_rule, 2);
        sViewsWithIds.put(R.id.tip, 3);
        sViewsWithIds.put(R.id.use_time, 4);
        sViewsWithIds.put(R.id.money, 5);
        sViewsWithIds.put(R.id.send, 6);
        sViewsWithIds.put(R.id.coupon_number, 7);
        sViewsWithIds.put(R.id.coupon_use_icon, 8);
    }
    // views
    @NonNull
    public final PingFangTextView couponName;
    @NonNull
    public final TextView couponNumber;
    @NonNull
    public final View couponUseIcon;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    public final PingFangTextView money;
    @NonNull
    public final RTextView send;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView useRule;
    @NonNull
    public final TextView useTime;

    /**
     * -1 makes the binding count as pending from the moment it exists; executeBindings is the only
     * place it drops to 0.
     */
    private long mDirtyFlags = -1L;
    public CouponItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots, the root plus eight ids; e.g. bindings[7] is the coupon_number view because the
        // table maps that id to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.couponName = (PingFangTextView) bindings[1];
        this.couponNumber = (TextView) bindings[7];
        this.couponUseIcon = (View) bindings[8];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // The root's tag is cleared after bind() has matched it, and setRootTag then links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.money = (PingFangTextView) bindings[5];
        this.send = (RTextView) bindings[6];
        this.tip = (TextView) bindings[3];
        this.useRule = (TextView) bindings[2];
        this.useTime = (TextView) bindings[4];
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

    /**
     * Writes 1 under the lock, then calls requestRebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Pending means any nonzero flag; only executeBindings sets it back to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so the call succeeds for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Nothing observable is tracked, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flags; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates coupon_item into root, attaching it only if attachToRoot is true.
     */
    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CouponItemBinding)DataBindingUtil.<CouponItemBinding>inflate(inflater, R.layout.coupon_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and routes through bind() so the tag is checked.
     */
    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_item, null, false), bindingComponent);
    }
    @NonNull
    public static CouponItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not "layout/coupon_item_0", a null tag included, with a
     * RuntimeException naming the tag.
     */
    @NonNull
    public static CouponItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/coupon_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponItemBinding(bindingComponent, view);
    }
}
