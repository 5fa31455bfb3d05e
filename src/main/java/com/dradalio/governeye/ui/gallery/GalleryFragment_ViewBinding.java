/*
 * Binds GalleryFragment's grid and label fields from the inflated view, throwing when either id is
 * missing or has the wrong type, and clears them again on unbind.
 */
package com.dradalio.governeye.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLabelTxt = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mLabelTxt'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    GalleryFragment target = this.target;
    // Nulling target makes a second unbind throw; the fragment fields are cleared so they stop
    // referring to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLabelTxt = null;
  }
}
