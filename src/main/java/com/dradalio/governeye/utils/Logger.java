/*
 * Thin wrappers over android.util.Log that prefix every message with the calling thread's numeric
 * id; the throwable variant of err also reports the exception to Crashlytics before logging it.
 * Each returns Log's own int result.
 */
package com.dradalio.governeye.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class Logger {

    public static int err(String tag, String msg) {
        return Log.e(tag, attachThreadId(msg));
    }

    public static int err(String tag, String msg, Throwable tr) {
        Crashlytics.logException(tr);
        return Log.e(tag, attachThreadId(msg), tr);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, attachThreadId(msg));
    }

    public static int inf(String tag, String msg) {
        return Log.i(tag, attachThreadId(msg));
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, attachThreadId(msg));
    }

    public static int v(String tag, String msg) {
        return Log.v(tag, attachThreadId(msg));
    }

    private static String attachThreadId(String msg) {
        // The id comes first, followed by one space, so thread 42 logging "done" writes "42 done".
        return Thread.currentThread().getId() + " " + msg;
    }
}
