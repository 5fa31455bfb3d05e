/*
 * Sends the security-question lookup and the question change over Retrofit and turns each reply
 * into exactly one View callback. Both methods use the shared ApiClient and feed headers from
 * GovernEyeApplication. The calls are asynchronous, so callbacks arrive later and in no fixed
 * order. HTTP 401 always becomes onSessionExpire. Otherwise the outcome depends on the status
 * field inside the response body, not on the HTTP code.
 */
package com.dradalio.governeye.presenter.SecurityQstnChange;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswordRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChngeSecrtyQstnPresenter implements ChngeSecrtyQstnContract.Presenter {

    private static final String TAG = "ChngeSecrtyQstnPresentr";
    private final Context mContext;
    private final ChngeSecrtyQstnContract.View mView;
    private final ApiClient mNetworkApi;


    public ChngeSecrtyQstnPresenter(Context mContext, ChngeSecrtyQstnContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // The client comes from the application object, not from the caller, so every presenter
        // built here shares that one instance.
        mNetworkApi = GovernEyeApplication.getClient();
    }

    @Override
    public void delegateGetQuestions(@NonNull ForgotPswdRequest forgotPswdRequest) {
        // enqueue returns at once; the View hears back only through the callbacks below.
        mNetworkApi.getForgotPswdResponse(GovernEyeApplication.getFeedHeaders(), forgotPswdRequest).enqueue(new Callback<ForgotPswdResponse>() {
            @Override
            public void onResponse(Call<ForgotPswdResponse> call, Response<ForgotPswdResponse> response) {
                // Session expiry is decided on the HTTP code before the body is read. A 401 with
                // any body still ends in onSessionExpire.
                if (response.code() != 401) {
                    // HTTP 200 with body status 200 shows the questions, and body status 404 goes
                    // to onNoMatch with the server message. Any other status, or a null body such
                    // as on HTTP 500, gives the generic network_error text.
                    if (response != null && response.body() != null && response.body().getStatus() == 200) {
                        mView.onSecurityQstnResponse(response.body());
                    } else if (response != null && response.body() != null && response.body().getStatus() == 404)
                        mView.onNoMatch(response.body().getMsg());
                    else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else {

                    mView.onSessionExpire();
                }
            }
            @Override
            public void onFailure(Call<ForgotPswdResponse> call, Throwable t) {
                // Transport failures, where no HTTP reply arrived, are turned into readable text
                // by NetworkErrorUtil before reaching the View.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }

    @Override
    public void delegateChangeQuestion(@NonNull ChangePasswordRequest changePasswordRequest) {
        // Uses the same change-password endpoint and request type as ChangePswdPresenter.
        mNetworkApi.getChangePswdResponse(GovernEyeApplication.getFeedHeaders(), changePasswordRequest).enqueue(new Callback<ChangePasswdResponse>() {
            @Override
            public void onResponse(Call<ChangePasswdResponse> call, Response<ChangePasswdResponse> response) {

                if (response.code() != 401) {
                    // Unlike ChangePswdPresenter, a non-200 body status here discards the server
                    // message. The View gets only the generic network_error text.
                    if (response != null && response.body() != null && response.body().getStatus() == 200) {
                        mView.onQuestionChangedResponse(response.body());
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswdResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }
}
