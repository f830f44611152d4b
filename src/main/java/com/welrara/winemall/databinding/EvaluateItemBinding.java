/*
 * Maps one goods row of the review form: the name label, the rating bar, the comment box and the
 * photo grid, all found once in the constructor. Every static inflate and bind path ends in that
 * constructor, which then marks the binding dirty. No variables are bound, so a rebind only clears
 * the dirty flags. bind throws unless the view's tag is "layout/evaluate_item_0".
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
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welrara.winemall.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the views of R.layout.evaluate_item: one goods row of the review form (name, score, comment
 * text and photo grid). The layout declares no variables, so binding only looks views up.
 */
public class EvaluateItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null here.
        sIncludes = null;
        // Each id's number is its slot in the array that mapBindings fills, and the constructor's
        // casts read the same slots; for example, content is read from slot 3 as an EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wine_name, 1);
        sViewsWithIds.put(R.id.multiple_rate, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.image_layout, 4);
    }
    // views
    @NonNull
    public final EditText content;
    @NonNull
    public final GridLayout imageLayout;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final RatingBar multipleRate;
    @NonNull
    public final TextView wineName;

    /**
     * -1 sets every bit, so hasPendingBindings is true until invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;
    public EvaluateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size is the highest slot plus one: slots 0 to 4 need 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (EditText) bindings[3];
        this.imageLayout = (GridLayout) bindings[4];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // The root still carries the layout tag that bind() matched; clearing it here, before
        // setRootTag records the binding on the root, removes that tag.
        this.mboundView0.setTag(null);
        this.multipleRate = (RatingBar) bindings[2];
        this.wineName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // The rebind is scheduled, not run immediately; with no variables, that pass only zeroes
        // mDirtyFlags.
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
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // invalidateAll takes the same lock, so a flag it sets meanwhile is either read here
            // or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static EvaluateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EvaluateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EvaluateItemBinding)DataBindingUtil.<EvaluateItemBinding>inflate(inflater, R.layout.evaluate_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EvaluateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then relies on bind() for
        // the tag check.
        return bind(inflater.inflate(R.layout.evaluate_item, null, false), bindingComponent);
    }
    @NonNull
    public static EvaluateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EvaluateItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails here, as does one with no tag, whose message
        // then ends in "null".
        if (!"layout/evaluate_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EvaluateItemBinding(bindingComponent, view);
    }
}
