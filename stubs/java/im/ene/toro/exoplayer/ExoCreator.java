// Stand-in for Toro's ExoCreator (not served by any registry): only the members the app calls.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Makes the players and media sources an ExoPlayerViewHelper plays with, per one Config.
 */
public final class ExoCreator {
    private final Context context;
    private final Config config;

    ExoCreator(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    SimpleExoPlayer createPlayer() {
        return new SimpleExoPlayer.Builder(context).build();
    }

    MediaSource createMediaSource(Uri uri) {
        return config.mediaSourceBuilder.buildMediaSource(context, uri,
                new Handler(Looper.getMainLooper()), null, DrmSessionManager.DRM_UNSUPPORTED, 0, null);
    }
}
