/*
 * Connects MinistrialFragment to its view by assigning the FlowLayout with id ministry_flow_layout
 * to mMinistryPrefLayout, and clears that field again on unbind.
 */
package com.dradalio.governeye.ui.userpreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.nex3z.flowlayout.FlowLayout;

public class MinistrialFragment_ViewBinding implements Unbinder {
  private MinistrialFragment target;

  @UiThread
  public MinistrialFragment_ViewBinding(MinistrialFragment target, View source) {
    this.target = target;

    // ButterKnife throws if no view with this id and type exists in source.
    target.mMinistryPrefLayout = Utils.findRequiredViewAsType(source, R.id.ministry_flow_layout, "field 'mMinistryPrefLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinistrialFragment target = this.target;
    // unbind may run once only. A second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinistryPrefLayout = null;
  }
}
