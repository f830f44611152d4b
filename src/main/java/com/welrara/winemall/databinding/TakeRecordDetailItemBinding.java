/*
 * Gives typed access to the wine name, saved count and taken count views of
 * take_record_detail_item through final fields. The constructor asks mapBindings for a four-entry
 * array indexed by the static slot table and casts each entry into place. It then registers the
 * root and schedules a first rebind. Instances come from the inflate overloads, or from bind on a
 * view that already carries this layout's tag. executeBindings only clears mDirtyFlags.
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
 * Holds the views of R.layout.take_record_detail_item: one goods line of a take-out record. The
 * layout declares no variables, so binding only looks views up.
 */
public class TakeRecordDetailItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wine_name, 1);
        sViewsWithIds.put(R.id.save_num, 2);
        // wine_name is slot 1, save_num is 2 and take_num is 3, matching the indexes the
        // constructor reads. Slot 0 is the root.
        sViewsWithIds.put(R.id.take_num, 3);
    }
    // views
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final TextView saveNum;
    @NonNull
    public final TextView takeNum;
    @NonNull
    public final TextView wineName;

    /**
     * Every bit stays set until invalidateAll writes 1L. Only executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;
    public TakeRecordDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size is the highest slot plus one: slots 0 to 3 need 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // The root's layout marker is cleared, so bind refuses this same view if called again.
        this.mboundView0.setTag(null);
        this.saveNum = (TextView) bindings[2];
        this.takeNum = (TextView) bindings[3];
        this.wineName = (TextView) bindings[1];
        // This lets the binding be found again from its root view.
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
        // No observed field exists, since the super call registered 0, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock, so a concurrent invalidateAll is not
            // lost.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TakeRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id. root supplies the layout params and, when
        // attachToRoot is true, also becomes the parent.
        return (TakeRecordDetailItemBinding)DataBindingUtil.<TakeRecordDetailItemBinding>inflate(inflater, R.layout.take_record_detail_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TakeRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached. The view then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.take_record_detail_item, null, false), bindingComponent);
    }
    @NonNull
    public static TakeRecordDetailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeRecordDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws, and the message includes the tag found.
        if (!"layout/take_record_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TakeRecordDetailItemBinding(bindingComponent, view);
    }
}
