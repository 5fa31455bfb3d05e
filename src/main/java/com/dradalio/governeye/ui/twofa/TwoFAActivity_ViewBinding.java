/*
 * Connects the toolbar and title views, found by id, to TwoFAActivity's fields, and clears those
 * fields again on unbind.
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

public class TwoFAActivity_ViewBinding implements Unbinder {
  private TwoFAActivity target;

  @UiThread
  public TwoFAActivity_ViewBinding(TwoFAActivity target) {
    // The window's decor view is used as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoFAActivity_ViewBinding(TwoFAActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFAActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
  }
}
