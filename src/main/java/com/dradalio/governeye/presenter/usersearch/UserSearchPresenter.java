/*
 * Sends a user search through the shared Retrofit API client and routes the asynchronous result to
 * the view. A decoded body goes to onUserSearchResponse, a 401 goes to onSessionExpire, and a
 * missing body or a transport error goes to onResponseFailure with a readable message. The client
 * is taken once at construction, so GovernEyeApplication.onCreate must have built Retrofit before
 * this presenter is created.
 */
package com.dradalio.governeye.presenter.usersearch;

import android.content.Context;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.usersearch.UserSearchRequest;
import com.dradalio.governeye.model.usersearch.UserSearchResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSearchPresenter implements UserSearchContract.Presenter {
    private static final String TAG = UserSearchPresenter.class.getSimpleName();
    private final ApiClient mNetworkApi;
    private final Context mContext;
    private final UserSearchContract.View mView;

    public UserSearchPresenter(Context context, UserSearchContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void searchUser(UserSearchRequest userSearchRequest) {
        // Headers are built at call time, so the currently stored sid is sent. enqueue returns at
        // once, and one of the two callbacks below runs later.
        mNetworkApi.getUserSearchResponse(GovernEyeApplication.getFeedHeaders(), userSearchRequest).enqueue(new Callback<UserSearchResponse>() {
            @Override
            public void onResponse(Call<UserSearchResponse> call, Response<UserSearchResponse> response) {

                // HTTP 401 is tested before the body because Retrofit gives a null body for any
                // non-2xx code; a 500, for example, falls through to the network_error branch.
                if (response.code() != 401) {
                    if (response.body() != null) {
                        mView.onUserSearchResponse(response.body());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else
                    mView.onSessionExpire();


            }

            @Override
            public void onFailure(Call<UserSearchResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception((NetworkErrorUtil.getErrorMessage(mContext, t))));
                t.printStackTrace();
            }
        });
    }
}
