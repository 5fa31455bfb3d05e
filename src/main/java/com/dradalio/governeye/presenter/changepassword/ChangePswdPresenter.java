/*
 * Sends one change-password request asynchronously and passes the outcome to the View. HTTP 401
 * means session expiry. A body with status 200 is success. Any other body status is reported with
 * the server's own message. A missing body or a transport failure gets locally built error text.
 * Each call produces exactly one View callback.
 */
package com.dradalio.governeye.presenter.changepassword;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswordRequest;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePswdPresenter implements ChangePswdContract.Presenter {

    private static final String TAG = "LoginPresenter";

    private final Context mContext;
    private final ChangePswdContract.View mView;
    private final ApiClient mNetworkApi;

    public ChangePswdPresenter(Context mContext, ChangePswdContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // The shared client from the application object, the same one the security-question
        // presenter uses.
        mNetworkApi = GovernEyeApplication.getClient();
    }



    @Override
    public void delegateChangePswd(@NonNull ChangePasswordRequest changePasswordRequest) {
        mNetworkApi.getChangePswdResponse(GovernEyeApplication.getFeedHeaders(), changePasswordRequest).enqueue(new Callback<ChangePasswdResponse>() {
            @Override
            public void onResponse(Call<ChangePasswdResponse> call, Response<ChangePasswdResponse> response) {

                // Checked before the body, so a 401 never reaches the success or error branches.
                if (response.code() != 401) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            mView.onPasswordChangeResponse(response.body());
                        } else {
                            // The server message becomes the error text. For example, body status
                            // 400 with a message reaches onResponseFailure carrying that message.
                            mView.onResponseFailure(new Exception(response.body().getMsg()));
                        }
                    } else {
                        // A null body, for example from an HTTP error code with an empty payload,
                        // falls back to the localized network_error string.
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {

                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswdResponse> call, Throwable t) {
                // No HTTP reply arrived, so NetworkErrorUtil builds the message from the
                // throwable.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }
}
