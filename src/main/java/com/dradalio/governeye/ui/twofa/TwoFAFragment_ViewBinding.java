/*
 * Connects the password form, enable button, its label, the error text and the email field to
 * TwoFAFragment's fields, by view id within the given root view, and clears them on unbind.
 */
package com.dradalio.governeye.ui.twofa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class TwoFAFragment_ViewBinding implements Unbinder {
  private TwoFAFragment target;

  @UiThread
  public TwoFAFragment_ViewBinding(TwoFAFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view is of another type, and
    // the string names the field in that error.
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'passwordLayout'", RelativeLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'passwordEt'", EditText.class);
    target.enableBtn = Utils.findRequiredViewAsType(source, R.id.btn_enable, "field 'enableBtn'", Button.class);
    target.enableTxt = Utils.findRequiredViewAsType(source, R.id.txt_enable, "field 'enableTxt'", TextView.class);
    target.passwordErrorTxt = Utils.findRequiredViewAsType(source, R.id.password_error_txt, "field 'passwordErrorTxt'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFAFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views.
    target.passwordLayout = null;
    target.passwordEt = null;
    target.enableBtn = null;
    target.enableTxt = null;
    target.passwordErrorTxt = null;
    target.emailEt = null;
  }
}
