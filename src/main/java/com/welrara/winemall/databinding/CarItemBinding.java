/*
 * Maps one cart shop row: the select area and its icon, the shop name, and the container that
 * receives the goods rows. The constructor finds all of them once. Every inflate and bind path
 * ends in that constructor, which then marks the binding dirty. The layout binds no variables, so
 * executing bindings only clears the dirty flags. bind throws unless the view's tag is
 * "layout/car_item_0".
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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the views of R.layout.car_item, one shop of the cart. No variables are declared, so
 * binding only looks views up; the goods rows are added to goodsLayout by the adapter.
 */
public class CarItemBinding extends ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and works only from the id
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_layout, 1);
        sViewsWithIds.put(R.id.select_icon, 2);
        sViewsWithIds.put(R.id.shop_name, 3);
        sViewsWithIds.put(R.id.goods_layout, 4);
    }
    // views
    @NonNull
    public final AutoLinearLayout goodsLayout;
    @NonNull
    private final AutoLinearLayout mboundView0;
    /**
     * The field is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View selectIcon;
    @NonNull
    public final AutoRelativeLayout selectLayout;
    @NonNull
    public final TextView shopName;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
     * narrows the flags to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    public CarItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four id slots plus the root give 5 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.goodsLayout = (AutoLinearLayout) bindings[4];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // bindings[0] is root itself, so this clears the layout tag that bind() matched;
        // setRootTag then records the binding on the root so DataBindingUtil.getBinding can find
        // it.
        this.mboundView0.setTag(null);
        this.selectIcon = (View) bindings[2];
        this.selectLayout = (AutoRelativeLayout) bindings[1];
        this.shopName = (TextView) bindings[3];
        setRootTag(root);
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
            // This is true between invalidateAll and the next executeBindings, which resets the
            // flags to 0.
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
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock that invalidateAll uses keeps a
            // concurrent invalidate from being lost; no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CarItemBinding)DataBindingUtil.<CarItemBinding>inflate(inflater, R.layout.car_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the layout attaches to nothing and the default component is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.car_item, null, false), bindingComponent);
    }
    @NonNull
    public static CarItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; for an untagged view, equals(null) is false and the
        // message shows "null".
        if (!"layout/car_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarItemBinding(bindingComponent, view);
    }
}
