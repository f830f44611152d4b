/*
 * Connects SaveWineActivity's annotated fields and click handler to views under a given root, and
 * undoes that in unbind. The constructor looks up each view by id and assigns it to the activity
 * field. Confirm and select_shop_layout each get a DebouncingOnClickListener that forwards to
 * onViewClicked, and those two views are kept in fields so unbind can detach their listeners.
 */
package com.welrara.winemall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;

public class SaveWineActivity_ViewBinding implements Unbinder {
  private SaveWineActivity target;

  private View view2131624134;

  private View view2131624287;

  @UiThread
  public SaveWineActivity_ViewBinding(SaveWineActivity target) {
    // This form uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveWineActivity_ViewBinding(final SaveWineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // string names the field in that error.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", PingFangTextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", GridLayout.class);
    target.selectSaveName = Utils.findRequiredViewAsType(source, R.id.select_save_name, "field 'selectSaveName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624134 = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap on
    // confirm calls onViewClicked, and saveWine, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_shop_layout, "method 'onViewClicked'");
    view2131624287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveWineActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.goodsLayout = null;
    target.selectSaveName = null;
    target.confirm = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624287.setOnClickListener(null);
    view2131624287 = null;
  }
}
