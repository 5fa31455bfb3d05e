/*
 * Links the activity's toolbar and title text to their layout ids, and clears both fields on
 * unbind. Binding fails if either view is missing. unbind can run only once, because a second call
 * finds no target and throws.
 */
package com.dradalio.governeye.ui.twofa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class OTPValidationActivity_ViewBinding implements Unbinder {
  private OTPValidationActivity target;

  @UiThread
  public OTPValidationActivity_ViewBinding(OTPValidationActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // constructor runs, or the views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPValidationActivity_ViewBinding(OTPValidationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPValidationActivity target = this.target;
    // The target is nulled below, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
  }
}
