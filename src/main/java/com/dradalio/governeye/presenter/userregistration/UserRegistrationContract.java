/*
 * Defines how a registration screen and its presenter talk. The presenter takes raw registration
 * parameters or a user name. It answers through onRegistrationResponse, onProfileResponse or
 * showErrorMsg, besides the callbacks inherited from BaseView.
 */
package com.dradalio.governeye.presenter.userregistration;

import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.userregistration.RegistrationResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

import java.util.HashMap;

public interface UserRegistrationContract {
    interface View extends BaseView<Presenter> {

        void onRegistrationResponse(RegistrationResponse registrationResponse);

        void onProfileResponse(ProfileResponse profileResponse);

        void showErrorMsg(String msg);

    }

    interface Presenter extends BasePresenter {

        void delegateRegister(HashMap<String, Object> params);

        void delegateProfile(String userName);
    }

}
