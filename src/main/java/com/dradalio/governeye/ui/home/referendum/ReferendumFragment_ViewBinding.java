/*
 * Binds and clears ReferendumFragment's two @BindView fields. The constructor looks up
 * rcv_referendum as a RecyclerView and txt_no_answr as a TextView in the given root view, and it
 * fails if either is missing or of the wrong type. unbind sets both fields back to null. Because
 * target is cleared first, a second unbind call throws IllegalStateException.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ReferendumFragment_ViewBinding implements Unbinder {
  private ReferendumFragment target;

  @UiThread
  public ReferendumFragment_ViewBinding(ReferendumFragment target, View source) {
    this.target = target;

    target.rcvReferendum = Utils.findRequiredViewAsType(source, R.id.rcv_referendum, "field 'rcvReferendum'", RecyclerView.class);
    target.mTxtNoAnswr = Utils.findRequiredViewAsType(source, R.id.txt_no_answr, "field 'mTxtNoAnswr'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReferendumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvReferendum = null;
    target.mTxtNoAnswr = null;
  }
}
