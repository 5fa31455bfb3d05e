/*
 * Binds the four view fields of PmDetailsFragment from a source view and clears them again. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. unbind
 * nulls the fields and may run only once.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class PmDetailsFragment_ViewBinding implements Unbinder {
  private PmDetailsFragment target;

  @UiThread
  public PmDetailsFragment_ViewBinding(PmDetailsFragment target, View source) {
    this.target = target;

    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayIv'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayerView'", PlayerView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.iv_player_cover, "field 'imageCover'", ImageView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'fullscreen'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PmDetailsFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayIv = null;
    target.mPlayerView = null;
    target.imageCover = null;
    target.fullscreen = null;
  }
}
