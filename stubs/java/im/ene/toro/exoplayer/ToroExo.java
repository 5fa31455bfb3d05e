// Stand-in for Toro's ToroExo (not served by any registry): only the members the app calls.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.support.annotation.Nullable;

public final class ToroExo {
    private final Context context;

    private ToroExo(Context context) {
        this.context = context;
    }

    public static ToroExo with(Context context) {
        return new ToroExo(context.getApplicationContext());
    }

    /**
     * A null config stands for the default one.
     */
    public ExoCreator getCreator(@Nullable Config config) {
        return new ExoCreator(context, config != null ? config : new Config.Builder().build());
    }
}
