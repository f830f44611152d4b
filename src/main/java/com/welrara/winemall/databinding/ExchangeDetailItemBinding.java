/*
 * Wraps a points record row so callers reach its title, time and score text views as typed fields.
 * Every inflate path ends in bind, which checks the root tag and then runs the constructor. The
 * constructor fills the fields by slot, clears the tag, attaches the binding to the root and sets
 * the dirty flag. The flag is read and written only under the instance lock: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings tests it. The layout binds no values, so
 * executeBindings touches no view.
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

/**
 * Holds the views of R.layout.exchange_detail_item: one points record row (ExchangeDetailAdapter).
 * The layout declares no variables, so binding only looks views up.
 */
public class ExchangeDetailItemBinding extends ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        // The slots here must agree with the indexes cast in the constructor; otherwise a field
        // gets the wrong view or a ClassCastException is thrown.
        sViewsWithIds.put(R.id.use_score, 3);
    }
    // views
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView useScore;

    /**
     * All bits set, so hasPendingBindings, which tests for nonzero, is true from the start.
     */
    private long mDirtyFlags = -1L;
    public ExchangeDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are observed, matching onFieldChange, which always returns
        // false.
        super(bindingComponent, root, 0);
        // Fills a 4-entry array from the tree under root: the root in slot 0 and title, time and
        // use_score in slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Clears the layout tag on the root, so a later bind() on this same view fails the tag
        // check.
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        this.useScore = (TextView) bindings[3];
        // Links the binding to its root view so it can be found from that view later.
        setRootTag(root);
        // Marks the new binding dirty so its first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because bit 1 is the only flag with no variables to
                // track.
                mDirtyFlags = 1L;
        }
        // Runs after the flag is set so the scheduled executeBindings finds it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled and nothing is kept, since there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the same lock as invalidateAll, so once it runs
        // hasPendingBindings returns false; no view needs writing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ExchangeDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches only if attachToRoot is true, and returns
        // this binding type.
        return (ExchangeDetailItemBinding)DataBindingUtil.<ExchangeDetailItemBinding>inflate(inflater, R.layout.exchange_detail_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ExchangeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout parameters are not resolved; the fresh view keeps
        // its layout tag, so bind accepts it.
        return bind(inflater.inflate(R.layout.exchange_detail_item, null, false), bindingComponent);
    }
    @NonNull
    public static ExchangeDetailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExchangeDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of R.layout.exchange_detail_item carries this tag.
        if (!"layout/exchange_detail_item_0".equals(view.getTag())) {
            // A null tag also reaches this throw, because equals on the literal returns false for
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is created on each call.
        return new ExchangeDetailItemBinding(bindingComponent, view);
    }
}
