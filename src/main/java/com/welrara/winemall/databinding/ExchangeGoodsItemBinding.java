/*
 * Holds typed references to the views of the exchange_goods_item layout and gives static factories
 * that either inflate that layout or attach to a view that is already inflated. Each factory ends
 * in the constructor, which collects the tagged root and the six id-bearing views into a slot
 * array and casts each slot to a public field. No bindable variables are declared, so the dirty
 * flag only records whether a rebind pass is still pending, and that pass writes nothing to the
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

public class ExchangeGoodsItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array built by mapBindings. Slot 0 is kept for the root,
     * so the ids use slots 1 to 6 and the array size passed below is 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_sn, 1);
        sViewsWithIds.put(R.id.statue, 2);
        sViewsWithIds.put(R.id.wine_image, 3);
        sViewsWithIds.put(R.id.wine_name, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.purchase_num, 6);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout rootView;

    @NonNull
    public final android.widget.TextView orderSn;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView price;
    @NonNull
    public final android.widget.TextView purchaseNum;
    @NonNull
    public final android.widget.TextView statue;
    @NonNull
    public final android.widget.ImageView wineImage;
    @NonNull
    public final android.widget.TextView wineName;

    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * The view must be the root of an exchange_goods_item layout; a slot holding a different view
     * type makes the matching cast throw ClassCastException.
     */
    public ExchangeGoodsItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.orderSn = (android.widget.TextView) bindings[1];
        this.price = (com.welrara.applibrary.util.PingFangTextView) bindings[5];
        this.purchaseNum = (android.widget.TextView) bindings[6];
        this.statue = (android.widget.TextView) bindings[2];
        this.wineImage = (android.widget.ImageView) bindings[3];
        this.wineName = (android.widget.TextView) bindings[4];
        this.rootView = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checks, so a later bind on this same root fails
        // that check.
        this.rootView.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Starts from a dirty state so the first rebind pass is scheduled.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flag under the same lock that hasPendingBindings uses, so that method
     * reports false afterwards; there are no expressions to apply.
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
    public static ExchangeGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ExchangeGoodsItemBinding) DataBindingUtil.inflate(inflater, R.layout.exchange_goods_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExchangeGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters on the root element are not resolved
        // against any container.
        return bind(inflater.inflate(R.layout.exchange_goods_item, null, false), bindingComponent);
    }

    @NonNull
    public static ExchangeGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeGoodsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The match is exact: a null or cleared tag also fails, and the message prints it, as in
        // "view tag isn't correct on view:null".
        if (!"layout/exchange_goods_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeGoodsItemBinding(bindingComponent, view);
    }
}
