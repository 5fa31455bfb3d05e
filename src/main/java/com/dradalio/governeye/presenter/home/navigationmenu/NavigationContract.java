/*
 * Pairs the navigation menu's view and presenter: the presenter exposes a single logout request
 * and the view receives its outcome.
 */
package com.dradalio.governeye.presenter.home.navigationmenu;

import android.support.annotation.Nullable;

import com.dradalio.governeye.model.logout.LogOutResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface NavigationContract {
    interface View extends BaseView<Presenter> {
        /**
         * NavigationPresenter passes null here when the call fails or the reply has no body.
         */
        void onLogoutResponse(@Nullable LogOutResponse response);
    }

    interface Presenter extends BasePresenter {
        void delegateLogout();


    }
}
