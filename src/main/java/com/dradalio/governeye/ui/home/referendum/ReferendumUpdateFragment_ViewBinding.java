/*
 * Binds ReferendumUpdateFragment's three @BindView fields from a root view and clears them again.
 * The constructor requires tv_question as a TextView, rdg_options as a RadioGroup and ref_view as
 * any View. It fails when any of them is missing or of the wrong type. unbind nulls target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ReferendumUpdateFragment_ViewBinding implements Unbinder {
  private ReferendumUpdateFragment target;

  @UiThread
  public ReferendumUpdateFragment_ViewBinding(ReferendumUpdateFragment target, View source) {
    this.target = target;

    target.tvQstn = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQstn'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rdg_options, "field 'radioGroup'", RadioGroup.class);
    target.refView = Utils.findRequiredView(source, R.id.ref_view, "field 'refView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ReferendumUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQstn = null;
    target.radioGroup = null;
    target.refView = null;
  }
}
