/*
 * Looks up seven views of a wine card screen by resource id under a root view and stores them in
 * the matching fields of the activity, then clears those fields again on unbind. The one-argument
 * constructor searches the window's decor view and hands off to the two-argument one, which does
 * all the lookups. Each binding instance can be unbound only once.
 */
package com.welrara.winemall.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WineCardActivity_ViewBinding implements Unbinder {
  private WineCardActivity target;

  @UiThread
  public WineCardActivity_ViewBinding(WineCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineCardActivity_ViewBinding(WineCardActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if no view with that id exists under source or if it is not
    // of the given class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.indicateLayout = Utils.findRequiredViewAsType(source, R.id.indicate_layout, "field 'indicateLayout'", GridLayout.class);
    target.suitShop = Utils.findRequiredViewAsType(source, R.id.suit_shop, "field 'suitShop'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
    target.ruleTime = Utils.findRequiredViewAsType(source, R.id.rule_time, "field 'ruleTime'", GridLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineCardActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicateLayout = null;
    target.suitShop = null;
    target.useTime = null;
    target.ruleTime = null;
    target.confirm = null;
    target.cardLayout = null;
  }
}
