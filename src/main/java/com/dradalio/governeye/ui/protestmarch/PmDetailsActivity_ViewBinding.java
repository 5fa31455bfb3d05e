/*
 * Binds PmDetailsActivity's five @BindView fields by looking up each view id in a source view and
 * casting it to the field's type. unbind clears the same fields afterwards.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class PmDetailsActivity_ViewBinding implements Unbinder {

  private PmDetailsActivity target;

  @UiThread
  public PmDetailsActivity_ViewBinding(PmDetailsActivity target) {
    // Without an explicit root, the lookups search the window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PmDetailsActivity_ViewBinding(PmDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has the wrong type, so each of
    // these ids must exist in activity_pm_details.
    target.mExpendedView = Utils.findRequiredViewAsType(source, R.id.iv_expended_img, "field 'mExpendedView'", ImageView.class);
    target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'mImgContainer'", FrameLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", PlayerView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'fullscreen'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PmDetailsActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpendedView = null;
    target.mImgContainer = null;
    target.mVideoContainer = null;
    target.mVideoPlayer = null;
    target.fullscreen = null;
  }
}
