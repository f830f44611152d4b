/*
 * Connects ModifyPhoneActivity's fields and click handler to views in its layout, and undoes this
 * on unbind. The constructor looks up each view by id and assigns it to the matching activity
 * field. It puts a DebouncingOnClickListener on the two code buttons and the confirm button, and
 * each listener forwards to onViewClicked. The clickable views are also kept in view2131624137,
 * view2131624230 and view2131624134 so unbind can remove their listeners. unbind may run only once
 * and clears both the activity's fields and these references.
 */
package com.welrara.winemall.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.welrara.winemall.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ModifyPhoneActivity target;

  private View view2131624137;

  private View view2131624230;

  private View view2131624134;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With no explicit root view, the window's decor view is searched, and it holds the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    // The description text names the field and the method, so a missing view can be reported by
    // name.
    view = Utils.findRequiredView(source, R.id.verification, "field 'verification' and method 'onViewClicked'");
    target.verification = Utils.castView(view, R.id.verification, "field 'verification'", RTextView.class);
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_verification, "field 'newVerification' and method 'onViewClicked'");
    target.newVerification = Utils.castView(view, R.id.new_verification, "field 'newVerification'", RTextView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newVerificationCode = Utils.findRequiredViewAsType(source, R.id.new_verification_code, "field 'newVerificationCode'", EditText.class);
    // confirm has a click handler but no field in the activity, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131624134 = view;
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
    ModifyPhoneActivity target = this.target;
    // A second call throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.verificationCode = null;
    target.verification = null;
    target.newPhone = null;
    target.newVerification = null;
    target.newVerificationCode = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference target.
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
