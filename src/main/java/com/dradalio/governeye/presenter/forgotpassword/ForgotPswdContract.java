/*
 * Declares the password-recovery contract and extends both base view/presenter families, so one
 * presenter can be bound through either. The view receives security-question, no-match and
 * user-exist outcomes.
 */
package com.dradalio.governeye.presenter.forgotpassword;

import android.support.annotation.NonNull;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.model.userregistration.UserExistRequest;
import com.dradalio.governeye.model.userregistration.UserExistResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface ForgotPswdContract {
    interface View extends BaseView<Presenter>, BaseContract.View {
        /**
         * All three callbacks have empty default bodies, so a view overrides only the outcomes it
         * handles and the others are silently ignored.
         */
        default void onSecurityQstnResponse(@NonNull ForgotPswdResponse response) {}
        default void onNoMatch(String errorMessage) {}
        default void onUserExistResponse(@NonNull UserExistResponse response) {}
    }

    interface Presenter extends BasePresenter,BaseContract.Presenter<View>{
        void delegateFogotpassword(@NonNull ForgotPswdRequest forgotPswdRequest);
        void delegateUserExist(@NonNull UserExistRequest userExistRequest);
    }
}
