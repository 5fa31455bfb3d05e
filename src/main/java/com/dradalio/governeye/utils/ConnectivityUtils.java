package com.dradalio.governeye.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network availability check.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    /**
     * @return true when an active network is connected or connecting; false for a null context
     */
    public static boolean isNetworkEnabled(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
