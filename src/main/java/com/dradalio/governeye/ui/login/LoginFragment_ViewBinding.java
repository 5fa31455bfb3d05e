/*
 * Binds the skip text view of the login fragment from its view and releases it on unbind, which
 * may run only once.
 */
package com.dradalio.governeye.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The layout must hold a TextView with id txt_skip, or this call fails.
    target.mSkipTxt = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'mSkipTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipTxt = null;
  }
}
