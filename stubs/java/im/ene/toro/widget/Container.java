// Stand-in for Toro's Container (not served by any registry): only the members the app calls.
package im.ene.toro.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import im.ene.toro.CacheManager;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * RecyclerView that, whenever scrolling settles, plays the first attached ToroPlayer that wants to
 * play and pauses every other playing one. Players are initialized on first play and released when
 * their view leaves the list; positions are kept per CacheManager key.
 */
public class Container extends RecyclerView {
    private final Map<Object, PlaybackInfo> infoCache = new HashMap<>();
    private final Set<ToroPlayer> initialized = new HashSet<>();
    private CacheManager cacheManager;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCacheManager(@Nullable CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A player is chosen only here, once a scroll settles, so in this stub a list that is
        // shown but never scrolled plays nothing. Toro's Container also dispatches when players
        // are attached and laid out, so playback there starts without a scroll.
        if (state == SCROLL_STATE_IDLE) {
            dispatchPlayers();
        }
    }

    private void dispatchPlayers() {
        ToroPlayer chosen = null;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (!(holder instanceof ToroPlayer)) {
                continue;
            }
            ToroPlayer player = (ToroPlayer) holder;
            if (chosen == null && player.wantsToPlay()) {
                chosen = player;
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
        if (chosen != null) {
            if (initialized.add(chosen)) {
                Object key = keyFor(chosen.getPlayerOrder());
                PlaybackInfo info = key != null ? infoCache.get(key) : null;
                chosen.initialize(this, info != null ? info : new PlaybackInfo());
            }
            chosen.play();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && initialized.remove(holder)) {
            releasePlayer((ToroPlayer) holder);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ToroPlayer player : initialized) {
            releasePlayer(player);
        }
        initialized.clear();
        super.onDetachedFromWindow();
    }

    private void releasePlayer(ToroPlayer player) {
        Object key = keyFor(player.getPlayerOrder());
        if (key != null) {
            infoCache.put(key, player.getCurrentPlaybackInfo());
        }
        player.release();
    }

    private Object keyFor(int order) {
        return cacheManager != null && order >= 0 ? cacheManager.getKeyForOrder(order) : null;
    }
}
