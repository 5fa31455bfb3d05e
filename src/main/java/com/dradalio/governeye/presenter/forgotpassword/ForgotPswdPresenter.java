/*
 * Runs the two network calls of password recovery and turns each outcome into a view callback. The
 * view is either passed to the constructor or, with the context-only constructor, taken from the
 * base class in onPresenterCreated. In both cases mView must be set before a delegate method runs,
 * because every callback reports to it. Both calls are asynchronous and treat HTTP 401 as an
 * expired session.
 */
package com.dradalio.governeye.presenter.forgotpassword;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.model.userregistration.UserExistRequest;
import com.dradalio.governeye.model.userregistration.UserExistResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPswdPresenter extends BasePresenter<ForgotPswdContract.View> implements ForgotPswdContract.Presenter{
    private static final String TAG = "LoginPresenter";
    private final Context mContext;
    private ForgotPswdContract.View mView;
    private final ApiClient mNetworkApi;

    public ForgotPswdPresenter(Context mContext, ForgotPswdContract.View forgotPswdView) {
        this.mContext = mContext;
        this.mView = forgotPswdView;
        mNetworkApi = GovernEyeApplication.getClient();
    }

    public ForgotPswdPresenter(Context mContext) {
        this.mContext = mContext;
        mNetworkApi = GovernEyeApplication.getClient();
    }

    /**
     * Takes the view attached through the base class; this is required after the context-only
     * constructor, which leaves mView null.
     */
    @Override
    public void onPresenterCreated(){
        mView = getView();
    }

    @Override
    public void delegateFogotpassword(@NonNull ForgotPswdRequest forgotPswdRequest) {

        mNetworkApi.getForgotPswdResponse(GovernEyeApplication.getFeedHeaders() , forgotPswdRequest)
                .enqueue(new Callback<ForgotPswdResponse>() {
                    @Override
                    public void onResponse(Call<ForgotPswdResponse> call, Response<ForgotPswdResponse> response) {
                        // The outcome is read from the body's own status. 200 delivers the
                        // security-question response and 404 reports no match with the server's
                        // message. Anything else, including a body with another status, shows the
                        // generic network_error text.
                        if (response.code() != 401) {
                            if(response.body() != null && response.body().getStatus() == 200) {
                                mView.onSecurityQstnResponse(response.body());

                            }else if(response.body() != null && response.body().getStatus() == 404) {
                                mView.onNoMatch(response.body() != null ? response.body().getMsg() : null);
                            }
                             else {
                           mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                            }
                        } else {
                            mView.onSessionExpire();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgotPswdResponse> call, Throwable t) {
                        // As well as informing the view, this prints the stack trace.
                        mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void delegateUserExist(@NonNull UserExistRequest userExistRequest) {

        mNetworkApi.getUserExistResponse(GovernEyeApplication.getFeedHeaders() , userExistRequest)
                .enqueue(new Callback<UserExistResponse>() {
                    @Override
                    public void onResponse(Call<UserExistResponse> call, Response<UserExistResponse> response) {
                        if (response.code() != 401) {
                            // Unlike delegateFogotpassword, no status is checked here: any
                            // non-null body goes to the view, which must inspect the response
                            // itself.
                            if(response != null && response.body() != null) {
                                mView.onUserExistResponse(response.body());

                            }else {
                                mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                            }
                        } else {
                            mView.onSessionExpire();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserExistResponse> call, Throwable t) {
                        mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                    }
                });
    }
}
