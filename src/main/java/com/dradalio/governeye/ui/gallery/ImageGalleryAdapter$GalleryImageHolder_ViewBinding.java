/*
 * Binds the thumbnail, the selection overlay and the clickable container of an image grid cell,
 * throwing when any id is missing or has the wrong type.
 */
package com.dradalio.governeye.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ImageGalleryAdapter$GalleryImageHolder_ViewBinding implements Unbinder {
  private ImageGalleryAdapter.GalleryImageHolder target;

  @UiThread public ImageGalleryAdapter$GalleryImageHolder_ViewBinding(
    ImageGalleryAdapter.GalleryImageHolder target, View source) {
    this.target = target;

    target.mGalleryImage = Utils.findRequiredViewAsType(source, R.id.img_GalleryImage, "field 'mGalleryImage'", ImageView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.img_selection_overlay, "field 'selectedImg'", ImageView.class);
    // The container is bound as a plain View because the adapter only sets click listeners on it.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override @CallSuper public void unbind() {
    ImageGalleryAdapter.GalleryImageHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target after reading it, then nulls
    // all three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGalleryImage = null;
    target.selectedImg = null;
    target.layout = null;
  }
}
