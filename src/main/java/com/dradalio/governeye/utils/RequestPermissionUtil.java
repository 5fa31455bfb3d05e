/*
 * Reports whether the app already holds a runtime permission, returning true only for
 * PERMISSION_GRANTED; it never prompts the user.
 */
package com.dradalio.governeye.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class RequestPermissionUtil {

    private Context mContext;

    public static boolean checkPermission(Context context, String permissionName) {
        int permission = ActivityCompat.checkSelfPermission(context, permissionName);
        return permission == PackageManager.PERMISSION_GRANTED;
    }
}
