/*
 * Fills an ImageViewHolder's four views by resource id after the base binding has filled the
 * shared ones, and clears them again on unbind. Each lookup is required, so a layout missing any
 * of these ids fails when the binding is constructed.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class BaseFeedAdapter$ImageViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseFeedAdapter.ImageViewHolder target;

  @UiThread
  public BaseFeedAdapter$ImageViewHolder_ViewBinding(BaseFeedAdapter.ImageViewHolder target,
      View source) {
    // The base binding runs first and fills the shared holder fields before the four below.
    super(target, source);

    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIv'", ImageView.class);
    target.multiImageIv = Utils.findRequiredViewAsType(source, R.id.iv_image_multiple, "field 'multiImageIv'", ImageView.class);
    target.multiImageIvFrame = Utils.findRequiredViewAsType(source, R.id.iv_image_multiple_frame, "field 'multiImageIvFrame'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.frame_layout_more_image, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseFeedAdapter.ImageViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.multiImageIv = null;
    target.multiImageIvFrame = null;
    target.layout = null;

    super.unbind();
  }
}
