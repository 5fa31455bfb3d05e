/*
 * Binds LanguageFragment's one FlowLayout field from the inflated view and clears it again on
 * unbind.
 */
package com.dradalio.governeye.ui.userpreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.nex3z.flowlayout.FlowLayout;

public class LanguageFragment_ViewBinding implements Unbinder {
  private LanguageFragment target;

  @UiThread
  public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
    this.target = target;

    target.mLanguagePrefLayout = Utils.findRequiredViewAsType(source, R.id.language_flow_layout, "field 'mLanguagePrefLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageFragment target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguagePrefLayout = null;
  }
}
