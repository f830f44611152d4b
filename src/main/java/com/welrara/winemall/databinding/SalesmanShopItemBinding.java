/*
 * Wraps the inflated shop row layout, a linear root with an image and three text views, as an
 * object whose public final fields point at those views. Callers reach the constructor through an
 * inflate overload or through bind, which accepts only a view carrying this layout's tag. The
 * constructor pulls views by id into five slots, assigns the fields, stores itself on the root and
 * calls invalidateAll. The layout has no variables, so binding passes write nothing to the views
 * and only reset mDirtyFlags, which is guarded by the instance lock.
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
 * Holds the views of R.layout.salesman_shop_item: one shop row of a salesman
 * (SalesmanShopAdapter). The layout declares no variables, so binding only looks views up.
 */
public class SalesmanShopItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_image, 1);
        sViewsWithIds.put(R.id.shop_name, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.sale_num, 4);
    }
    // views
    @NonNull
    public final TextView address;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final TextView saleNum;
    @NonNull
    public final ImageView shopImage;
    @NonNull
    public final TextView shopName;

    private long mDirtyFlags = -1L;
    public SalesmanShopItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed local fields, which is why onFieldChange below returns false.
        super(bindingComponent, root, 0);
        // Five slots: root at 0, then shop_image, shop_name, address and sale_num at 1 to 4, as in
        // the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[3];
        // Clears the layout tag on the root, so a later bind() on this same view fails the tag
        // check.
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saleNum = (TextView) bindings[4];
        this.shopImage = (ImageView) bindings[1];
        this.shopName = (TextView) bindings[2];
        // Stores the binding under its own keyed tag on the root, separate from the plain tag
        // cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, because with no variables there is nothing finer to mark as
                // changed.
                mDirtyFlags = 1L;
        }
        // Schedules the pass for later rather than running executeBindings in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both -1 and 1, so the binding reads as pending until a pass clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock pairs with the locked write in invalidateAll, so no
            // invalidate is dropped between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SalesmanShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SalesmanShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil creates this class for
        // R.layout.salesman_shop_item.
        return (SalesmanShopItemBinding)DataBindingUtil.<SalesmanShopItemBinding>inflate(inflater, R.layout.salesman_shop_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SalesmanShopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SalesmanShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the returned root is detached and carries no parent LayoutParams
        // until it is added to a container.
        return bind(inflater.inflate(R.layout.salesman_shop_item, null, false), bindingComponent);
    }
    @NonNull
    public static SalesmanShopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SalesmanShopItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of R.layout.salesman_shop_item carries this tag.
        if (!"layout/salesman_shop_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SalesmanShopItemBinding(bindingComponent, view);
    }
}
