// Stand-in for Toro's exoplayer Config (not served by any registry): only the members the app calls.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * How an ExoCreator turns a Uri into a MediaSource.
 */
public final class Config {
    final MediaSourceBuilder mediaSourceBuilder;

    private Config(MediaSourceBuilder mediaSourceBuilder) {
        this.mediaSourceBuilder = mediaSourceBuilder;
    }

    public interface MediaSourceBuilder {
        MediaSource buildMediaSource(Context context, Uri uri, Handler mainHandler,
                MediaSourceEventListener mediaSourceEventListener,
                DrmSessionManager drmSessionManager, int flags, TransferListener listener);
    }

    public static final class Builder {
        // By default the uri is played progressively over a plain data source.
        private MediaSourceBuilder mediaSourceBuilder = (context, uri, mainHandler,
                mediaSourceEventListener, drmSessionManager, flags, listener) ->
                new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                        .createMediaSource(MediaItem.fromUri(uri));

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Config build() {
            return new Config(mediaSourceBuilder);
        }
    }
}
