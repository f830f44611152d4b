/*
 * Connects EvaluateActivity's two rating bars and comment grid to views under a source view. It
 * sends confirm clicks to the no-argument onViewClicked, and unbind detaches everything again.
 */
package com.welrara.winemall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrara.winemall.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View view2131624134;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the view is absent
    // or of the wrong type.
    target.desRate = Utils.findRequiredViewAsType(source, R.id.des_rate, "field 'desRate'", RatingBar.class);
    target.serviceRate = Utils.findRequiredViewAsType(source, R.id.service_rate, "field 'serviceRate'", RatingBar.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desRate = null;
    target.serviceRate = null;
    target.commentLayout = null;

    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
