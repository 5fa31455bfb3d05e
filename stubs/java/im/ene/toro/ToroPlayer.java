// Stand-in for Toro's ToroPlayer (not served by any registry): only the members the app calls.
package im.ene.toro;

import android.support.annotation.NonNull;
import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * A view holder that a Container can initialize, play, pause and release.
 */
public interface ToroPlayer {
    @NonNull
    View getPlayerView();

    @NonNull
    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    int getPlayerType();
}
