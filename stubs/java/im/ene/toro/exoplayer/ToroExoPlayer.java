// Stand-in for Toro's ToroExoPlayer (not served by any registry): only the members the app calls.
package im.ene.toro.exoplayer;

public final class ToroExoPlayer {

    private ToroExoPlayer() {
    }

    /**
     * A ToroPlayer implementing this hears, from its ExoPlayerViewHelper, of seeks and of the
     * position and duration (ms) while it plays.
     */
    public interface PlayerSeekListener {
        void onSeek(int oldPositionMs, int newPositionMs);

        void onProgressUpdate(long positionMs, long durationMs);
    }
}
