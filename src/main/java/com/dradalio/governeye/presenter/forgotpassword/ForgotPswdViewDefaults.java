/*
 * Static no-op counterparts of the three View callbacks, each taking the view as an explicit first
 * parameter; every method ignores its arguments and returns at once.
 */
package com.dradalio.governeye.presenter.forgotpassword;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.model.userregistration.UserExistResponse;

public abstract class ForgotPswdViewDefaults {
    public static void onSecurityQstnResponse(@NonNull ForgotPswdContract.View view, ForgotPswdResponse response){}
    public static void onNoMatch(ForgotPswdContract.View view, String errorMessage){}
    public static void onUserExistResponse(@NonNull ForgotPswdContract.View view, UserExistResponse response){}

}
