/*
 * Fills the referendum update screen's toolbar field from a view tree, defaulting to the window's
 * decor view, and empties it on unbind.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ReferendumUpdateActivity_ViewBinding implements Unbinder {
  private ReferendumUpdateActivity target;

  @UiThread
  public ReferendumUpdateActivity_ViewBinding(ReferendumUpdateActivity target) {
    // The decor view is the root of the whole window, so the toolbar is found wherever the
    // activity's layout places it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferendumUpdateActivity_ViewBinding(ReferendumUpdateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferendumUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
