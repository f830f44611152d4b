/*
 * Binds SettleActivity's fields to views found under a source view, and sends clicks on six views
 * (confirm, reduce, add and the coupon, invoice and card layouts) to its onViewClicked. The
 * constructor fills the fields and attaches the listeners, keeping each clickable view in a field.
 * unbind reverses both and may run only once per instance.
 */
package com.welrara.winemall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;

public class SettleActivity_ViewBinding implements Unbinder {
  private SettleActivity target;

  private View view2131624134;

  private View view2131624312;

  private View view2131624012;

  private View view2131624142;

  private View view2131624147;

  private View view2131624314;

  @UiThread
  public SettleActivity_ViewBinding(SettleActivity target) {
    // This form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleActivity_ViewBinding(final SettleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type, so the layout must supply every id with a matching view
    // type.
    target.wineImage = Utils.findRequiredViewAsType(source, R.id.wine_image, "field 'wineImage'", ImageView.class);
    target.wineName = Utils.findRequiredViewAsType(source, R.id.wine_name, "field 'wineName'", TextView.class);
    target.wineTag = Utils.findRequiredViewAsType(source, R.id.wine_tag, "field 'wineTag'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", PingFangTextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", PingFangTextView.class);
    target.tableNumber = Utils.findRequiredViewAsType(source, R.id.table_number, "field 'tableNumber'", EditText.class);
    target.actualPay = Utils.findRequiredViewAsType(source, R.id.actual_pay, "field 'actualPay'", PingFangTextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // confirm is both a field and a click target: it is looked up once as a plain View, cast for
    // the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", PingFangTextView.class);
    // Each clickable view is kept in a field so that unbind can remove its listener later.
    view2131624134 = view;
    // DebouncingOnClickListener ignores any click that arrives before the re-enable it posts to
    // the main thread has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.purchaseNum = Utils.findRequiredViewAsType(source, R.id.purchase_num, "field 'purchaseNum'", PingFangTextView.class);
    target.selectCoupon = Utils.findRequiredViewAsType(source, R.id.select_coupon, "field 'selectCoupon'", TextView.class);
    target.selectInvoice = Utils.findRequiredViewAsType(source, R.id.select_invoice, "field 'selectInvoice'", TextView.class);
    target.selectCard = Utils.findRequiredViewAsType(source, R.id.select_card, "field 'selectCard'", TextView.class);
    // reduce, add and the three layouts get listeners but no fields; all of them route to the
    // single onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.reduce, "method 'onViewClicked'");
    view2131624312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131624012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'onViewClicked'");
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_layout, "method 'onViewClicked'");
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'onViewClicked'");
    view2131624314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above catches repeated calls.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.wineImage = null;
    target.wineName = null;
    target.wineTag = null;
    target.price = null;
    target.allPrice = null;
    target.tableNumber = null;
    target.actualPay = null;
    target.remark = null;
    target.confirm = null;
    target.purchaseNum = null;
    target.selectCoupon = null;
    target.selectInvoice = null;
    target.selectCard = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624312.setOnClickListener(null);
    view2131624312 = null;
    view2131624012.setOnClickListener(null);
    view2131624012 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624314.setOnClickListener(null);
    view2131624314 = null;
  }
}
