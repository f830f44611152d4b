/*
 * Binds the take_wine_item layout, which has an image, name, price, stock count, a save label and
 * a quantity row with add and reduce buttons. The constructor captures these eight id-tagged views
 * as public final fields and keeps the untagged root privately. The layout has no variables, so
 * the binding only tracks a pending-rebind flag that executeBindings clears. Callers create it
 * through the inflate overloads or through bind(View). bind first requires the root to carry this
 * layout's tag.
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
import android.widget.TextView;

import com.welrara.winemall.R;

public class TakeWineItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The slot numbers follow the order the views are mapped in. Slot 0 is left for the root,
        // so the table fills slots 1 to 8.
        sViewsWithIds.put(R.id.wine_image, 1);
        sViewsWithIds.put(R.id.wine_name, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.goods_num, 4);
        sViewsWithIds.put(R.id.save_text, 5);
        sViewsWithIds.put(R.id.add, 6);
        sViewsWithIds.put(R.id.purchase_num, 7);
        sViewsWithIds.put(R.id.reduce, 8);
    }

    /**
     * The root has no id in the table, so it is kept private; callers reach it through getRoot().
     */
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    public final com.ruffian.library.RTextView add;
    @NonNull
    public final TextView goodsNum;
    @NonNull
    public final com.welrara.applibrary.util.PingFangTextView price;
    @NonNull
    public final TextView purchaseNum;
    @NonNull
    public final com.ruffian.library.RTextView reduce;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final android.widget.ImageView wineImage;
    @NonNull
    public final TextView wineName;

    public TakeWineItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus the eight ids above; each field below casts its slot to
        // the view type the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.add = (com.ruffian.library.RTextView) bindings[6];
        this.goodsNum = (TextView) bindings[4];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clearing the root's tag drops the layout marker before setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.price = (com.welrara.applibrary.util.PingFangTextView) bindings[3];
        this.purchaseNum = (TextView) bindings[7];
        this.reduce = (com.ruffian.library.RTextView) bindings[8];
        this.saveText = (TextView) bindings[5];
        this.wineImage = (android.widget.ImageView) bindings[1];
        this.wineName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 and requesting a rebind makes hasPendingBindings true until
            // the next executeBindings run.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always answers that no rebind is needed.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is swapped to 0 under the lock, so an invalidateAll that runs during this
            // call still leaves a pending rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static TakeWineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeWineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one step, and attachToRoot
        // decides whether the root is added to that parent.
        return (TakeWineItemBinding) DataBindingUtil.<TakeWineItemBinding>inflate(inflater, R.layout.take_wine_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TakeWineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeWineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the root is inflated detached, and bind then checks its tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.take_wine_item, null, false), bindingComponent);
    }
    @NonNull
    public static TakeWineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TakeWineItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker throws a RuntimeException that names the
        // tag it found.
        if (!"layout/take_wine_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TakeWineItemBinding(bindingComponent, view);
    }
}
