/*
 * Binds the user preference screen's toolbar from a view tree, which the one-argument constructor
 * takes from the window's decor view, and clears it on unbind.
 */
package com.dradalio.governeye.ui.userpreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class UserPreferenceActivity_ViewBinding implements Unbinder {
  private UserPreferenceActivity target;

  @UiThread
  public UserPreferenceActivity_ViewBinding(UserPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreferenceActivity_ViewBinding(UserPreferenceActivity target, View source) {
    this.target = target;

    // Throws if toolbar is missing or not a Toolbar, so the screen fails at bind time rather than
    // later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
