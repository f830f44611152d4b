/*
 * Gives typed access to the image, name, price, original price, cart button and sales count views
 * of the main_home_wine_item layout. The static inflate and bind factories all lead to the
 * constructor, which resolves the tagged root and the six id-bearing views into slots and casts
 * each slot to its field. With no variables to observe, the only state is a dirty flag that is set
 * to request a rebind pass and cleared when that pass runs, and the pass makes no change to the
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

public class MainHomeWineItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings: the root takes slot 0 and the six ids take slots 1 to 6, which
     * is why the constructor asks for 7 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wine_image, 1);
        sViewsWithIds.put(R.id.wine_name, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.origin_price, 4);
        sViewsWithIds.put(R.id.add_car, 5);
        sViewsWithIds.put(R.id.sale_num, 6);
    }
    // views
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout addCar;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout rootView;

    @NonNull
    public final android.widget.TextView originPrice;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView price;
    @NonNull
    public final android.widget.TextView saleNum;
    @NonNull
    public final android.widget.ImageView wineImage;
    @NonNull
    public final android.widget.TextView wineName;

    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * Expects the root of a main_home_wine_item layout. The cart button slot is cast to a layout
     * container, so a different view type at that id would throw ClassCastException.
     */
    public MainHomeWineItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addCar = (com.zhy.autolayout.AutoRelativeLayout) bindings[5];
        this.originPrice = (android.widget.TextView) bindings[4];
        this.price = (com.welrara.applibrary.util.PingFangTextView) bindings[3];
        this.saleNum = (android.widget.TextView) bindings[6];
        this.wineImage = (android.widget.ImageView) bindings[1];
        this.wineName = (android.widget.TextView) bindings[2];
        this.rootView = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Removing the marker tag means bind on this root again would throw.
        this.rootView.setTag(null);
        // Attaches this binding to the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. It starts at -1 and is set to 1 here.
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
        // Nothing can be bound, so every variable id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flag is the whole pass; afterwards hasPendingBindings returns
        // false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MainHomeWineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeWineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding from the layout id; attachToRoot and a non-null root
        // decide whether the view is added to that parent.
        return (MainHomeWineItemBinding) DataBindingUtil.inflate(inflater, R.layout.main_home_wine_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainHomeWineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeWineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent here leaves the root's layout parameters unresolved until a caller adds
        // the view somewhere.
        return bind(inflater.inflate(R.layout.main_home_wine_item, null, false), bindingComponent);
    }

    @NonNull
    public static MainHomeWineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeWineItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this exact layout tag can be bound; otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/main_home_wine_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeWineItemBinding(bindingComponent, view);
    }
}
