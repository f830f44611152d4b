/*
 * Holds typed references to the eleven views with ids in the car_child_item layout, plus its root.
 * It carries no data variables, so callers fill the views directly after getting the binding from
 * one of the inflate or bind overloads. The constructor resolves views through mapBindings using
 * the static slot table. It then marks the binding dirty, which schedules one executeBindings
 * pass. That pass clears the flag and changes no view.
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

import com.ruffian.library.RTextView;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarChildItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the ids run from 1 to 11 in the order listed; the
        // constructor's casts rely on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_layout, 1);
        sViewsWithIds.put(R.id.select_icon, 2);
        sViewsWithIds.put(R.id.wine_image, 3);
        sViewsWithIds.put(R.id.wine_name, 4);
        sViewsWithIds.put(R.id.wine_tag, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.origin_price, 7);
        sViewsWithIds.put(R.id.sale_num, 8);
        sViewsWithIds.put(R.id.reduce, 9);
        sViewsWithIds.put(R.id.purchase_num, 10);
        sViewsWithIds.put(R.id.add, 11);
    }
    // views
    @NonNull
    public final RTextView add;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    public final TextView originPrice;
    @NonNull
    public final PingFangTextView price;
    @NonNull
    public final TextView purchaseNum;
    @NonNull
    public final RTextView reduce;
    @NonNull
    public final TextView saleNum;
    @NonNull
    public final View selectIcon;
    @NonNull
    public final AutoRelativeLayout selectLayout;
    @NonNull
    public final ImageView wineImage;
    @NonNull
    public final TextView wineName;
    @NonNull
    public final TextView wineTag;

    /**
     * Nonzero from the start, so hasPendingBindings is true before the first rebind; invalidateAll
     * sets it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    public CarChildItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: root plus eleven ids. Changing the table without updating this count and the
        // casts breaks view lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.add = (RTextView) bindings[11];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // Removes the "layout/car_child_item_0" tag once it has served for bind(), before
        // setRootTag marks the root as owned by this binding.
        this.mboundView0.setTag(null);
        this.originPrice = (TextView) bindings[7];
        this.price = (PingFangTextView) bindings[6];
        this.purchaseNum = (TextView) bindings[10];
        this.reduce = (RTextView) bindings[9];
        this.saleNum = (TextView) bindings[8];
        this.selectIcon = (View) bindings[2];
        this.selectLayout = (AutoRelativeLayout) bindings[1];
        this.wineImage = (ImageView) bindings[3];
        this.wineName = (TextView) bindings[4];
        this.wineTag = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * The lock keeps this write from racing executeBindings reading and clearing the same flags on
     * another thread.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings clears them under.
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
     * There are no variables to set, so every id is reported as handled and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observables were registered (local field count 0 in the constructor), so nothing triggers
     * a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero; no binding expressions exist, so no view is touched.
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
    public static CarChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands layout inflation and binding to DataBindingUtil; the view attaches to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static CarChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CarChildItemBinding)DataBindingUtil.<CarChildItemBinding>inflate(inflater, R.layout.car_child_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CarChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation followed by bind(), which checks the tag before constructing.
     */
    @NonNull
    public static CarChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.car_child_item, null, false), bindingComponent);
    }
    @NonNull
    public static CarChildItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException with the tag in its message when the view did not come from
     * car_child_item, including when its tag is null.
     */
    @NonNull
    public static CarChildItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/car_child_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarChildItemBinding(bindingComponent, view);
    }
}
