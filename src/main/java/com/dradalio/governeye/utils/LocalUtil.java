package com.dradalio.governeye.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Locale of the app's current configuration.
 */
public final class LocalUtil {

    private LocalUtil() {
    }

    public static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
