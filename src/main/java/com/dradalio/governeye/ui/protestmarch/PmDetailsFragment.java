/*
 * Shows one protest march's details and plays its media attachment: video through ExoPlayer and
 * audio through MediaPlayer. initDataBinding builds the view once and creates the
 * PMDetailsModelView. It seeds that model from a parcelled PmData, a deep-link id or an event id,
 * and the fragment observes the model and copies its DetailsData into mData. Video runs through
 * startVideoPlayer and initVideoPlayer; player callbacks then take and drop a screen wake lock and
 * restore the cover view on end or error. Audio runs through startMediaPlayer and
 * updatePlayingView, plus a handler message that moves the seek bar every 100 ms until a pause or
 * releaseMediaPlayer removes it. onStop releases both players.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.FragmentPmDetailsBinding;
import com.dradalio.governeye.model.protestmarch.DetailsData;
import com.dradalio.governeye.model.protestmarch.HrefMultus;
import com.dradalio.governeye.model.protestmarch.PMDetailsAttachment;
import com.dradalio.governeye.model.protestmarch.PmData;
import com.dradalio.governeye.ui.base.ReactiveBaseFragment;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.viewmodel.PMDetailsModelView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own model observer, click listener, ExoPlayer event listener and Handler callback,
 * so each of these events lands in a method of this class.
 */
public class PmDetailsFragment extends ReactiveBaseFragment
        implements Observer, View.OnClickListener, Player.EventListener, Handler.Callback {

    /**
     * What code for the seek-bar refresh tick; the value only has to differ from any other what
     * code sent to mUiUpdateHandler.
     */
    private static final int MSG_UPDATE_SEEK_BAR = 1845;
    private static final String TAG = "PmDetailsFragment";
    /**
     * The lock belongs to this instance. The data source factory is static, so it is shared by
     * every instance, and each new player overwrites it.
     */
    private PowerManager.WakeLock wl;
    private static DataSource.Factory mediaDataSourceFactory;
    @BindView(R.id.iv_play)
    ImageView mPlayIv;
    @BindView(R.id.video_player)
    PlayerView mPlayerView;
    /**
     * Audio player, null whenever no audio is loaded; the audio play button checks this to choose
     * between toggling playback and building a new player.
     */
    private MediaPlayer mMediaPlayer;
    private FragmentPmDetailsBinding binding;
    /**
     * Details as last pulled from the view model in update(); onClick and the comment-image click
     * read this field at click time.
     */
    private DetailsData mData;
    /**
     * Listing item passed in the arguments under event_data; null when the screen is opened by
     * deep link or by bare event id.
     */
    private PmData data;
    private Handler mUiUpdateHandler;
    private PMDetailsModelView mViewModel;
    @BindView(R.id.iv_player_cover)
    ImageView imageCover;
    private SimpleExoPlayer mVideoPlayer;
    /**
     * Position in ms that the next startVideoPlayer seeks to; resumePlayer saves it and
     * updateVideoNonPlayingView resets it to 0.
     */
    private long mVideoPlayerPos = 0;
    /**
     * True while the host shows the player full screen; when playback ends it makes the fragment
     * press back to leave that view.
     */
    private boolean fullScreenEnable;
    @BindView(R.id.exo_fullscreen)
    ImageButton fullscreen;
    /**
     * Host activity, set in onAttach; it stays null if the activity does not implement
     * DetailsCallback, because the failed cast is only logged.
     */
    private DetailsCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is caught and logged rather than rethrown, so attaching continues.
            mCallback = (DetailsCallback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG,"Activity must implements DetailsCallback", e);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof PMDetailsModelView) {
            mData = mViewModel.getData();
        }
    }

    private void setObserver() {
        mViewModel.addObserver(this);
    }

    @Override
    protected View initDataBinding(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // binding survives view re-creation, so inflation, view-model set-up and listeners run
        // once per fragment instance, while the handler and member-count request below run on
        // every call.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pm_details, container, false);
            ButterKnife.bind(this, binding.getRoot());
            // Reads event_id from the arguments, so the fragment must be created with a non-null
            // arguments Bundle.
            mViewModel = new PMDetailsModelView(getActivity(), getArguments().getLong("event_id"), binding.getRoot());
            mPlayIv.setOnClickListener(this);
            fullscreen.setOnClickListener(this);
            setObserver();
            binding.setDetails(mViewModel);
            data = getArguments().getParcelable("event_data");
            // With parcelled data, it copies every field into a fresh DetailsData and hands it
            // straight to the view model without a details request. This local mData shadows the
            // field, which only update() fills.
            if (data != null) {
                DetailsData mData = new DetailsData();
                mData.setActionId(data.getActionId());
                mData.setUserId(data.getUserId());
                mData.setTitle(data.getTitle());
                mData.setProtestCreator(data.getProtestCreator());
                mData.setProtestCreatorLevelid(data.getProtestCreatorLevelid());
                mData.setUserRating(data.getUserRating());
                mData.setStarttime(data.getStarttime());
                mData.setDescription(data.getDescription());
                mData.setMemberCount(data.getMemberCount());
                mData.setProtestPhoto(data.getProtestPhoto());
                mData.setProtestJoined(data.getProtestJoined());
                mData.setCanJoin(data.getCanJoin());
                mData.setCanComment(data.isCanComment());
                mData.setCanDelete(data.getCanDelete());
                mData.setCommentCount(data.getCommentCount());
                mData.setEventId(data.getEventId());
                mData.setShareUrl(data.getShareUrl());
                mData.setCanReport(data.isCanReport());
                mData.setDisplay(data.isDisplay());
                mData.setAttachment(data.getAttachment());
                mViewModel.onSuccessResponse();
                mViewModel.setDataSet(mData);
            } else if (getArguments().containsKey("s_url_id")) {
                mViewModel.delegateDeepLinkDetails(getArguments().getString("s_url_id"));
            } else {
                mViewModel.delegateDetails(getArguments().getLong("event_id"));
            }
            // The tapped list position is passed on only when present; getPosition() reads the
            // same key.
            if (getArguments().containsKey("event_click")) {
                mViewModel.eventClickPosition(getArguments().getInt("event_click"));
            }
            // Zooms the first multi-image attachment using the field mData at click time, so
            // update() must have run and the image list must hold at least one entry.
            binding.ivCommentImage.setOnClickListener(v -> mCallback.zoomImageFromThumb(v,((HrefMultus) mData.getAttachment().getHrefMulti().get(0)).getUrl()));
            // The first image opens the full-image view at index 0; the more-images frame opens it
            // at index 1.
            binding.multi1st.setOnClickListener(v -> mViewModel.startFullImageView(0));
            binding.frameLayoutMoreImage.setOnClickListener(v -> mViewModel.startFullImageView(1));
            // The seek bar stays disabled until updatePlayingView has a loaded player with a
            // duration.
            binding.audioSeekBar.setEnabled(false);
            binding.audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek the player; the handler's programmatic setProgress
                    // ticks also arrive here but only refresh the elapsed-time label.
                    if (mMediaPlayer != null) {
                        if (fromUser) {
                            mMediaPlayer.seekTo(progress);
                        }
                        binding.txtStartTime.setText(DateTimeUtils.getTimeInSecond(mMediaPlayer.getCurrentPosition()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // With a player loaded this toggles pause and start. With none it builds one from the
            // attachment href; if that throws, the error is logged and the partly built player is
            // released.
            binding.ivAudioPlay.setOnClickListener(view -> {
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    } else {
                        mMediaPlayer.start();
                    }
                    updatePlayingView();
                } else {
                    if (!StringUtil.isNullOrEmpty(mViewModel.getData().getAttachment().getHref())) {
                        try {
                            startMediaPlayer(mViewModel.getData().getAttachment().getHref());
                        } catch (Exception e) {
                            Logger.err(TAG,"Error while starting audio player", e);
                            releaseMediaPlayer();
                        }
                    }
                }
            });
        }
        // Handler on the calling thread's looper that routes seek-bar ticks to handleMessage; it
        // is recreated on each call.
        mUiUpdateHandler = new Handler(this);
        Long eventId = mViewModel.getEventId();
        // Falls back to the event_id argument when the view model's event id is still 0.
        mViewModel.delegateMemberCount(eventId == 0 ? getArguments().getLong("event_id") : eventId);
        return binding.getRoot();
    }

    public DetailsData getDetails() {
        return mViewModel.getData();
    }

    public void onShareClick() {
        mViewModel.sharePm();
    }

    /**
     * Asks for confirmation; only Yes calls deletePm with the root view, and both buttons dismiss
     * the dialog.
     */
    public void onDeleteClick() {
        new AlertDialog.Builder(this.getActivity())
                .setMessage(getString(R.string.delete_protest))
                .setPositiveButton(getActivity().getString(R.string.yes), (dialogInterface, i) -> {
                    mViewModel.deletePm(binding.getRoot());
                    dialogInterface.dismiss();
                })
                .setNegativeButton(getActivity().getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    public void onReportAbuseClick() {
        mViewModel.reportAbusePm();
    }

    /**
     * Bundle.getInt returns 0 when event_click is absent, so -1 means only that there are no
     * arguments at all.
     */
    public int getPosition() {
        if (getArguments() != null) {
            return getArguments().getInt("event_click");
        }
        return -1;
    }

    @Override
    public void onStop() {
        // Leaving the screen releases both players, so on return the cover and play buttons show
        // again; mVideoPlayerPos is left as it was.
        super.onStop();
        stopVideoPlayer(true);
        releaseMediaPlayer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                PMDetailsAttachment mAttachment = mData.getAttachment();
                startVideoPlayer(mAttachment.isTranscoded() ? mAttachment.getMp4href() : mAttachment.getHref(), true);
                break;
            case R.id.exo_fullscreen:
                fullScreenEnable = true;
                mCallback.onFullscreenClick(mPlayerView);
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private synchronized void initVideoPlayer() {
        if (mVideoPlayer == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            mediaDataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                    Util.getUserAgent(getActivity(), getString(R.string.app_name)), bandwidthMeter);
            mVideoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
            mVideoPlayer.addListener(this);
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wl = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                        "PmDetailsFragment");
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            try {
                Log.d(TAG, playWhenReady + " video player statte=>STATE_ENDED");
                if (fullScreenEnable) {
                    getActivity().onBackPressed();
                }
                if (mVideoPlayer != null) {
                    mVideoPlayer.seekTo(0);
                    releaseVideoPlayer(true);
                    updateVideoNonPlayingView();
                }
            } finally {
                if (wl != null) {
                    if (wl.isHeld()) {
                        wl.release();
                        Log.d(TAG, "Lock released");
                    } else {
                        Log.e(TAG, "Lock not acquired");
                    }
                } else {
                    Log.d(TAG, " Wakeup lock is null");
                }
            }
        } else if (playbackState == Player.STATE_READY) {
            Log.d(TAG, playWhenReady + " video player statte=>STATE_READY >> " + wl.isHeld());
            if (wl != null) {
                if (playWhenReady) {
                    if (!wl.isHeld()) {
                        wl.acquire();
                        Log.d(TAG, "Lock acquired");
                    }
                } else {
                    if (wl.isHeld()) {
                        wl.release();
                        Log.d(TAG, "Lock released");
                    }
                }
            } else {
                Log.d(TAG, " Wakeup lock is null");
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * Restores the cover and play icon, hides the player view and releases the player; resetting
     * the position to 0 makes the next start play from the beginning.
     */
    private void updateVideoNonPlayingView() {
        imageCover.setVisibility(View.VISIBLE);
        mPlayIv.setVisibility(View.VISIBLE);
        mPlayerView.setVisibility(View.GONE);
        mPlayerView.setAlpha(0);
        mPlayIv.setImageResource(R.drawable.play);
        releaseVideoPlayer(true);
        mVideoPlayerPos = 0;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.err(TAG,"Error while playing error", error);
        updateVideoNonPlayingView();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    /**
     * Shows the cover and play icon, hides the player by alpha rather than visibility, releases
     * the player and any held wake lock, and nulls the field so that initVideoPlayer builds a new
     * player.
     */
    public void releaseVideoPlayer(boolean resetView) {
        imageCover.setVisibility(View.VISIBLE);
        mPlayIv.setVisibility(View.VISIBLE);
        mPlayerView.setAlpha(0);
        mPlayIv.setImageResource(R.drawable.play);
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        mVideoPlayer = null;
    }

    /**
     * Does nothing when no player exists.
     */
    void stopVideoPlayer(boolean resetView) {
        if (mVideoPlayer != null) {
            releaseVideoPlayer(resetView);
        }
    }

    /**
     * Saves the current position before releasing, so a later startVideoPlayer resumes there; with
     * no player the position resets to 0.
     */
    void resumePlayer() {
        fullScreenEnable = false;
        if (mVideoPlayer != null) {
            mVideoPlayerPos = mVideoPlayer.getCurrentPosition();
            stopVideoPlayer(false);
        } else {
            mVideoPlayerPos = 0;
        }
    }

    /**
     * Moves the player's output from the host's full-screen view back to this fragment's view
     * without rebuilding the player.
     */
    public void onVideoBackPressed(PlayerView playerView) {
        fullScreenEnable = false;
        PlayerView.switchTargetView(playerView.getPlayer(), playerView, mPlayerView);
    }

    /**
     * initVideoPlayer must run first because it creates both the player and the data source
     * factory that the media source uses. The seek to mVideoPlayerPos is set before prepare, so
     * playback starts at the saved position.
     */
    public void startVideoPlayer(String url, boolean playWhenReady) {
        mPlayerView.setAlpha(1);
        imageCover.setVisibility(View.GONE);
        mPlayIv.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.VISIBLE);
        initVideoPlayer();
        mPlayerView.setPlayer(mVideoPlayer);
        mVideoPlayer.setPlayWhenReady(playWhenReady);
        mVideoPlayer.seekTo(mVideoPlayerPos);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(url),
                mediaDataSourceFactory, extractorsFactory, null, null);
        mVideoPlayer.prepare(videoSource);
        mVideoPlayer.addListener(this);
    }

    /**
     * Wraps the changes in runOnUiThread so callers on any thread can use it; the first argument
     * sets the play button's visibility and the second the spinner's.
     */
    private void audioProgressVisibility(int playVisible, int progressVisible) {
        getActivity().runOnUiThread(() -> {
            binding.ivAudioPlay.setVisibility(playVisible);
            binding.progressBar.setVisibility(progressVisible);
        });
    }

    /**
     * Shows the spinner, discards any old player, then prepares asynchronously; the prepared
     * listener starts playback and the seek-bar ticks. setDataSource may throw IOException to the
     * caller. The error listener hides the spinner and returns false, so MediaPlayer then calls
     * the completion listener, which releases the player.
     */
    private void startMediaPlayer(String href) throws IOException {
        Logger.inf(TAG,"Progress visible for audio");
        audioProgressVisibility(View.GONE, View.VISIBLE);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(href);
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                audioProgressVisibility(View.VISIBLE, View.GONE);
                mMediaPlayer.start();
                updatePlayingView();
                Logger.inf(TAG,"Progress Invisible for audio");
            });
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                audioProgressVisibility(View.VISIBLE, View.GONE);
                Logger.inf(TAG,"Progress Invisible for audio inside error");
                Logger.err(TAG,"error while playing audio", new Exception(mediaPlayer.toString()));
                return false;
            });
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> releaseMediaPlayer());
        }
    }


    /**
     * Syncs the seek bar's range and position to the player in ms. For example, a 90000 ms track
     * gives max 90000 and an end label formatted by DateTimeUtils. Ticking starts while playing
     * and is removed when paused.
     */
    private void updatePlayingView() {
        if (mMediaPlayer != null) {
            binding.audioSeekBar.setMax(mMediaPlayer.getDuration());
            binding.audioSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
            binding.audioSeekBar.setEnabled(true);
            int imageId = R.drawable.play;
            if (mMediaPlayer.isPlaying()) {
                imageId = R.drawable.pause;
                // Only the first tick is sent here; handleMessage reschedules each following one.
                mUiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);

            } else {
                mUiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
            }
            binding.ivAudioPlay.setImageResource(imageId);
            binding.txtStartTime.setVisibility(View.VISIBLE);
            binding.txtEndTime.setVisibility(View.VISIBLE);
            binding.txtEndTime.setText(DateTimeUtils.getTimeInSecond(mMediaPlayer.getDuration()));
        }
    }

    /**
     * Returns the audio row to idle: bar at 0 and disabled, time labels and spinner hidden, play
     * icon shown.
     */
    private void updateNonPlayingView() {
        mUiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
        binding.audioSeekBar.setEnabled(false);
        binding.audioSeekBar.setProgress(0);
        binding.txtStartTime.setVisibility(View.INVISIBLE);
        binding.txtEndTime.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.ivAudioPlay.setVisibility(View.VISIBLE);
        binding.ivAudioPlay.setImageResource(R.drawable.play);
    }

    /**
     * Does nothing when no audio is loaded. Otherwise it cancels pending ticks before resetting
     * the view, so no stale tick moves the bar afterwards.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        mUiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
        updateNonPlayingView();
    }


    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;

        switch (what) {
            case MSG_UPDATE_SEEK_BAR:
                int position = 0;
                if (mMediaPlayer != null) {
                    position = mMediaPlayer.getCurrentPosition();
                }
                binding.audioSeekBar.setProgress(position);
                mUiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);

                return true;
            default:
                return false;
        }
    }

    /**
     * Implemented by the host activity to show the player full screen and to zoom an image from
     * its thumbnail view.
     */
    public interface DetailsCallback {
        void onFullscreenClick(PlayerView playerView);

        void zoomImageFromThumb(View v,String url);
    }
}
