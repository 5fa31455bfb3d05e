/*
 * Pairs the preferences screen with a presenter that loads a profile by user name and returns it
 * through onProfileResponse, with failure and session callbacks from the base view.
 */
package com.dradalio.governeye.presenter.preference;

import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface PreferenceContract {
    interface View extends BaseView<Presenter> {
    void onProfileResponse(ProfileResponse profileResponse);
}
    interface Presenter extends BasePresenter {

        void delegateProfile(String userName);
    }
}
