/*
 * Binds the address_item layout to typed view fields for one address row and declares no data
 * variables. A static table gives each view id a slot number, and the constructor has mapBindings
 * fill an array by that table, then casts each slot to its field. The static inflate and bind
 * overloads are the entry points. Construction marks the binding dirty so one rebind pass runs,
 * and that pass only clears the flag.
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

public class AddressItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_name, 1);
        sViewsWithIds.put(R.id.phone_num, 2);
        sViewsWithIds.put(R.id.detail_address, 3);
        sViewsWithIds.put(R.id.default_layout, 4);
        sViewsWithIds.put(R.id.default_icon, 5);
        sViewsWithIds.put(R.id.edit_layout, 6);
        sViewsWithIds.put(R.id.delete_layout, 7);
    }
    // views
    @NonNull
    public final TextView contactName;
    @NonNull
    public final View defaultIcon;
    @NonNull
    public final AutoLinearLayout defaultLayout;
    @NonNull
    public final AutoLinearLayout deleteLayout;
    @NonNull
    public final TextView detailAddress;
    @NonNull
    public final AutoLinearLayout editLayout;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    public final TextView phoneNum;

    /**
     * Starts at -1 so the binding reads as pending before invalidateAll sets it to 1;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public AddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root in slot 0 plus the seven ids above. Each index cast below must match
        // the table, or a field gets the wrong view or a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactName = (TextView) bindings[1];
        this.defaultIcon = (View) bindings[5];
        this.defaultLayout = (AutoLinearLayout) bindings[4];
        this.deleteLayout = (AutoLinearLayout) bindings[7];
        this.detailAddress = (TextView) bindings[3];
        this.editLayout = (AutoLinearLayout) bindings[6];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // Drops the layout tag that bind() checked; setRootTag then ties the root view to this
        // binding instead.
        this.mboundView0.setTag(null);
        this.phoneNum = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single all-dirty bit under the lock, then asks for executeBindings to be scheduled
     * outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables, any id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The constructor registered zero observable fields, so no change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only takes and clears the dirty flags under the lock; with no expressions to apply, the
     * views keep whatever callers set on them.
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
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AddressItemBinding)DataBindingUtil.<AddressItemBinding>inflate(inflater, R.layout.address_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout params are not resolved against one, then goes
     * through bind() for the tag check.
     */
    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.address_item, null, false), bindingComponent);
    }
    @NonNull
    public static AddressItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view not inflated from address_item fails here: a null tag or another tag such as
     * "layout/coupon_item_0" throws a RuntimeException that names the tag.
     */
    @NonNull
    public static AddressItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/address_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressItemBinding(bindingComponent, view);
    }
}
