// Stand-in for Toro's ExoPlayerViewHelper (not served by any registry): only the members the app
// calls. It plays the ToroPlayer's uri with an ExoPlayer 2.14.2 player shown in its PlayerView.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final ToroPlayer player;
    private final Uri uri;
    private final ExoCreator creator;
    private final ToroExoPlayer.PlayerSeekListener seekListener;
    private final List<Playable.EventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer exoPlayer;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    private final Player.EventListener seekForwarder = new Player.EventListener() {
        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                seekListener.onSeek((int) oldPosition.positionMs, (int) newPosition.positionMs);
            }
        }
    };

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer == null) {
                return;
            }
            long duration = exoPlayer.getDuration();
            if (duration != C.TIME_UNSET) {
                seekListener.onProgressUpdate(exoPlayer.getCurrentPosition(), duration);
            }
            if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /**
     * fileExt is not needed: the creator's media source builder works from the uri alone.
     */
    public ExoPlayerViewHelper(@NonNull ToroPlayer player, Uri uri, @Nullable String fileExt,
            @NonNull ExoCreator creator) {
        this.player = player;
        this.uri = uri;
        this.creator = creator;
        this.seekListener = player instanceof ToroExoPlayer.PlayerSeekListener
                ? (ToroExoPlayer.PlayerSeekListener) player : null;
    }

    public void addEventListener(@NonNull Playable.EventListener listener) {
        listeners.add(listener);
        if (exoPlayer != null) {
            exoPlayer.addListener(listener);
        }
    }

    public void removeEventListener(Playable.EventListener listener) {
        listeners.remove(listener);
        if (exoPlayer != null) {
            exoPlayer.removeListener(listener);
        }
    }

    /**
     * Creates the player on first call, starting at playbackInfo's position, and prepares it.
     */
    public void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo) {
        if (exoPlayer == null) {
            this.playbackInfo = playbackInfo;
            exoPlayer = creator.createPlayer();
            for (Playable.EventListener listener : listeners) {
                exoPlayer.addListener(listener);
            }
            if (seekListener != null) {
                exoPlayer.addListener(seekForwarder);
            }
            View view = player.getPlayerView();
            if (view instanceof PlayerView) {
                ((PlayerView) view).setPlayer(exoPlayer);
            }
            if (uri != null) {
                long position = playbackInfo.getResumePosition();
                if (position != C.TIME_UNSET) {
                    exoPlayer.setMediaSource(creator.createMediaSource(uri), position);
                } else {
                    exoPlayer.setMediaSource(creator.createMediaSource(uri));
                }
            }
        }
        exoPlayer.prepare();
    }

    @NonNull
    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer != null) {
            playbackInfo = new PlaybackInfo(exoPlayer.getCurrentPosition());
        }
        return playbackInfo;
    }

    public void play() {
        if (exoPlayer == null) {
            return;
        }
        // After an error or reset the player is idle and must be prepared again.
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
        exoPlayer.setPlayWhenReady(true);
        if (seekListener != null) {
            handler.removeCallbacks(progressUpdate);
            handler.post(progressUpdate);
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(positionMs);
        }
    }

    /**
     * Stops the player and rewinds it, so the next play starts over from the beginning.
     */
    public void reset() {
        playbackInfo = new PlaybackInfo();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.stop();
            exoPlayer.seekToDefaultPosition();
        }
    }

    public void release() {
        handler.removeCallbacks(progressUpdate);
        if (exoPlayer == null) {
            return;
        }
        playbackInfo = new PlaybackInfo(exoPlayer.getCurrentPosition());
        View view = player.getPlayerView();
        if (view instanceof PlayerView && ((PlayerView) view).getPlayer() == exoPlayer) {
            ((PlayerView) view).setPlayer(null);
        }
        // The player is released outright here, and the next initialize builds a new one; Toro's
        // helper instead hands its player back to a pool that ToroExo keeps for reuse.
        exoPlayer.release();
        exoPlayer = null;
    }
}
