/*
 * Builds ExoPlayer data sources that read media through a disk cache in the app cache folder under
 * "media", fetching misses over HTTP. The constructor prepares the upstream factory once. Each
 * createDataSource call reuses one process-wide SimpleCache, creating it lazily on first use.
 */
package com.dradalio.governeye.utils;

import android.content.Context;

import com.dradalio.governeye.R;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {
  private final Context context;
  private final DefaultDataSourceFactory defaultDatasourceFactory;
  private final long maxFileSize, maxCacheSize;

  public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
    super();
    this.context = context;
    this.maxCacheSize = maxCacheSize;
    this.maxFileSize = maxFileSize;
    String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
        bandwidthMeter,
        new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
  }

  /** One for the app: ExoPlayer refuses a second SimpleCache on the same folder. */
  private static SimpleCache simpleCache;

  @Override
  public DataSource createDataSource() {
    synchronized (CacheDataSourceFactory.class) {
      if (simpleCache == null) {
        // The cache is sized by the maxCacheSize of whichever instance gets here first; later
        // instances with other limits reuse it unchanged.
        simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"), new LeastRecentlyUsedCacheEvictor(maxCacheSize));
      }
    }
    // Reads try the cache, fall back to the network source, and write fetched data in pieces of at
    // most maxFileSize. The flags make a reader wait while another holds the same cached span, and
    // bypass the cache if it errors.
    return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
        new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
        CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
  }
}
