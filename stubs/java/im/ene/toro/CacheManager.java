// Stand-in for Toro's CacheManager (not served by any registry): only the members the app calls.
package im.ene.toro;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Maps adapter orders to stable keys, so a Container keeps playback positions across rebinds.
 */
public interface CacheManager {
    @Nullable
    Object getKeyForOrder(int order);

    @Nullable
    Integer getOrderForKey(@NonNull Object key);
}
