/*
 * Sends user registration and profile requests and maps each reply to a view callback.
 * Registration counts as a success only when the body reports status 200. A profile reply with
 * status 200 is first saved to shared preferences and then handed to the view. A 401 leads to
 * onSessionExpire, and a transport failure leads to onResponseFailure.
 */
package com.dradalio.governeye.presenter.userregistration;

import android.content.Context;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.userregistration.RegistrationResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.SaveUserPreferences;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistrationPresenter implements UserRegistrationContract.Presenter {

    private static final String TAG = "UserRegistrationPresent";

    private final UserRegistrationContract.View mView;
    private final Context mContext;
    private final ApiClient mNetworkApi;


    /**
     * Unlike TwoFAPresenter, this constructor does not call setPresenter on the view.
     */
    public UserRegistrationPresenter(Context context, UserRegistrationContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mNetworkApi = GovernEyeApplication.getClient();

    }


    @Override
    public void delegateRegister(HashMap<String, Object> userRegistrationRequest) {
        // The params map is passed unchanged to getRegistrationResponse, together with the feed
        // headers.
        mNetworkApi.getRegistrationResponse(GovernEyeApplication.getFeedHeaders(), userRegistrationRequest).enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                if (response.code() != 401) {
                    // Past the 401 check there are three outcomes. A body with status 200 goes to
                    // onRegistrationResponse. Otherwise a non-null msg goes to showErrorMsg, so a
                    // body with status 409 and msg "exists" shows "exists". Anything else,
                    // including a null body from a non-2xx reply, gives the generic network_error.
                    if (response != null && response.body() != null && response.body().getStatus() != null && response.body().getStatus() == 200)
                        mView.onRegistrationResponse(response.body());
                    else if (response != null && response.body() != null && response.body().getMsg() != null) {
                        mView.showErrorMsg(String.valueOf(response.body().getMsg()));
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });

    }

    @Override
    public void delegateProfile(String userName) {
        // Uses the common headers instead of the feed headers used by registration, and passes
        // userName as the first argument.
        mNetworkApi.getProfileResponse(userName, GovernEyeApplication.getCommonHeaders()).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ProfileResponse profileResponse = response.body();
                        // A body whose status is not 200 is handled like a missing body, with the
                        // generic error.
                        if (profileResponse != null && profileResponse.getStatus() == 200) {
                            // The profile is cached under prfle_respnse and copied into user
                            // preferences before the view is notified, so both are already written
                            // when onProfileResponse runs.
                            SharedPrefHandler.getInstance(mContext).putObject("prfle_respnse", profileResponse);
                            SaveUserPreferences.saveUserPreferences(profileResponse, mContext);
                            mView.onProfileResponse(profileResponse);
                        } else
                            mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Reports the converted error but, unlike the registration call, prints no stack
                // trace.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
            }
        });
    }


}
