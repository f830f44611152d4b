/*
 * Connects TakeWineActivity's annotated fields to views found by id under a source view and routes
 * taps on the call, shop-picker and confirm views to its onViewClicked. The constructor fills each
 * field and keeps its own references to the three clickable views. unbind clears the target's
 * fields and then removes the listeners through those references, and it may run only once.
 */
package com.welrara.winemall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TakeWineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TakeWineActivity target;

  /**
   * Held apart from the target's fields because unbind nulls those before it removes the listeners
   * from these views.
   */
  private View callView;

  private View selectShopLayoutView;

  private View confirmView;

  @UiThread
  public TakeWineActivity_ViewBinding(TakeWineActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeWineActivity_ViewBinding(final TakeWineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the source or the
    // view has another type, so a layout mismatch shows up when binding.
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", GridLayout.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", PingFangTextView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", GridLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = view;
    callView = view;
    // The debouncing listener collapses rapid repeated taps, so a burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectShopName = Utils.findRequiredViewAsType(source, R.id.select_shop_name, "field 'selectShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_shop_layout, "field 'selectShopLayout' and method 'onViewClicked'");
    // The field gets the cast AutoRelativeLayout, while selectShopLayoutView keeps the plain view
    // for unbind.
    target.selectShopLayout = Utils.castView(view, R.id.select_shop_layout, "field 'selectShopLayout'", AutoRelativeLayout.class);
    selectShopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tableNumber = Utils.findRequiredViewAsType(source, R.id.table_number, "field 'tableNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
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
    TakeWineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSn = null;
    target.goodsLayout = null;
    target.shopImage = null;
    target.shopName = null;
    target.starLayout = null;
    target.score = null;
    target.saleNum = null;
    target.distance = null;
    target.call = null;
    target.selectShopName = null;
    target.selectShopLayout = null;
    target.tableNumber = null;
    target.confirm = null;

    // Removing each listener drops its reference to the target, so these views no longer hold on
    // to the activity.
    callView.setOnClickListener(null);
    callView = null;
    selectShopLayoutView.setOnClickListener(null);
    selectShopLayoutView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
