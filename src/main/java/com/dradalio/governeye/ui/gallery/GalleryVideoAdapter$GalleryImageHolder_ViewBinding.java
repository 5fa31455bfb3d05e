/*
 * Binds the thumbnail ImageView of a video grid cell, throwing when the layout lacks it or it is
 * not an ImageView. unbind clears the field and the target, so a second unbind throws.
 */
package com.dradalio.governeye.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class GalleryVideoAdapter$GalleryImageHolder_ViewBinding implements Unbinder {
  private GalleryVideoAdapter.GalleryImageHolder target;

  @UiThread public GalleryVideoAdapter$GalleryImageHolder_ViewBinding(
    GalleryVideoAdapter.GalleryImageHolder target, View source) {
    this.target = target;

    target.mGalleryImage = Utils.findRequiredViewAsType(source, R.id.img_GalleryImage, "field 'mGalleryImage'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    GalleryVideoAdapter.GalleryImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGalleryImage = null;
  }
}
