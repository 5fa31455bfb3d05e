/*
 * Connects the image and name fields of an AudioGalleryAdapter row holder to views under the row's
 * root, and clears them on unbind. A missing required view raises an error naming the field, and a
 * repeated unbind throws IllegalStateException because the target is dropped on the first call.
 */
package com.dradalio.governeye.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class AudioGalleryAdapter$AudioHolder_ViewBinding implements Unbinder {
  private AudioGalleryAdapter.AudioHolder target;

  @UiThread
  public AudioGalleryAdapter$AudioHolder_ViewBinding(AudioGalleryAdapter.AudioHolder target, View source) {
    this.target = target;

    target.mGalleryImage = Utils.findRequiredViewAsType(source, R.id.img_GalleryImage, "field 'mGalleryImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioGalleryAdapter.AudioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGalleryImage = null;
    target.name = null;
  }
}
