/*
 * Lets the two-factor fragments report to their host: the form being opened, each step's success,
 * and menu text, with defaults for user name and OTP type.
 */
package com.dradalio.governeye.ui.twofa;

import com.dradalio.governeye.utils.StringUtil;

public interface TwoFACallback {

    void onSwitchChangeListener(boolean status);

    void onPassValidSuccess();

    void onEmailValidSuccess(String email);

    void onOTPValidSuccess();

    void setMenuText(String text);

    default String getUserName(){
        return StringUtil.getEmpty();
    }

    default int getOTPType(){
        return 0;
    }
}
