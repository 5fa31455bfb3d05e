// Stand-in for Toro's Playable (not served by any registry): only the members the app calls.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;

public interface Playable {

    /**
     * Player events of an ExoPlayerViewHelper's player.
     */
    interface EventListener extends Player.EventListener {
    }

    /**
     * Ignores every event; override the ones needed.
     */
    class DefaultEventListener implements EventListener {
    }
}
