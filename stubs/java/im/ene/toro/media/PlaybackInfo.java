// Stand-in for Toro's PlaybackInfo (not served by any registry): only the members the app calls.
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

/**
 * Where a player should resume; C.TIME_UNSET means from the start.
 */
public class PlaybackInfo {
    private final long resumePosition;

    public PlaybackInfo() {
        this(C.TIME_UNSET);
    }

    public PlaybackInfo(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public long getResumePosition() {
        return resumePosition;
    }
}
