/*
 * Pairs a presenter that starts a user search from a UserSearchRequest with a view that receives
 * the non-null UserSearchResponse. The failure and session-expiry callbacks the presenter also
 * calls are inherited from BaseView.
 */
package com.dradalio.governeye.presenter.usersearch;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.usersearch.UserSearchRequest;
import com.dradalio.governeye.model.usersearch.UserSearchResponse;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

public interface UserSearchContract {

    interface Presenter extends BasePresenter {

        void searchUser(UserSearchRequest userSearchRequest);
    }

    interface View extends BaseView<Presenter> {

        void onUserSearchResponse(@NonNull UserSearchResponse userSearchResponse);
    }
}
