/*
 * Holds one static method per View callback, each taking the view instance and a response as
 * arguments. Every body is empty, so calling any of them has no effect on the view or the
 * response. They match the default methods of TwoFAContract.View one for one.
 */
package com.dradalio.governeye.presenter.twofa;

import com.dradalio.governeye.model.twofa.Disable2FAResponse;
import com.dradalio.governeye.model.twofa.OTPResponse;
import com.dradalio.governeye.model.twofa.OTPValidateResponse;
import com.dradalio.governeye.model.twofa.ValidEmailResponse;
import com.dradalio.governeye.model.twofa.ValidPassResponse;

public abstract class TwoFAContract$View$$CC {
    public static void onPassValidationResponse(TwoFAContract.View _this, ValidPassResponse validPassResponse) {
    }

    public static void onEmailValidationResponse(TwoFAContract.View _this, ValidEmailResponse validEmailResponse) {
    }

    public static void onOTPSendResponse(TwoFAContract.View _this, OTPResponse otpResponse) {
    }

    public static void onOTPValidationResponse(TwoFAContract.View _this, OTPValidateResponse otpResponse) {
    }

    public static void onDisable2FAResponse(TwoFAContract.View _this, Disable2FAResponse disable2FAResponse) {
    }
}
