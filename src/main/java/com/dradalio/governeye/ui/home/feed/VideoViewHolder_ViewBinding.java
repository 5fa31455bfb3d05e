/*
 * Looks up the video card's views in a holder's item view, assigns them to VideoViewHolder's
 * fields, and clears them again on unbind. It extends the base holder binding, so the constructor
 * lets the parent bind the shared fields first. unbind nulls the video fields before handing off
 * to the parent's unbind.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks these bindings as cleared.
   */
  private VideoViewHolder target;

  @UiThread
  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the item layout
    // must contain all six ids.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PlayerView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_player_cover, "field 'cover'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'fullscreen'", ImageButton.class);
    target.previewTxt = Utils.findRequiredViewAsType(source, R.id.txt_preview, "field 'previewTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.cover = null;
    target.playBtn = null;
    target.fullscreen = null;
    target.previewTxt = null;
    target.progressBar = null;

    super.unbind();
  }
}
