/*
 * Binds ChangeSecurityQstnActivity's toolbar and title fields to views found under a root view, by
 * default the window's decor view, and sets them back to null on unbind. Each lookup fails if its
 * id is missing or has an unexpected type.
 */
package com.dradalio.governeye.ui.home.changesecurityquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ChangeSecurityQstnActivity_ViewBinding implements Unbinder {
  private ChangeSecurityQstnActivity target;

  @UiThread
  public ChangeSecurityQstnActivity_ViewBinding(ChangeSecurityQstnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSecurityQstnActivity_ViewBinding(ChangeSecurityQstnActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSecurityQstnActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
  }
}
