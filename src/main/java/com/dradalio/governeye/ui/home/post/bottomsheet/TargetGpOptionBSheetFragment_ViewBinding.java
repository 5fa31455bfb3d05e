/*
 * Connects the fragment's RecyclerView field to recycler_view in the supplied view and releases it
 * on unbind, dropping the binder's own reference to the fragment first so a second unbind throws.
 */
package com.dradalio.governeye.ui.home.post.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class TargetGpOptionBSheetFragment_ViewBinding implements Unbinder {
  private TargetGpOptionBSheetFragment target;

  @UiThread
  public TargetGpOptionBSheetFragment_ViewBinding(TargetGpOptionBSheetFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetGpOptionBSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the field is null, so the fragment must not touch its list once unbound.
    target.mRecyclerView = null;
  }
}
