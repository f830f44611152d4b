/*
 * Finds the pager, back, image-index and delete views of the post-image detail screen once and
 * exposes them as fields. Every static inflate and bind path ends in the constructor, which maps
 * the view tree and then marks the binding dirty. The layout binds no variables, so executing
 * bindings only clears the dirty flags. bind rejects any view whose tag is not this layout's tag.
 */
package com.welrara.winemall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrara.winemall.R;

/**
 * Holds the views of R.layout.activity_post_image_detail. The layout declares no variables, so
 * binding only looks views up.
 */
public class ActivityPostImageDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1, in the order the views appear in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.image_index, 3);
        sViewsWithIds.put(R.id.delete, 4);
    }
    // views
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView imageIndex;
    /**
     * The root RelativeLayout is kept private; callers reach it through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ViewPager viewPager;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;
    public ActivityPostImageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 need an array of 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[2];
        this.delete = (TextView) bindings[4];
        this.imageIndex = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // bindings[0] is root itself. This clears the "layout/activity_post_image_detail_0" tag
        // that bind() matched, and setRootTag then records the binding on the root for
        // DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it now; here that pass only
        // resets mDirtyFlags to 0.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock that invalidateAll uses means a flag set
            // meanwhile is either seen here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPostImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPostImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adding it to root when attachToRoot is true, and
        // builds this binding from the layout's own root view.
        return (ActivityPostImageDetailBinding)DataBindingUtil.<ActivityPostImageDetailBinding>inflate(inflater, R.layout.activity_post_image_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPostImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPostImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind() and
        // its tag check.
        return bind(inflater.inflate(R.layout.activity_post_image_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPostImageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPostImageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here. For a missing tag the
        // message ends in "null".
        if (!"layout/activity_post_image_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPostImageDetailBinding(bindingComponent, view);
    }
}
