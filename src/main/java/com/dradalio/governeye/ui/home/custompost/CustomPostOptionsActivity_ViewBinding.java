/*
 * Looks up the activity's toolbar in the given view, by default the window's decor view, stores it
 * in the activity's field, and clears that field on unbind; the binder holds the activity until
 * then.
 */
package com.dradalio.governeye.ui.home.custompost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class CustomPostOptionsActivity_ViewBinding implements Unbinder {
  private CustomPostOptionsActivity target;

  @UiThread
  public CustomPostOptionsActivity_ViewBinding(CustomPostOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPostOptionsActivity_ViewBinding(CustomPostOptionsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPostOptionsActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
