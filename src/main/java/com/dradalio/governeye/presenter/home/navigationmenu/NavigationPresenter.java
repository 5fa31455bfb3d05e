/*
 * Sends the logout request through the shared ApiClient with the app's feed headers and reports
 * the result to the navigation view in Retrofit's callback. A 401 reply goes to onSessionExpire.
 * Any other reply goes to onLogoutResponse with the body, or with null when no body was parsed. A
 * network failure also gives null.
 */
package com.dradalio.governeye.presenter.home.navigationmenu;

import android.content.Context;

import com.dradalio.governeye.model.logout.LogOutResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationPresenter implements NavigationContract.Presenter {
    private static final String TAG = NavigationPresenter.class.getSimpleName();
    private final Context mContext;
    private NavigationContract.View mView;
    private final ApiClient mNetworkApi;

    public NavigationPresenter(Context context, NavigationContract.View view) {
        this.mContext = context;
        this.mView = view;
        // The client is taken from GovernEyeApplication once, at construction.
        mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void delegateLogout() {

        mNetworkApi.getLogOutResponse(GovernEyeApplication.getFeedHeaders()).enqueue(new Callback<LogOutResponse>() {

            @Override
            public void onResponse(Call<LogOutResponse> call, Response<LogOutResponse> response) {


                // A 401 is treated as an expired session and never reaches onLogoutResponse.
                if (response.code() != 401) {
                    // In Retrofit, body() is null for non-2xx replies, so a 500, for example,
                    // falls to the else branch and reports null.
                    if (response.body() != null) {
                        LogOutResponse response1 = response.body();
                        if (response1 != null) {
                            mView.onLogoutResponse(response1);
                        }
                    } else {
                        mView.onLogoutResponse(null);
                    }
                } else {
                    // onSessionExpire is not declared in NavigationContract.View, so it comes from
                    // BaseView.
                    mView.onSessionExpire();
                }
            }


            @Override
            public void onFailure(Call<LogOutResponse> call, Throwable t) {
                // A failure is reported the same way as an empty reply, so the view sees null for
                // both.
                mView.onLogoutResponse(null);
                t.printStackTrace();
            }
        });
    }
}
