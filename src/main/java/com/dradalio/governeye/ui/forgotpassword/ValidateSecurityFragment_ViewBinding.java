/*
 * Connects the five view fields of ValidateSecurityFragment to views looked up by id under a given
 * root view, and clears them again in unbind. Each lookup passes the field's name for use in the
 * error raised when a required view is absent. Calling unbind a second time throws, because the
 * first call drops the target reference.
 */
package com.dradalio.governeye.ui.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ValidateSecurityFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker the second-call check relies on.
   */
  private ValidateSecurityFragment target;

  @UiThread
  public ValidateSecurityFragment_ViewBinding(ValidateSecurityFragment target, View source) {
    this.target = target;

    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_user_info, "field 'mTxtInfo'", TextView.class);
    target.mEdtQstn = Utils.findRequiredViewAsType(source, R.id.edt_secrty_qstn, "field 'mEdtQstn'", EditText.class);
    target.mEdtAnswr = Utils.findRequiredViewAsType(source, R.id.edt_secrty_answr, "field 'mEdtAnswr'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_answr_error, "field 'mTxtError'", TextView.class);
    target.mAnswrUndrline = Utils.findRequiredView(source, R.id.fp_answr_underline, "field 'mAnswrUndrline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateSecurityFragment target = this.target;
    // The reference is cleared before the fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtInfo = null;
    target.mEdtQstn = null;
    target.mEdtAnswr = null;
    target.mTxtError = null;
    target.mAnswrUndrline = null;
  }
}
