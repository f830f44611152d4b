/*
 * Exposes the views of the my_order_item layout: order number, status, goods grid, goods count,
 * total amount and the cancel and pay buttons. Every static inflate or bind path ends in the
 * constructor, which resolves the tagged root and seven id-bearing views into an eight-slot array
 * and casts each to its field. Without bindable variables, the dirty flag only signals a pending
 * rebind, and the rebind pass clears it without writing to any view.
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

public class MyOrderItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids use slots 1 to 7 after the root in slot 0, giving the size of 8 passed to
     * mapBindings below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_sn, 1);
        sViewsWithIds.put(R.id.order_statue, 2);
        sViewsWithIds.put(R.id.goods_layout, 3);
        sViewsWithIds.put(R.id.goods_num, 4);
        sViewsWithIds.put(R.id.all_money, 5);
        sViewsWithIds.put(R.id.cancel_order, 6);
        sViewsWithIds.put(R.id.pay, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView allMoney;
    @NonNull
    public final com.ruffian.library.RTextView cancelOrder;
    @NonNull
    public final android.widget.GridLayout goodsLayout;
    @NonNull
    public final android.widget.TextView goodsNum;
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout rootView;

    @NonNull
    public final android.widget.TextView orderSn;
    @NonNull
    public final android.widget.TextView orderStatue;
    @NonNull
    public final com.ruffian.library.RTextView pay;

    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * Needs the root of a my_order_item layout. The two button slots are cast to RTextView and the
     * goods slot to GridLayout, and a mismatch throws ClassCastException.
     */
    public MyOrderItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.allMoney = (android.widget.TextView) bindings[5];
        this.cancelOrder = (com.ruffian.library.RTextView) bindings[6];
        this.goodsLayout = (android.widget.GridLayout) bindings[3];
        this.goodsNum = (android.widget.TextView) bindings[4];
        this.rootView = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // With the marker tag removed, a repeat bind on this root fails the tag check.
        this.rootView.setTag(null);
        this.orderSn = (android.widget.TextView) bindings[1];
        this.orderStatue = (android.widget.TextView) bindings[2];
        this.pay = (com.ruffian.library.RTextView) bindings[7];
        // Saves this binding on the root so it can be looked up through DataBindingUtil.
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules the first rebind.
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
        // No variables belong to this layout, so any id is answered with true and the value is
        // discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is copied and zeroed under the lock; nothing else happens, since there are no
        // expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps R.layout.my_order_item to this class, which is why the cast is
        // expected to hold.
        return (MyOrderItemBinding) DataBindingUtil.inflate(inflater, R.layout.my_order_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout parameters are not resolved until
        // the view is added to a container.
        return bind(inflater.inflate(R.layout.my_order_item, null, false), bindingComponent);
    }

    @NonNull
    public static MyOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyOrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An exact match on the layout tag is required; otherwise a RuntimeException shows the tag
        // actually present, including null.
        if (!"layout/my_order_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderItemBinding(bindingComponent, view);
    }
}
