/*
 * Links the fragment's message text, OTP input, error label and resend link to their layout ids,
 * and nulls all four on unbind. Each lookup fails if its view is missing from the given root.
 * unbind clears the stored target first, so calling it a second time throws IllegalStateException
 * rather than clearing fields again.
 */
package com.dradalio.governeye.ui.twofa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class OTPValidationFragment_ViewBinding implements Unbinder {
  private OTPValidationFragment target;

  @UiThread
  public OTPValidationFragment_ViewBinding(OTPValidationFragment target, View source) {
    this.target = target;

    target.disaplyMsg = Utils.findRequiredViewAsType(source, R.id.txt_email_msg, "field 'disaplyMsg'", TextView.class);
    target.otpEt = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'otpEt'", EditText.class);
    target.otpErrorTxt = Utils.findRequiredViewAsType(source, R.id.otp_error_txt, "field 'otpErrorTxt'", TextView.class);
    target.resendTxt = Utils.findRequiredViewAsType(source, R.id.resend_txt, "field 'resendTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPValidationFragment target = this.target;
    // A null target means unbind has already run, so this guard stops a second clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disaplyMsg = null;
    target.otpEt = null;
    target.otpErrorTxt = null;
    target.resendTxt = null;
  }
}
