/*
 * Maps network failures to user-facing resource strings, either by exception type or by HTTP
 * status code.
 */
package com.dradalio.governeye.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * An utils class for network error
 */
public final class NetworkErrorUtil {

    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * Checks run most specific first: ConnectException is a subclass of SocketException, so
     * testing SocketException earlier would show the connection-lost text for a refused
     * connection. Any other throwable gets the generic network_error string.
     */
    public static String getErrorMessage(@NonNull Context context, @NonNull Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return context.getString(R.string.network_time_out_error);
        } else if (e instanceof ConnectException) {
            return context.getString(R.string.nonetwork);
        } else if (e instanceof SocketException) {
            return context.getString(R.string.network_connection_lost);
        } else {
            return context.getString(R.string.network_error);
        }
    }

    public static String getErrorMessage(@NonNull Context context, int statusCode) {

        // Every status code, 503 included, resolves to the generic network_error string.
        switch (statusCode) {
            case SERVICE_UNAVAILABLE:
                return context.getString(R.string.network_error);
            default:
                return context.getString(R.string.network_error);
        }
    }
}
