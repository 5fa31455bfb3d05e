/*
 * Declares the profile screen's callbacks and three presenter requests: loading a user profile,
 * uploading a new image file and submitting edited fields as a map. Both sides also extend a
 * second base contract, whose presenter is typed to this View.
 */
package com.dradalio.governeye.presenter.profile;

import android.support.annotation.NonNull;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.profile.ProfileImageResponse;
import com.dradalio.governeye.model.profile.ProfileResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

import java.io.File;
import java.util.HashMap;

public interface ProfileContract {
    interface View extends BaseView<Presenter>,BaseContract.View {

        /**
         * Receives the server's message when a body arrives with a status other than 200.
         */
        void showErrorMsg(String msg);

        /**
         * Takes the home.profile ProfileResponse, not the profile model type imported above, which
         * only onEditProfileResponse receives.
         */
        void onUseProfileResponse(com.dradalio.governeye.model.home.profile.ProfileResponse profileResponse);

        void onImageUpdateResponse(@NonNull ProfileImageResponse response);

        void onEditProfileResponse(@NonNull ProfileResponse response);

    }
    interface Presenter extends BasePresenter, BaseContract.Presenter<View> {
        void delegateUserProfile(String userName);

        void delegateUpdateImage(File file);

        void delegateEditProfile(HashMap<String,Object> requestBody);

    }
}
