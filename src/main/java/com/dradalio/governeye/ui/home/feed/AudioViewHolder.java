/*
 * Binds one audio attachment in the feed list to an ExoPlayer-backed player managed by the Toro
 * playback container, and keeps its play button, spinner, seek bar and time labels in step with
 * the player's state. The play button and player events report the active adapter position through
 * the shared VideoPlayerListener, where Integer.MIN_VALUE means nothing is playing. wantsToPlay
 * reads that value back, so the container only plays the holder that claimed it. setFeedAttachment
 * must run before initialize, because the helper is built from mediaUri. release drops the helper
 * so the next initialize builds a fresh one.
 */
package com.dradalio.governeye.ui.home.feed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import im.ene.toro.ToroPlayer;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExoPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class AudioViewHolder extends BaseViewHolder implements View.OnClickListener,
        ToroPlayer, ToroExoPlayer.PlayerSeekListener {

    private static final String TAG = "AudioViewHolder";

    @BindView(R.id.iv_play)
    ImageView playBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.audio_seek_bar)
    SeekBar audioSeekbar;
    @BindView(R.id.txt_start_time)
    TextView startTime;
    @BindView(R.id.txt_end_time)
    TextView endTime;

    VideoPlayerListener callback;

    private ExoPlayerViewHelper helper;
    private Uri mediaUri;
    private Attachment attachment;
    private Playable.EventListener eventListener;
    private boolean isComplete;

    /**
     * Binds this subclass's views before attaching the click listener, since playBtn is null until
     * ButterKnife.bind has run.
     */
    public AudioViewHolder(View itemView, VideoPlayerListener videoPlayerListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        playBtn.setOnClickListener(this);
        this.callback = videoPlayerListener;
    }

    public void setFeedAttachment(Attachment feedAttachment) {

        // mediaUri is cleared first so a recycled holder never keeps the previous item's link when
        // the new attachment or its href is null.
        this.attachment = feedAttachment;
        mediaUri = null;
        if (null != feedAttachment) {
            final String link = feedAttachment.getHref();
            if (link != null) {
                mediaUri = Uri.parse(link);
            }
        }

        audioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, not on every progress tick. The seek bar's max
                // and progress come from onProgressUpdate, so the value is in the same units the
                // player reports.
                helper.seekTo(seekBar.getProgress());
            }
        });

    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.iv_play) {

            // NO_POSITION means the holder is detached or mid-layout, so there is no valid list
            // slot to claim and the click is ignored.
            final int adapterPos = getAdapterPosition();
            Log.e(TAG, String.valueOf(attachment) + mediaUri);
            if (callback == null || adapterPos == RecyclerView.NO_POSITION) {
                return;
            }

            if (isPlaying()) {
                // Giving up the claim is enough to stop playback: wantsToPlay becomes false for
                // this holder, and onPlayButtonClick lets the listener act on it.
                callback.setCurrentPosChange(Integer.MIN_VALUE);
            } else {
                // After the end of the audio, reset rewinds the helper so the next play starts
                // from the beginning instead of the finished position.
                if (isComplete)
                    reset();
                callback.setCurrentPosChange(adapterPos);
            }
            callback.onPlayButtonClick(this);
        }
    }

    @NonNull
    @Override
    public PlaybackInfo getCurrentPlaybackInfo() {
        // Returning an empty PlaybackInfo once complete makes the container restart a finished
        // clip from zero instead of resuming at its end.
        return helper != null ? (isComplete ? new PlaybackInfo() : helper.getLatestPlaybackInfo())
                : new PlaybackInfo();
    }

    @Override
    public void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo) {
        if (isPlaying()) {
            startTime.setVisibility(View.VISIBLE);
            endTime.setVisibility(View.VISIBLE);
        }
        // The helper and its listener are created once per bind and reused across repeated
        // initialize calls. release nulls the helper to force a rebuild.
        if (helper == null) {
            helper = new ExoPlayerViewHelper(this, mediaUri, null, GovernEyeApplication.exoCreator);
            if (eventListener == null) {
                eventListener = new Playable.DefaultEventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // Each branch maps an ExoPlayer state onto the views and the shared claim.
                        // In BUFFERING or READY, playWhenReady true claims this position, and
                        // false clears the claim only if this holder owns it, so another item's
                        // claim is never erased.
                        if (playbackState == Player.STATE_IDLE) {
                            updateNonPlayingView();
                        } else if (playbackState == Player.STATE_BUFFERING) {
                            isComplete = false;
                            updateBufferingView();
                            if (!playWhenReady) {
                                if (callback.getCurrentlyPlayingPos() == getAdapterPosition()){
                                    callback.setCurrentPosChange(Integer.MIN_VALUE);
                                }
                            } else {
                                callback.setCurrentPosChange(getAdapterPosition());
                            }
                        } else if (playbackState == Player.STATE_READY) {
                            isComplete = false;
                            if (playWhenReady){
                                updatePlayingView();
                            } else {
                                updatePausedView();
                            }
                            if (!playWhenReady) {
                                if (callback.getCurrentlyPlayingPos() == getAdapterPosition()){
                                    callback.setCurrentPosChange(Integer.MIN_VALUE);
                                }
                            } else {
                                callback.setCurrentPosChange(getAdapterPosition());
                            }
                        }

                        callback.onPlayerStateChanged(playWhenReady, playbackState);
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException e) {
                        // On a playback error, the idle view is shown and the helper is reset so
                        // the next tap starts a new attempt.
                        updateNonPlayingView();
                        reset();
                    }
                };
            }
            helper.addEventListener(eventListener);
        }

        helper.initialize(container, playbackInfo == null ? new PlaybackInfo() : playbackInfo);
    }

    private void updateNonPlayingView() {
        startTime.setText("");
        endTime.setText("");
        progressBar.setVisibility(View.INVISIBLE);
        playBtn.setVisibility(View.VISIBLE);
        playBtn.setImageResource(R.drawable.play);
        audioSeekbar.setEnabled(false);
        audioSeekbar.setProgress(0);
    }

    private void updatePlayingView() {
        startTime.setVisibility(View.VISIBLE);
        endTime.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        playBtn.setVisibility(View.VISIBLE);
        playBtn.setImageResource(R.drawable.pause);
        audioSeekbar.setEnabled(true);
    }

    private void updatePausedView() {
        startTime.setVisibility(View.VISIBLE);
        endTime.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        playBtn.setVisibility(View.VISIBLE);
        playBtn.setImageResource(R.drawable.play);
        audioSeekbar.setEnabled(true);
    }

    private void updateBufferingView() {
        startTime.setVisibility(View.VISIBLE);
        endTime.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        playBtn.setVisibility(View.INVISIBLE);
        audioSeekbar.setEnabled(false);
    }

    @Override
    public void play() {
        if (helper != null) {
            helper.play();
        }
    }

    public void reset() {
        if (helper != null) {
            helper.reset();
        }
    }

    @Override
    public void pause() {
        if (helper != null) {
            helper.pause();
        }
        // The paused view and the released claim are applied even when the helper is null, so the
        // UI and the shared position always end up in the not-playing state.
        updatePausedView();
        callback.setCurrentPosChange(Integer.MIN_VALUE);
    }

    @Override
    public boolean isPlaying() {
        return helper != null && helper.isPlaying();
    }

    @Override
    public void release() {
        if (helper != null) {
            // The listener is removed before release so it does not fire into views that are being
            // recycled.
            helper.removeEventListener(eventListener);
            helper.release();
            helper = null;
        }
        updateNonPlayingView();
    }

    @Override
    public boolean wantsToPlay() {
        // Integer.MIN_VALUE never equals a real adapter position, so while nothing is claimed no
        // holder wants to play.
        return getAdapterPosition() == callback.getCurrentlyPlayingPos();
    }

    @Override
    public int getPlayerOrder() {
        return getAdapterPosition();
    }

    @Override
    public void onProgressUpdate(long currentPos, long bufferingPer) {

        // The second argument is used as the total length. Negative values, such as a duration
        // that is not yet known, are clamped to zero.
        long currentTime = currentPos;
        long totalTime = bufferingPer;
        if (currentTime < 0)
            currentTime = 0L;
        if (totalTime < 0)
            totalTime = 0L;
        // A position past the total is treated as the end. For example, current 5000 and total
        // 4000 sets isComplete and pauses. Current equal to the total does not trigger this.
        if (currentTime > totalTime){
            // end of audio
            isComplete = true;
            pause();
            return;
        }
        // The long values are narrowed to int to fit the SeekBar API.
        audioSeekbar.setMax((int) totalTime);
        audioSeekbar.setProgress((int) currentTime);
        startTime.setText(currentTime > 0 ? DateTimeUtils.getTimeInSecond(currentTime)
                : "00:00");
        endTime.setText(totalTime > 0 ? DateTimeUtils.getTimeInSecond(totalTime) : "00:00");
    }

    @NonNull
    @Override
    public View getPlayerView() {
        return null;
    }

    @Override
    public int getPlayerType() {
        return 2;
    }

    @Override
    public void onSeek(int windowIndex, int windowSequenceNumber) {

    }
}
