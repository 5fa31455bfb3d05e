/*
 * Fills an ImageViewHolder's four image-card fields from its item view by resource id, after the
 * base binding has bound the shared card views. unbind nulls them, then lets the base binding
 * clear its own fields, and it works only once.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class FeedAdapter$ImageViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private FeedAdapter.ImageViewHolder target;

  @UiThread
  public FeedAdapter$ImageViewHolder_ViewBinding(FeedAdapter.ImageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the given
    // class, and the message names the quoted field.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIv'", ImageView.class);
    target.multiImageIv = Utils.findRequiredViewAsType(source, R.id.iv_image_multiple, "field 'multiImageIv'", ImageView.class);
    target.multiImageIvFrame = Utils.findRequiredViewAsType(source, R.id.iv_image_multiple_frame, "field 'multiImageIvFrame'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.frame_layout_more_image, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.multiImageIv = null;
    target.multiImageIvFrame = null;
    target.layout = null;

    super.unbind();
  }
}
