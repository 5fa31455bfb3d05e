/*
 * Fills a PreviewGridAdapter.ImageHolder's three ImageView fields from its item view and clears
 * them again on unbind; none of the three gets a click listener here. unbind works once per
 * instance and throws IllegalStateException on a second call, because target is nulled first.
 */
package com.dradalio.governeye.ui.home.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class PreviewGridAdapter$ImageHolder_ViewBinding implements Unbinder {
  private PreviewGridAdapter.ImageHolder target;

  @UiThread
  public PreviewGridAdapter$ImageHolder_ViewBinding(PreviewGridAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from the item layout or its view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.post_iv, "field 'imageView'", ImageView.class);
    target.cross = Utils.findRequiredViewAsType(source, R.id.preview_iv_cross, "field 'cross'", ImageView.class);
    target.uploadTickIv = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'uploadTickIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewGridAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cross = null;
    target.uploadTickIv = null;
  }
}
