/*
 * Exposes the views of the dialog_myself_vip layout as typed fields, including its root as the
 * public field parent, so dialog code can set level, value and tier views directly. No data
 * variables are bound. mapBindings places each id'd view into the slot given by the static table,
 * and the constructor casts those slots. The constructor then flags the binding dirty, and the
 * single rebind pass that follows only clears that flag. The inflate and bind factories are the
 * entry points, and the bind path checks the root's tag before a binding is created.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DialogMyselfVipBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids in slots 1 to 12; slot 0 is the root, which later becomes the parent field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lever, 1);
        sViewsWithIds.put(R.id.group_value, 2);
        sViewsWithIds.put(R.id.upgrade_value, 3);
        sViewsWithIds.put(R.id.right_num, 4);
        sViewsWithIds.put(R.id.vip_1_layout, 5);
        sViewsWithIds.put(R.id.vip_2_layout, 6);
        sViewsWithIds.put(R.id.vip_3_layout, 7);
        sViewsWithIds.put(R.id.vip_text3, 8);
        sViewsWithIds.put(R.id.vip_4_layout, 9);
        sViewsWithIds.put(R.id.vip_text4, 10);
        sViewsWithIds.put(R.id.confirm, 11);
        sViewsWithIds.put(R.id.vip_bg, 12);
    }
    // views
    @NonNull
    public final TextView confirm;
    @NonNull
    public final PingFangTextView groupValue;
    @NonNull
    public final PingFangTextView lever;
    @NonNull
    public final AutoLinearLayout parent;
    @NonNull
    public final PingFangTextView rightNum;
    @NonNull
    public final PingFangTextView upgradeValue;
    @NonNull
    public final AutoRelativeLayout vip1Layout;
    @NonNull
    public final AutoRelativeLayout vip2Layout;
    @NonNull
    public final AutoRelativeLayout vip3Layout;
    @NonNull
    public final AutoRelativeLayout vip4Layout;
    @NonNull
    public final ImageView vipBg;
    @NonNull
    public final TextView vipText3;
    @NonNull
    public final TextView vipText4;

    /**
     * Starts nonzero so the new binding reports pending work; executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    public DialogMyselfVipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots: root plus twelve ids. The table's order is not the field order, e.g. vip_text3
        // sits in slot 8 between vip_3_layout (7) and vip_4_layout (9).
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.confirm = (TextView) bindings[11];
        this.groupValue = (PingFangTextView) bindings[2];
        this.lever = (PingFangTextView) bindings[1];
        this.parent = (AutoLinearLayout) bindings[0];
        // Unlike the other rows, the root is kept in a public field. Its tag is cleared after
        // bind() used it, and setRootTag then binds the root to this object.
        this.parent.setTag(null);
        this.rightNum = (PingFangTextView) bindings[4];
        this.upgradeValue = (PingFangTextView) bindings[3];
        this.vip1Layout = (AutoRelativeLayout) bindings[5];
        this.vip2Layout = (AutoRelativeLayout) bindings[6];
        this.vip3Layout = (AutoRelativeLayout) bindings[7];
        this.vip4Layout = (AutoRelativeLayout) bindings[9];
        this.vipBg = (ImageView) bindings[12];
        this.vipText3 = (TextView) bindings[8];
        this.vipText4 = (TextView) bindings[10];
        setRootTag(root);
        // Flags the binding dirty and requests the first rebind.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 inside the lock so the write cannot interleave with executeBindings'
     * read-and-clear; the rebind request follows outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, so this is true from construction until the rebind pass
     * runs.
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
     * No layout variables are declared, so every id returns true and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The super constructor was told of zero observable fields, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags and does nothing else. Text and images on these views come only from
     * callers.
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
    public static DialogMyselfVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates inflation of dialog_myself_vip to DataBindingUtil, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static DialogMyselfVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogMyselfVipBinding)DataBindingUtil.<DialogMyselfVipBinding>inflate(inflater, R.layout.dialog_myself_vip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogMyselfVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, then passes the view to bind() for the tag
     * check.
     */
    @NonNull
    public static DialogMyselfVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_myself_vip, null, false), bindingComponent);
    }
    @NonNull
    public static DialogMyselfVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must carry the tag "layout/dialog_myself_vip_0". Any other tag, or none, throws a
     * RuntimeException whose message includes the tag found.
     */
    @NonNull
    public static DialogMyselfVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_myself_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMyselfVipBinding(bindingComponent, view);
    }
}
