/*
 * A feed row that plays one video attachment through a Toro ExoPlayerViewHelper. It shows or hides
 * a poster cover, a play button and a spinner as the player state changes. setFeedAttachment must
 * run before initialize, because the helper is built once from mediaUri; release drops the helper
 * so the next initialize builds a new one. Playback is coordinated through VideoPlayerListener:
 * the holder reports its adapter position when it starts and Integer.MIN_VALUE when it stops, and
 * wantsToPlay agrees only when its position is the one stored there.
 */
package com.dradalio.governeye.ui.home.feed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.listener.VideoPlayerListener;
import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.StringUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExoPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class VideoViewHolder extends BaseViewHolder implements ToroPlayer, View.OnClickListener, ToroExoPlayer.PlayerSeekListener {
	private static final String TAG = "VideoViewHolder";
	@BindView(R.id.video_player)
	public PlayerView videoPlayer;
	@BindView(R.id.iv_player_cover)
	public ImageView cover;
	@BindView(R.id.iv_play)
	public ImageView playBtn;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.exo_fullscreen)
	ImageButton fullscreen;
	@BindView(R.id.txt_preview)
	public TextView previewTxt;
	private ExoPlayerViewHelper helper;
	private Uri mediaUri;
	private Playable.EventListener eventListener;
	/**
	 * Set on STATE_ENDED or when progress passes the total, and cleared on buffering or ready.
	 * While set, playback info starts fresh and a play tap seeks to 0.
	 */
	private boolean isComplete;
	public boolean isTranscoded;
	private Context context;
	/**
	 * Used without a null check in the player listener, pause and wantsToPlay, so it must be
	 * non-null there.
	 */
	private VideoPlayerListener callback;
	
	public VideoViewHolder(View itemView, Context context, VideoPlayerListener callback) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.context = context;
		this.callback = callback;
		playBtn.setOnClickListener(this);
		fullscreen.setOnClickListener(this);
	}
	
	@Override
	public @NonNull
	View getPlayerView() {
		return videoPlayer;
	}
	
	@Override
	public @NonNull
	PlaybackInfo getCurrentPlaybackInfo() {
		// No helper gives a fresh PlaybackInfo. A finished video also gives a fresh one, so it is
		// resumed from the start rather than from its end. Otherwise the helper's latest position
		// is used.
		return helper != null ? isComplete ? new PlaybackInfo() : helper.getLatestPlaybackInfo() : new PlaybackInfo();
	}
	
	public void setFeedAttachment(Attachment attachment) {
		if (attachment != null) {
			previewTxt.setVisibility(attachment.isTranscoded() ? View.GONE : View.VISIBLE);
			// A transcoded attachment plays its mp4 link and hides the preview label; otherwise
			// the raw href plays with the label shown.
			String href = attachment.isTranscoded() ? attachment.getMp4href() : attachment.getHref();
			// A null href keeps whatever mediaUri was set before.
			if (href != null) {
				mediaUri = Uri.parse(href);
			}
			if (!StringUtil.isNullOrEmpty(attachment.getPosterUrl())) {
				Picasso.with(context).load(attachment.getPosterUrl()).into(cover);
			} else {
				// Resource id 0 clears the cover, so no poster from an earlier item stays on
				// screen.
				cover.setImageResource(0);
			}
		}
	}
	
	public void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo) {
		// The helper captures mediaUri only when it is created. A later setFeedAttachment changes
		// what plays only after release has cleared the helper.
		if (helper == null) {
			helper = new ExoPlayerViewHelper(this, mediaUri, null, GovernEyeApplication.exoCreator);
			// The listener is created once per holder and attached to each new helper.
			if (eventListener == null) {
				eventListener = new Playable.DefaultEventListener() {
					@Override
					public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
						if (playbackState == Player.STATE_IDLE) {
							playBtn.setVisibility(View.VISIBLE);
							cover.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						} else if (playbackState == Player.STATE_BUFFERING) {
							// While buffering, cover and button are hidden only if playback is
							// meant to proceed, and the spinner follows playWhenReady.
							isComplete = false;
							if (playWhenReady) {
								cover.setVisibility(View.GONE);
								playBtn.setVisibility(View.GONE);
							}
							progressBar.setVisibility(playWhenReady ? View.VISIBLE : View.GONE);
							if (!playWhenReady) {
								// The shared position is cleared only if this holder owns it, so a
								// paused video never clears one that another row has since
								// started.
								if (callback.getCurrentlyPlayingPos() == getAdapterPosition())
									callback.setCurrentPosChange(Integer.MIN_VALUE);
							} else {
								callback.setCurrentPosChange(getAdapterPosition());
							}
						} else if (playbackState == Player.STATE_READY) {
							isComplete = false;
							progressBar.setVisibility(View.GONE);
							cover.setVisibility(View.GONE);
							playBtn.setVisibility(View.GONE);
							if (!playWhenReady) {
								if (callback.getCurrentlyPlayingPos() == getAdapterPosition())
									callback.setCurrentPosChange(Integer.MIN_VALUE);
							} else {
								callback.setCurrentPosChange(getAdapterPosition());
							}
						} else if (playbackState == Player.STATE_ENDED) {
							isComplete = true;
							playBtn.setVisibility(View.GONE);
							cover.setVisibility(View.GONE);
							progressBar.setVisibility(View.GONE);
							// An ended video always clears the shared position, whoever owns it.
							callback.setCurrentPosChange(Integer.MIN_VALUE);
						}
						// Every state change is passed on after the row's views are updated.
						callback.onPlayerStateChanged(playWhenReady, playbackState);
					}
					
					@Override
					public void onPlayerError(ExoPlaybackException error) {
						callback.onPlayerError(error);
						cover.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						playBtn.setVisibility(View.VISIBLE);
						// After an error the cover and play button come back and the helper is
						// reset.
						reset();
					}
				};
			}
			helper.addEventListener(eventListener);
		}
		// A null playbackInfo is replaced with a fresh one despite the NonNull mark.
		helper.initialize(container, playbackInfo != null ? playbackInfo : new PlaybackInfo());
	}
	
	public void play() {
		if (helper != null)
			helper.play();
	}
	
	public void reset() {
		if (helper != null) helper.reset();
	}
	
	public void pause() {
		if (helper != null)
			helper.pause();
		cover.setVisibility(View.VISIBLE);
		playBtn.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		// Unlike the listener, this clears the shared position without checking which row owns it.
		callback.setCurrentPosChange(Integer.MIN_VALUE);
	}
	
	public boolean isPlaying() {
		return helper != null && helper.isPlaying();
	}
	
	public void release() {
		if (helper != null) {
			// The listener is removed before release so that no state callbacks reach this row
			// afterwards. Nulling the helper makes the next initialize build a new one.
			helper.removeEventListener(eventListener);
			helper.release();
			helper = null;
		}
		cover.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		playBtn.setVisibility(View.VISIBLE);
	}
	
	public boolean wantsToPlay() {
		// The row must be at least half visible and hold the shared position. Example: 70%
		// visible, but the listener holds 3 and this row is at 5, so the result is false.
		return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.5 && getAdapterPosition() == callback.getCurrentlyPlayingPos();
	}
	
	public int getPlayerOrder() {
		return getAdapterPosition();
	}
	
	public boolean isComplete() {
		return isComplete;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_play) {
			final int position = getAdapterPosition();
			// A play tap needs 60% visibility, stricter than the 0.5 in wantsToPlay. NO_POSITION
			// (-1) means the row is not bound to an adapter position, and the tap is ignored.
			if (ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.6 && callback != null && position != RecyclerView.NO_POSITION) {
				if (isComplete()) {
					// A finished video restarts from 0. This relies on the PlayerView already
					// having a player attached.
					videoPlayer.getPlayer().seekTo(0);
				}
				playBtn.setVisibility(View.GONE);
				cover.setVisibility(View.GONE);
				callback.setCurrentPosChange(position);
				callback.onPlayButtonClick(this);
			}
		} else if (v.getId() == R.id.exo_fullscreen) {
			// Fullscreen only responds once the cover is hidden, that is after playback has begun.
			if (cover.getVisibility() == View.GONE) {
				callback.onFullscreenClick(this);
			}
		}
		
	}
	
	@Override
	public void onSeek(int oldPlayerPositionMs, int newPlayerPositionMs) {
		Log.e(TAG, "Frmo >> " + oldPlayerPositionMs + " >> TO >> " + newPlayerPositionMs);
	}
	
	/**
	 * Marks playback as complete and pauses once the elapsed time passes the reported total.
	 */
	@Override
	public void onProgressUpdate(long elapsedMs, long totalMs) {
		// Negative values are clamped to 0. Example: elapsed 10500 and total 10000 marks the video
		// complete and pauses it; an unknown total of -1 becomes 0, so any positive elapsed time
		// counts as complete.
		long currentPos = (elapsedMs < 0) ? 0 : elapsedMs;
		long totalDuration = (totalMs < 0) ? 0 : totalMs;
		if (currentPos > totalDuration) {
			isComplete = true;
			pause();
		}
	}
	
	@Override
	public int getPlayerType() {
		return 1;
	}
}
