/*
 * Sends a login request with the common headers and hands the parsed reply to the view. Unlike the
 * referendum and splash presenters, it checks no status field in the body: any non-null body
 * reaches onLoginResponse, so the view must read success or rejection from LoginResponse. A 401
 * goes to onSessionExpire, while a missing body and transport failures go to onResponseFailure.
 * getLoginRequest builds the request object that delegateLogin sends.
 */
package com.dradalio.governeye.presenter.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.login.LoginRequest;
import com.dradalio.governeye.model.login.LoginResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";
    private final Context mContext;
    /**
     * Final and set only in the constructor, so this presenter needs its view at construction
     * time.
     */
    private final LoginContract.View mView;
    private final ApiClient mNetworkApi;
    public LoginPresenter(final Context context, final LoginContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void delegateLogin(@NonNull LoginRequest loginRequest) {
        final Map<String, String> headers = GovernEyeApplication.getCommonHeaders();
        this.mNetworkApi.loginCall(headers, loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull final Call<LoginResponse> call,
                                   @NonNull final Response<LoginResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        mView.onLoginResponse(response.body());
                        Log.d(TAG, "Login response=" + response.body());
                    } else {
                        // Reached for non-2xx codes other than 401, because Retrofit gives no
                        // parsed body for them.
                        mView.onResponseFailure(new Exception(mContext.getString
                                (R.string.network_error)));
                    }
                } else {
                    // Session expired
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<LoginResponse> call,
                                  @NonNull final Throwable throwable) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.
                        getErrorMessage(mContext, throwable)));
                throwable.printStackTrace();
            }
        });
    }

    @NonNull
    @Override
    public LoginRequest getLoginRequest(String userId, String password) {
        // Values are set as given, with no trimming or validation here.
        final LoginRequest request = new LoginRequest();
        request.setUser(userId);
        request.setPassword(password);
        return request;
    }
}
