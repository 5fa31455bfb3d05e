/*
 * Points the fragment's list field at recycler_view in the view it receives and sets it back to
 * null on unbind.
 */
package com.dradalio.governeye.ui.profile.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class OptionsBSheetFragment_ViewBinding implements Unbinder {
  private OptionsBSheetFragment target;

  @UiThread
  public OptionsBSheetFragment_ViewBinding(OptionsBSheetFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsBSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its fragment reference first, so a repeated unbind throws rather than
    // clearing twice.
    this.target = null;

    target.mRecyclerView = null;
  }
}
