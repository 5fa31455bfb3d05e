package com.dradalio.governeye.presenter.home.navigationmenu;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.logout.LogOutResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

/**
 * Logout contract. Unlike FeedContract, it builds on BaseView and BasePresenter.
 */
public interface NavigationContract {
    interface View extends BaseView<Presenter> {
        void onLogoutResponse(@NonNull LogOutResponse response);
    }

    /**
     * The outcome of delegateLogout arrives through View.onLogoutResponse.
     */
    interface Presenter extends BasePresenter {
        void delegateLogout();


    }
}
