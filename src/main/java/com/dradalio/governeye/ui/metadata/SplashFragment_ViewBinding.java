/*
 * Finds the three views SplashFragment uses by id and assigns them to its fields. Each lookup
 * fails if the view is missing or of another type. unbind clears those fields so the fragment
 * keeps no view references after its views go away.
 */
package com.dradalio.governeye.ui.metadata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.layoutSplash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'layoutSplash'", FrameLayout.class);
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", LinearLayout.class);
    target.tryAgainBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'tryAgainBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSplash = null;
    target.layoutTryAgain = null;
    target.tryAgainBtn = null;
  }
}
