/*
 * Links the fragment's email input and error label to their layout ids when built, and nulls both
 * fields on unbind. The constructor fails if either view is missing from the given root. unbind
 * works only once: it clears the stored target, so a second call throws IllegalStateException.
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

public class EmailValidationFragment_ViewBinding implements Unbinder {
  private EmailValidationFragment target;

  @UiThread
  public EmailValidationFragment_ViewBinding(EmailValidationFragment target, View source) {
    this.target = target;

    target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", EditText.class);
    target.emailErrorTxt = Utils.findRequiredViewAsType(source, R.id.email_error_txt, "field 'emailErrorTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.emailErrorTxt = null;
  }
}
