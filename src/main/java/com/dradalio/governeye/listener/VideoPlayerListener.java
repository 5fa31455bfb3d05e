/*
 * Callbacks a video feed host implements: ExoPlayer state changes and errors, play and fullscreen
 * taps from view holders, and reading or changing the playing position and finding a feed item's
 * position.
 */
package com.dradalio.governeye.listener;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.ui.home.feed.BaseViewHolder;
import com.dradalio.governeye.ui.home.feed.VideoViewHolder;
import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoPlayerListener {
    void onPlayerStateChanged(boolean playWhenReady,
                              int playbackState);

    void onPlayerError(ExoPlaybackException error);

    void onPlayButtonClick(@NonNull BaseViewHolder item);

    void onFullscreenClick(VideoViewHolder viewHolder);

    int getCurrentlyPlayingPos();

    void setCurrentPosChange(int currentPosChange);

    int getItemPos(Feed feed);
}
