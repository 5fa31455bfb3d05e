/*
 * Contract between the login screen and its presenter. The presenter builds a request from a user
 * id and password and sends it, and the view receives the parsed login reply.
 */
package com.dradalio.governeye.presenter.login;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.login.LoginRequest;
import com.dradalio.governeye.model.login.LoginResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        void delegateLogin(@NonNull LoginRequest loginRequest);
        @NonNull LoginRequest getLoginRequest(String userId, String password);
    }

    interface View extends BaseView<Presenter> {
        void onLoginResponse(@NonNull LoginResponse loginResponse);
    }
}
