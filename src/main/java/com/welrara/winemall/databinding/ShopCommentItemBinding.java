/*
 * Wraps an inflated shop comment row and exposes its seven id-bearing views as typed fields. The
 * static table maps each view id to an array slot. The constructor has mapBindings fill an array
 * by that table, casts each slot into its field, records the binding on the root and marks it
 * dirty. The inflate overloads either go through DataBindingUtil or inflate with no parent and
 * pass the view to bind, which checks the root tag before constructing. With no variables, the
 * dirty flag only flips between set and cleared, and executeBindings writes nothing to the views.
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
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrara.winemall.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the views of R.layout.shop_comment_item: one shop comment row: user, time, stars, text,
 * photo grid and goods name (ShopCommentAdapter). The layout declares no variables, so binding
 * only looks views up.
 */
public class ShopCommentItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.star_layout, 4);
        sViewsWithIds.put(R.id.comment, 5);
        sViewsWithIds.put(R.id.image_layout, 6);
        sViewsWithIds.put(R.id.wine_name, 7);
    }
    // views
    @NonNull
    public final TextView comment;
    @NonNull
    public final GridLayout imageLayout;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final GridLayout starLayout;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView wineName;

    /**
     * Starting at -1 means hasPendingBindings is true even before invalidateAll runs;
     * invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public ShopCommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields because the layout watches none.
        super(bindingComponent, root, 0);
        // The size 8 is the highest slot plus one: wine_name at slot 7 gives 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.comment = (TextView) bindings[5];
        this.imageLayout = (GridLayout) bindings[6];
        // Clears the layout tag on the root, so a later bind() on this same view fails the tag
        // check.
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.starLayout = (GridLayout) bindings[4];
        this.time = (TextView) bindings[3];
        this.userImage = (ImageView) bindings[1];
        this.userName = (TextView) bindings[2];
        this.wineName = (TextView) bindings[7];
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; with no variables the rebind only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so the rebind is scheduled without holding this
        // object's monitor.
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
        // Reports every id as handled and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a concurrent invalidateAll from slipping in
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ShopCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and builds the binding from the layout id.
        return (ShopCommentItemBinding)DataBindingUtil.<ShopCommentItemBinding>inflate(inflater, R.layout.shop_comment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML layout params are not resolved against a parent,
        // then checks the tag through bind.
        return bind(inflater.inflate(R.layout.shop_comment_item, null, false), bindingComponent);
    }
    @NonNull
    public static ShopCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopCommentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of R.layout.shop_comment_item carries this tag.
        if (!"layout/shop_comment_item_0".equals(view.getTag())) {
            // The message includes the tag that was found, so a null tag or a tag from another
            // layout shows up in it.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopCommentItemBinding(bindingComponent, view);
    }
}
