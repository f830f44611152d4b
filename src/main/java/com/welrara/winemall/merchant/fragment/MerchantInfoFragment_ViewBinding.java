/*
 * Binds MerchantInfoFragment's three text views by id when constructed, and nulls them again on
 * unbind. ButterKnife.bind creates it, and the fragment keeps it in its unbinder field. unbind may
 * run only once: a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.welrara.winemall.merchant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrara.winemall.R;

public class MerchantInfoFragment_ViewBinding implements Unbinder {
  private MerchantInfoFragment target;

  @UiThread
  public MerchantInfoFragment_ViewBinding(MerchantInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and names
    // the field in its message.
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets MerchantInfoFragment.setView see shopTime == null after the view is
    // destroyed.
    target.shopTime = null;
    target.shopAddress = null;
    target.shopPhone = null;
  }
}
