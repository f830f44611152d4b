/*
 * Connects CarSettleActivity's annotated fields to views found under a source view. It routes
 * clicks on invoice_layout, confirm and coupon_layout to onViewClicked(View). The three view
 * fields keep the clickable views so unbind can detach their listeners.
 */
package com.welrara.winemall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarSettleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private CarSettleActivity target;

  private View view2131624147;

  private View view2131624134;

  private View view2131624142;

  @UiThread
  public CarSettleActivity_ViewBinding(CarSettleActivity target) {
    // Searches the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSettleActivity_ViewBinding(final CarSettleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has the wrong type.
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", GridLayout.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", PingFangTextView.class);
    target.tableNumber = Utils.findRequiredViewAsType(source, R.id.table_number, "field 'tableNumber'", EditText.class);
    target.actualPay = Utils.findRequiredViewAsType(source, R.id.actual_pay, "field 'actualPay'", PingFangTextView.class);
    target.selectInvoice = Utils.findRequiredViewAsType(source, R.id.select_invoice, "field 'selectInvoice'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout' and method 'onViewClicked'");
    target.invoiceLayout = Utils.castView(view, R.id.invoice_layout, "field 'invoiceLayout'", AutoRelativeLayout.class);
    view2131624147 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.selectCoupon = Utils.findRequiredViewAsType(source, R.id.select_coupon, "field 'selectCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", PingFangTextView.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // coupon_layout has no field; only its click handler is attached.
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'onViewClicked'");
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this twice throws. Clearing the fields and listeners leaves the activity holding no
   * view references, and the views hold no reference to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarSettleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsLayout = null;
    target.allPrice = null;
    target.tableNumber = null;
    target.actualPay = null;
    target.selectInvoice = null;
    target.invoiceLayout = null;
    target.remark = null;
    target.selectCoupon = null;
    target.confirm = null;

    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
  }
}
