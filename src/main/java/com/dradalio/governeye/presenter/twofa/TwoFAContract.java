/*
 * Defines the two-factor contract between a screen and its presenter. The presenter's get methods
 * build request objects from plain inputs. The screen passes each request to the matching delegate
 * method, and the reply comes back through one of the View callbacks. Every View callback has an
 * empty default, so a screen overrides only the responses it handles and ignores the rest.
 */
package com.dradalio.governeye.presenter.twofa;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.twofa.Disable2FARequest;
import com.dradalio.governeye.model.twofa.Disable2FAResponse;
import com.dradalio.governeye.model.twofa.OTPRequest;
import com.dradalio.governeye.model.twofa.OTPResponse;
import com.dradalio.governeye.model.twofa.OTPValidateRequest;
import com.dradalio.governeye.model.twofa.OTPValidateResponse;
import com.dradalio.governeye.model.twofa.ValidEmailRequest;
import com.dradalio.governeye.model.twofa.ValidEmailResponse;
import com.dradalio.governeye.model.twofa.ValidPassRequest;
import com.dradalio.governeye.model.twofa.ValidPassResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public class TwoFAContract {
    public interface View extends BaseView<Presenter> {
        default void onPassValidationResponse(ValidPassResponse response) {}
        default void onEmailValidationResponse(ValidEmailResponse response) {}
        default void onOTPSendResponse(OTPResponse response) {}
        default void onOTPValidationResponse(OTPValidateResponse response) {}
        default void onDisable2FAResponse(Disable2FAResponse response) {}
    }
    public interface Presenter extends BasePresenter {
        void delegateValidPassword(@NonNull ValidPassRequest validPassRequest);
        void delegateValidEmail(@NonNull ValidEmailRequest validEmailRequest);
        void delegateOTP(@NonNull OTPRequest otpRequest);
        void delegateValidOTP(@NonNull OTPValidateRequest otpValidateRequest);
        void delegateDisable2FA(@NonNull Disable2FARequest disable2FARequest);
        /**
         * These builders only assemble request objects and make no network call. Their result must
         * be passed to the matching delegate method to be sent.
         */
        ValidPassRequest getValidPassRequest(String password);
        ValidEmailRequest getValidEmailRequest(String email);
        OTPRequest getOTPRequest(String email, int otpType, String userName);
        OTPValidateRequest getValidOTPRequest(String otp, int otpType, String email);
        Disable2FARequest getDisable2FARequest(String password);
    }
}
