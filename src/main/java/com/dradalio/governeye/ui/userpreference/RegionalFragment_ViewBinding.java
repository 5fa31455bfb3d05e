/*
 * Binds RegionalFragment's mRegionPrefLayout to the FlowLayout with id region_flow_layout in the
 * given view, and nulls the field on unbind.
 */
package com.dradalio.governeye.ui.userpreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.nex3z.flowlayout.FlowLayout;

public class RegionalFragment_ViewBinding implements Unbinder {
  private RegionalFragment target;

  @UiThread
  public RegionalFragment_ViewBinding(RegionalFragment target, View source) {
    this.target = target;

    // Throws when source has no FlowLayout with this id.
    target.mRegionPrefLayout = Utils.findRequiredViewAsType(source, R.id.region_flow_layout, "field 'mRegionPrefLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionalFragment target = this.target;
    // A repeated unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionPrefLayout = null;
  }
}
