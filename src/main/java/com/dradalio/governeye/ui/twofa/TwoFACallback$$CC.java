/*
 * Static versions of TwoFACallback's two defaults, returning StringUtil's empty string and OTP
 * type 0 for any callback passed in.
 */
package com.dradalio.governeye.ui.twofa;

import com.dradalio.governeye.utils.StringUtil;

public abstract class TwoFACallback$$CC {
    public static String getUserName(TwoFACallback callback) {
        return StringUtil.getEmpty();
    }

    public static int getOTPType(TwoFACallback callback) {
        return 0;
    }
}
