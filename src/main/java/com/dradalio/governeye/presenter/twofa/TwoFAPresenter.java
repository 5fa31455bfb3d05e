/*
 * Runs the two-factor network calls for a screen and turns each reply into a view callback. Each
 * delegate method enqueues one asynchronous Retrofit call with the feed headers. Its callback
 * sends a 401 to onSessionExpire, a missing body to onResponseFailure with the generic network
 * error, and any other body to the matching View method. Transport failures go to
 * onResponseFailure with a message from NetworkErrorUtil. The get methods build the request
 * bodies, filling some fields from shared preferences or from the hosting activity's intent.
 */
package com.dradalio.governeye.presenter.twofa;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BasePresenter;
import com.dradalio.governeye.model.twofa.Disable2FARequest;
import com.dradalio.governeye.model.twofa.Disable2FAResponse;
import com.dradalio.governeye.model.twofa.OTPRequest;
import com.dradalio.governeye.model.twofa.OTPResponse;
import com.dradalio.governeye.model.twofa.OTPValidateRequest;
import com.dradalio.governeye.model.twofa.OTPValidateResponse;
import com.dradalio.governeye.model.twofa.ValidEmailRequest;
import com.dradalio.governeye.model.twofa.ValidEmailResponse;
import com.dradalio.governeye.model.twofa.ValidPassRequest;
import com.dradalio.governeye.model.twofa.ValidPassResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.NetworkErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoFAPresenter extends BasePresenter implements TwoFAContract.Presenter {
    private static final String TAG = TwoFAPresenter.class.getSimpleName();

    private final TwoFAContract.View mView;

    private final Context mContext;

    private final ApiClient mNetworkApi;

    private final SharedPrefHandler mPrefHandler;

    /**
     * The view receives this presenter through setPresenter during construction, so the screen can
     * call the delegate methods as soon as the constructor returns.
     */
    public TwoFAPresenter(Context context, TwoFAContract.View view) {
        mContext = context;
        mView = view;
        mNetworkApi = GovernEyeApplication.getClient();
        mView.setPresenter(this);
        mPrefHandler = SharedPrefHandler.getInstance(context);

    }

    @Override
    public void delegateValidPassword(@NonNull ValidPassRequest validPassRequest) {
        mNetworkApi.validatePassword(GovernEyeApplication.getFeedHeaders(), validPassRequest).enqueue(new Callback<ValidPassResponse>() {
            @Override
            public void onResponse(Call<ValidPassResponse> call, Response<ValidPassResponse> response) {
                // The 401 check comes first, so an unauthorised reply ends the session even if it
                // carries a body. For other non-2xx codes Retrofit leaves body() null. For
                // example, a 500 reply falls through to the generic network_error message instead
                // of reaching onPassValidationResponse.
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ValidPassResponse validPassResponse;
                        validPassResponse = response.body();
                        mView.onPassValidationResponse(validPassResponse);
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();
            }

            @Override
            public void onFailure(Call<ValidPassResponse> call, Throwable t) {
                // Reached when the call yields no usable response, such as on a timeout or a body
                // that fails to convert. The Throwable is turned into user-facing text before it
                // reaches the view.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }

    @Override
    public void delegateValidEmail(@NonNull ValidEmailRequest validEmailRequest) {
        // Same 401, null-body and failure handling as delegateValidPassword, here for the email
        // check.
        mNetworkApi.validateEmail(GovernEyeApplication.getFeedHeaders(), validEmailRequest).enqueue(new Callback<ValidEmailResponse>() {
            @Override
            public void onResponse(Call<ValidEmailResponse> call, Response<ValidEmailResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ValidEmailResponse validEmailResponse;
                        validEmailResponse = response.body();
                        mView.onEmailValidationResponse(validEmailResponse);
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();
            }

            @Override
            public void onFailure(Call<ValidEmailResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }

    @Override
    public void delegateOTP(@NonNull OTPRequest otpRequest) {
        // Same handling as delegateValidPassword. Any non-null body is passed to onOTPSendResponse
        // whatever it contains, so the view must inspect it to tell success from a refusal.
        mNetworkApi.sendOTP(GovernEyeApplication.getFeedHeaders(), otpRequest).enqueue(new Callback<OTPResponse>() {
            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        OTPResponse otpResponse;
                        otpResponse = response.body();
                        mView.onOTPSendResponse(otpResponse);
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();
            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }

    @Override
    public void delegateValidOTP(@NonNull OTPValidateRequest otpValidateRequest) {
        // Same handling as delegateValidPassword, forwarding the validation body unchanged to
        // onOTPValidationResponse.
        mNetworkApi.validateOTP(GovernEyeApplication.getFeedHeaders(), otpValidateRequest).enqueue(new Callback<OTPValidateResponse>() {
            @Override
            public void onResponse(Call<OTPValidateResponse> call, Response<OTPValidateResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {

                        mView.onOTPValidationResponse(response.body());
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();
            }

            @Override
            public void onFailure(Call<OTPValidateResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }

    @Override
    public void delegateDisable2FA(@NonNull Disable2FARequest disable2FARequest) {
        // Same handling as delegateValidPassword, for a request such as the one
        // getDisable2FARequest builds.
        mNetworkApi.disable2FA(GovernEyeApplication.getFeedHeaders(), disable2FARequest).enqueue(new Callback<Disable2FAResponse>() {
            @Override
            public void onResponse(Call<Disable2FAResponse> call, Response<Disable2FAResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        mView.onDisable2FAResponse(response.body());
                    } else
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                } else
                    mView.onSessionExpire();

            }

            @Override
            public void onFailure(Call<Disable2FAResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
            }
        });
    }

    @Override
    public ValidPassRequest getValidPassRequest(String password) {
        ValidPassRequest validPassRequest = new ValidPassRequest();
        // The email field is filled from the stored u_name preference, not from a parameter, so
        // that value must already be saved when this runs. Only the password comes from the
        // caller.
        validPassRequest.setEmail(SharedPrefHandler.getInstance(mContext).getString("u_name"));
        validPassRequest.setPassword(password);
        return validPassRequest;
    }

    @Override
    public ValidEmailRequest getValidEmailRequest(String email) {
        ValidEmailRequest validEmailRequest = new ValidEmailRequest();
        validEmailRequest.setVerifyEmail(email);
        return validEmailRequest;
    }

    @Override
    public OTPRequest getOTPRequest(String email, int otpType, String userName) {
        OTPRequest otpRequest = new OTPRequest();
        otpRequest.setEmail(email);
        // otpType is sent unchanged. OTPType supplies the codes 1, 2 and 3 through getValue; for
        // example, LOGIN.getValue() gives 2.
        otpRequest.setType(otpType);
        otpRequest.setUsername(userName);
        return otpRequest;
    }

    @Override
    public OTPValidateRequest getValidOTPRequest(String otp, int otpType, String email) {
        OTPValidateRequest otpValidateRequest = new OTPValidateRequest();
        otpValidateRequest.setOtp(otp);
        otpValidateRequest.setType(otpType);
        // Requires mContext to be an Activity, or the cast throws ClassCastException. The password
        // comes from the launching intent's u_pass extra and is null if that extra is absent.
        otpValidateRequest.setPassword(((Activity) mContext).getIntent().getStringExtra("u_pass"));
        // The single email argument fills both the username field and the email field.
        otpValidateRequest.setUsername(email);
        otpValidateRequest.setEmail(email);
        return otpValidateRequest;
    }

    @Override
    public Disable2FARequest getDisable2FARequest(String password) {
        Disable2FARequest disable2FARequest = new Disable2FARequest();
        disable2FARequest.setPassword(password);
        // The email comes from the stored verified_email preference, read through the handler
        // cached in the constructor.
        disable2FARequest.setEmail(mPrefHandler.getString("verified_email"));
        return disable2FARequest;
    }
}
