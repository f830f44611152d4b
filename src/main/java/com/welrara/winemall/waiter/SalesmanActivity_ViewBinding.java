/*
 * Connects SalesmanActivity's annotated view fields and its click handler to views in a layout
 * tree. The constructor looks up each required view by id and stores it in the activity's field.
 * It then puts a debouncing listener on six clickable views, and every one of them forwards to
 * onViewClicked, which branches on the view id. unbind reverses this exactly once: it nulls the
 * fields and removes the listeners. A missing view or one of the wrong type makes the lookup throw
 * when binding, not later.
 */
package com.welrara.winemall.waiter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;

public class SalesmanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SalesmanActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View view2131624262;

  private View view2131624264;

  private View view2131624266;

  private View view2131624267;

  private View view2131624134;

  private View view2131624268;

  @UiThread
  public SalesmanActivity_ViewBinding(SalesmanActivity target) {
    // By default views are found under the window's decor view, so the activity's content must be
    // set before binding, as onCreate does by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesmanActivity_ViewBinding(final SalesmanActivity target, View source) {
    this.target = target;

    // This one variable is reused for each clickable view in turn before that view is stored in
    // its own field.
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", PingFangTextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.todayOrder = Utils.findRequiredViewAsType(source, R.id.today_order, "field 'todayOrder'", PingFangTextView.class);
    target.todayAchievement = Utils.findRequiredViewAsType(source, R.id.today_achievement, "field 'todayAchievement'", PingFangTextView.class);
    target.todayCommission = Utils.findRequiredViewAsType(source, R.id.today_commission, "field 'todayCommission'", PingFangTextView.class);
    target.todayRoyalty = Utils.findRequiredViewAsType(source, R.id.today_royalty, "field 'todayRoyalty'", PingFangTextView.class);
    target.currentOrder = Utils.findRequiredViewAsType(source, R.id.current_order, "field 'currentOrder'", PingFangTextView.class);
    target.currentAchievement = Utils.findRequiredViewAsType(source, R.id.current_achievement, "field 'currentAchievement'", PingFangTextView.class);
    target.currentCommission = Utils.findRequiredViewAsType(source, R.id.current_commission, "field 'currentCommission'", PingFangTextView.class);
    target.currentRoyalty = Utils.findRequiredViewAsType(source, R.id.current_royalty, "field 'currentRoyalty'", PingFangTextView.class);
    target.lastOrder = Utils.findRequiredViewAsType(source, R.id.last_order, "field 'lastOrder'", PingFangTextView.class);
    target.lastAchievement = Utils.findRequiredViewAsType(source, R.id.last_achievement, "field 'lastAchievement'", PingFangTextView.class);
    target.lastCommission = Utils.findRequiredViewAsType(source, R.id.last_commission, "field 'lastCommission'", PingFangTextView.class);
    target.lastRoyalty = Utils.findRequiredViewAsType(source, R.id.last_royalty, "field 'lastRoyalty'", PingFangTextView.class);
    view = Utils.findRequiredView(source, R.id.switch_user, "method 'onViewClicked'");
    view2131624264 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it accepted, so a
    // quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and onViewClicked picks its branch by that view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_user_layout, "method 'onViewClicked'");
    view2131624262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit, "method 'onViewClicked'");
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onViewClicked'");
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sheet row is wired the same way and opens the commission screen through the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.sheet_layout, "method 'onViewClicked'");
    view2131624268 = view;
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
    SalesmanActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding counts as released from here on.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout it no longer uses.
    target.userImg = null;
    target.userName = null;
    target.balance = null;
    target.todayOrder = null;
    target.todayAchievement = null;
    target.todayCommission = null;
    target.todayRoyalty = null;
    target.currentOrder = null;
    target.currentAchievement = null;
    target.currentCommission = null;
    target.currentRoyalty = null;
    target.lastOrder = null;
    target.lastAchievement = null;
    target.lastCommission = null;
    target.lastRoyalty = null;

    // Each listener holds a reference to target, so it is detached before the stored view
    // reference is dropped.
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624262.setOnClickListener(null);
    view2131624262 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624268.setOnClickListener(null);
    view2131624268 = null;
  }
}
