/*
 * Gives change-password screens one request method and one success callback. Errors and session
 * expiry come back through the inherited BaseView methods.
 */
package com.dradalio.governeye.presenter.changepassword;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswordRequest;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

/**
 * Interface specifying the presenter and view methods for changing the password
 */
public interface ChangePswdContract {

    interface Presenter extends BasePresenter {
        void delegateChangePswd(@NonNull ChangePasswordRequest changePasswordRequest);
    }

    interface View extends BaseView<Presenter> {
        /**
         * ChangePswdPresenter calls this only when the response body's status is 200. The
         * parameter name says forgot-password but the type is the change-password response.
         */
        void onPasswordChangeResponse(@NonNull ChangePasswdResponse forgotPswdResponse);
    }
}
