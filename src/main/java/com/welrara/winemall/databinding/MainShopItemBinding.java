/*
 * Wraps the views of the main_shop_item layout: shop image, name, star grid, score, sales count
 * and distance. The inflate overloads and the bind overloads all end in the constructor, which
 * maps the tagged root and six id-bearing views into a seven-slot array and stores each in a typed
 * field. The class exposes no variables. Its lone dirty flag is set to schedule a rebind, and
 * cleared by a pass that leaves the views untouched.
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

public class MainShopItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root occupies slot 0; the ids listed here fill slots 1 to 6. Adding an id would also
     * require raising the size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_image, 1);
        sViewsWithIds.put(R.id.shop_name, 2);
        sViewsWithIds.put(R.id.star_layout, 3);
        sViewsWithIds.put(R.id.score, 4);
        sViewsWithIds.put(R.id.sale_num, 5);
        sViewsWithIds.put(R.id.distance, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView distance;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout rootView;

    @NonNull
    public final android.widget.TextView saleNum;
    @NonNull
    public final android.widget.TextView score;
    @NonNull
    public final android.widget.ImageView shopImage;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView shopName;
    @NonNull
    public final android.widget.GridLayout starLayout;

    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * The root must come from main_shop_item; the star slot is cast to GridLayout, so another view
     * type there throws ClassCastException.
     */
    public MainShopItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.distance = (android.widget.TextView) bindings[6];
        this.rootView = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // The root tag is cleared right after the root is read from slot 0, so this same view can
        // no longer pass the tag check in bind.
        this.rootView.setTag(null);
        this.saleNum = (android.widget.TextView) bindings[5];
        this.score = (android.widget.TextView) bindings[4];
        this.shopImage = (android.widget.ImageView) bindings[1];
        this.shopName = (com.welrara.applibrary.util.PingFangTextView) bindings[2];
        this.starLayout = (android.widget.GridLayout) bindings[3];
        // Makes the binding retrievable from the root with DataBindingUtil.getBinding.
        setRootTag(root);
        // Flags the binding dirty and asks for a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There is no variable to set; the value is ignored and the call still reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind through this
        // path.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll and hasPendingBindings. Resetting the flag to 0 is the
        // only effect of the pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MainShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainShopItemBinding) DataBindingUtil.inflate(inflater, R.layout.main_shop_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainShopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout parameters are not applied against
        // any container.
        return bind(inflater.inflate(R.layout.main_shop_item, null, false), bindingComponent);
    }

    @NonNull
    public static MainShopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainShopItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null, cleared or different tag fails the equals test and throws, with the tag it found
        // in the message.
        if (!"layout/main_shop_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainShopItemBinding(bindingComponent, view);
    }
}
