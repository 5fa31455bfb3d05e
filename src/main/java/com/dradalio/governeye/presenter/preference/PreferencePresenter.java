/*
 * Loads the user's profile as soon as the presenter is constructed, using the user name stored
 * under u_name. On a 200 body status it caches the whole response, writes derived preferences
 * through SaveUserPreferences, then hands the response to the view. A 401 code signals session
 * expiry, and a missing body or a transport failure becomes an error. Any other body status
 * produces no callback at all.
 */
package com.dradalio.governeye.presenter.preference;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.SaveUserPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferencePresenter implements PreferenceContract.Presenter {
    private static final String TAG = "PreferencePresenter";
    private final Context mContext;
    private final PreferenceContract.View mView;
    private final ApiClient mNetworkApi;
    private final SharedPrefHandler mPrefHandler;

    public PreferencePresenter(Context mContext, PreferenceContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mPrefHandler = SharedPrefHandler.getInstance(mContext);
        mNetworkApi = GovernEyeApplication.getClient();
        // The request is enqueued inside the constructor, so the view passed in must already
        // accept callbacks; callers need no separate call to start loading.
        delegateProfile(SharedPrefHandler.getInstance(mContext).getString("u_name"));
    }

    @Override
    public void delegateProfile(String userName) {
        mNetworkApi.getProfileResponse(userName,GovernEyeApplication.getCommonHeaders()).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                if(response.code() != 401) {
                    if (response.body() != null) {
                        ProfileResponse profileResponse = response.body();
                        // A body whose status is not 200 falls through silently: nothing is cached
                        // and the view is not notified.
                        if (profileResponse != null && profileResponse.getStatus() == 200) {
                            // The cache and preference writes finish before the view is told, so
                            // code run from onProfileResponse can read the stored profile.
                            SharedPrefHandler.getInstance(mContext).putObject("prfle_respnse", profileResponse);
                            SaveUserPreferences.saveUserPreferences(profileResponse,mContext);
                            mView.onProfileResponse(profileResponse);
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable e) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext,e)));
            }
        });
    }
}
