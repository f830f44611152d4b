/*
 * Keeps typed references to the views of the rank_item layout, whose root is a linear container
 * holding a rank icon, rank label, shop image, shop name, address, price text and sales count. The
 * static inflate and bind overloads all reach the constructor, which collects the tagged root plus
 * seven id-bearing views into eight slots and casts each to a field. There are no variables, so
 * the dirty flag only tracks a pending rebind, and the rebind pass clears it without touching the
 * views.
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

import com.welrara.winemall.R;

public class RankItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root, so the seven ids here occupy slots 1 to 7 and the array holds 8
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rank_icon, 1);
        sViewsWithIds.put(R.id.rank_lever, 2);
        sViewsWithIds.put(R.id.shop_image, 3);
        sViewsWithIds.put(R.id.shop_name, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.sale_num, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout rootView;

    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView priceText;
    @NonNull
    public final android.view.View rankIcon;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView rankLever;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView saleNum;
    @NonNull
    public final android.widget.ImageView shopImage;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView shopName;

    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * Requires the root of a rank_item layout. Slot 0 is cast to a linear layout, unlike the
     * relative roots of sibling item layouts, and a wrong type throws ClassCastException.
     */
    public RankItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[5];
        this.rootView = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clearing this tag stops the same root from passing the bind check a second time.
        this.rootView.setTag(null);
        this.priceText = (com.welrara.applibrary.util.PingFangTextView) bindings[6];
        // Kept as a plain View, so callers get only View methods, such as background or
        // visibility, without casting.
        this.rankIcon = (android.view.View) bindings[1];
        this.rankLever = (com.welrara.applibrary.util.PingFangTextView) bindings[2];
        this.saleNum = (com.welrara.applibrary.util.PingFangTextView) bindings[7];
        this.shopImage = (android.widget.ImageView) bindings[3];
        this.shopName = (com.welrara.applibrary.util.PingFangTextView) bindings[4];
        // Links the binding to its root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero flag counts as pending; it is -1 before this and 1 after.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares nothing to bind, so the value is ignored and true comes back for any
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass consists only of copying and clearing the flag under the lock, which makes
        // hasPendingBindings false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RankItemBinding) DataBindingUtil.inflate(inflater, R.layout.rank_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent given, the layout parameters on the root element are not resolved against
        // a container.
        return bind(inflater.inflate(R.layout.rank_item, null, false), bindingComponent);
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any tag that is not exactly this string, including null, and throws a
        // RuntimeException naming the tag found.
        if (!"layout/rank_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RankItemBinding(bindingComponent, view);
    }
}
