/*
 * Defines the contract between a screen that changes a user's security question and its presenter.
 * The presenter first fetches questions with a forgot-password request, then submits the change
 * with a change-password request. Each outcome comes back through a View callback or the shared
 * BaseView failure and session callbacks.
 */
package com.dradalio.governeye.presenter.SecurityQstnChange;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswordRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface ChngeSecrtyQstnContract {

        interface Presenter extends BasePresenter {
            void delegateGetQuestions(@NonNull ForgotPswdRequest forgotPswdRequest);
            void delegateChangeQuestion(@NonNull ChangePasswordRequest changePasswordRequest);
        }

        interface View extends BaseView<Presenter> {
            void onSecurityQstnResponse(@NonNull ForgotPswdResponse forgotPswdResponse);

            void onQuestionChangedResponse(ChangePasswdResponse changePasswordResponse);

            /**
             * Called with the server's own message when the lookup reports status 404, separate
             * from the generic failure path.
             */
            void onNoMatch(String message);
        }
}
