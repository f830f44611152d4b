/*
 * Connects VipInfoActivity's annotated view fields to the views under a root view and routes
 * clicks on confirm and right_name to its onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. The two view fields keep the clicked views so unbind
 * can detach their listeners. unbind then clears every reference it set.
 */
package com.welrara.winemall.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class VipInfoActivity_ViewBinding implements Unbinder {
  private VipInfoActivity target;

  private View view2131624134;

  private View view2131624244;

  @UiThread
  public VipInfoActivity_ViewBinding(VipInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipInfoActivity_ViewBinding(final VipInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all of these views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.indicateLayout = Utils.findRequiredViewAsType(source, R.id.indicate_layout, "field 'indicateLayout'", GridLayout.class);
    target.vipText3 = Utils.findRequiredViewAsType(source, R.id.vip_text3, "field 'vipText3'", TextView.class);
    target.vip3Layout = Utils.findRequiredViewAsType(source, R.id.vip_3_layout, "field 'vip3Layout'", AutoRelativeLayout.class);
    target.vipText4 = Utils.findRequiredViewAsType(source, R.id.vip_text4, "field 'vipText4'", TextView.class);
    target.vip4Layout = Utils.findRequiredViewAsType(source, R.id.vip_4_layout, "field 'vip4Layout'", AutoRelativeLayout.class);
    // confirm is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624134 = view;
    // DebouncingOnClickListener drops a second click that arrives before its reset runs on the
    // next main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_name, "method 'onViewClicked'");
    view2131624244 = view;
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
    VipInfoActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicateLayout = null;
    target.vipText3 = null;
    target.vip3Layout = null;
    target.vipText4 = null;
    target.vip4Layout = null;
    target.confirm = null;

    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
  }
}
