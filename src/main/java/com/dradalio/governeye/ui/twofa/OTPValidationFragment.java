/*
 * Drives OTP entry for several flows, picked by the host's getOTPType: login, forgot-password and
 * an email-setup flow. When no "email" argument is given, it asks for an OTP itself at start-up,
 * sent to the stored "verified_email". Resend repeats that request, or sends a PREFERENCE OTP to
 * the argument email. onDoneClick submits the code. The validation response then either saves
 * login session values, opens the password reset screen, or marks 2FA on and restarts the host.
 * Rejections with status 404 are counted, and the third one leaves the screen after a delay.
 */
package com.dradalio.governeye.ui.twofa;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.login.LoginData;
import com.dradalio.governeye.model.twofa.OTPResponse;
import com.dradalio.governeye.model.twofa.OTPValidateResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.twofa.OTPType;
import com.dradalio.governeye.presenter.twofa.TwoFAContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.forgotpassword.ForgotPasswordActivity;
import com.dradalio.governeye.ui.login.LoginActivity;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

public class OTPValidationFragment extends BaseFragment implements TwoFAContract.View, View.OnClickListener {
    private static final String TAG = "OTPValidationFragment";
    private TwoFAContract.Presenter mPresenter;
    @BindView(R.id.et_otp)
    EditText otpEt;
    @BindView(R.id.otp_error_txt)
    TextView otpErrorTxt;
    @BindView(R.id.resend_txt)
    TextView resendTxt;
    @BindView(R.id.txt_email_msg)
    TextView disaplyMsg;
    private TwoFACallback mCallback;
    private String mEmail;
    private SharedPrefHandler mPrefHandler;
    /**
     * Only 404 responses raise this count, and nothing resets it while the fragment instance
     * lives. The exit triggers only when it equals 3, so a fourth 404 does not start the exit
     * again.
     */
    private int invalidCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (TwoFACallback)context;
        }catch (ClassCastException e) {
            Logger.err(TAG, "Activity must implemets TwoFACallback", e);
        }
    }

    @Override
    protected void initLayout(View fragment) {
        ButterKnife.bind(this, fragment);
        mPrefHandler = SharedPrefHandler.getInstance(getActivity());
        // A null email picks the login or forgot-password message. An empty string still shows the
        // other message, yet it also triggers the automatic OTP request below, because that check
        // is null-or-empty.
        mEmail = getArguments() != null ? getArguments().getString("email") : null;
        disaplyMsg.setText(mEmail == null ? getString(R.string.login_forget_opt_validation_msg) : getString(R.string.opt_validation_msg));
        if(StringUtil.isNullOrEmpty(mEmail)) {
            if(ConnectivityUtils.isNetworkEnabled(getActivity())) {
                showDialog();
                // mPresenter and mCallback must both be set before this point. In the activity
                // shown, the presenter is wired and the fragment is attached before its layout is
                // set up.
                mPresenter.delegateOTP(mPresenter.getOTPRequest(mPrefHandler.getString("verified_email"),
                        mCallback.getOTPType(), mCallback.getUserName()));
            }else {
                showSnackbar(getString(R.string.nonetwork));
            }
        }
        // In OTPValidationActivity, setMenuText has an empty body, so this call has no visible
        // effect there.
        mCallback.setMenuText(getString(R.string.done));
        otpErrorTxt.setVisibility(View.GONE);
        resendTxt.setOnClickListener(this);
        resendTxt.setText(Html.fromHtml("Not received your code? <font color='#296889'>Resend code</font>"));
    }


    public void onDoneClick(int type) {
        // Unlike the email screen, the code is not trimmed, so whitespace counts as input and is
        // sent as entered.
        if(StringUtil.isNullOrEmpty(otpEt.getText().toString())){
            otpErrorTxt.setVisibility(View.VISIBLE);
        } else if(ConnectivityUtils.isNetworkEnabled(getActivity())){
            showDialog();
            // The OTP type comes from the caller, while the user name comes from the host.
            mPresenter.delegateValidOTP(mPresenter.getValidOTPRequest(otpEt.getText().toString(), type, mCallback.getUserName()));
            otpErrorTxt.setVisibility(View.GONE);
        }else {
            hideKeyboard(otpEt);
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    @Override
    public void setPresenter(@NonNull TwoFAContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showSnackbar(throwable.getMessage());
    }


    @Override
    public void onOTPValidationResponse(OTPValidateResponse response) {
        hideDialog();
        if (response.getStatus() == 200) {
            otpErrorTxt.setVisibility(View.GONE);
            LoginData data = response.getLoginData();
            // Both LoginData and the LOGIN type are required. A LOGIN response with no LoginData
            // matches neither of the first two tests and ends in the last branch.
            if (data != null && mCallback.getOTPType() == OTPType.LOGIN.getValue()) {
                // Login flow
                mPrefHandler.putString("sid", data.getSid());
                mPrefHandler.putInt("level_id", data.getLevelId());
                mPrefHandler.putString("u_name", data.getUserName());
                mPrefHandler.putBoolean("login", data.getProfileFlag());
                // A twoFactor value of 1 stores true. Any other value stores false.
                mPrefHandler.putBoolean("2fa", data.getTwoFactor() == 1 ? true : false);
                mPrefHandler.putString("verified_email", data.getEmail());
                mCallback.onOTPValidSuccess();
            } else if (mCallback.getOTPType() == OTPType.FORGOT_PASS.getValue()){
                // Forget Password otp validation
                Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                // CLEAR_TOP brings back an existing ForgotPasswordActivity and removes the screens
                // above it, rather than stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if(getArguments() != null) {
                    intent.putExtra("user_id", getArguments().getString("user_id"));
                    intent.putExtra("user_name", getArguments().getString("user_name"));
                }
                startActivity(intent);
                getActivity().finish();
            } else {
                mPrefHandler.putString("verified_email", mEmail);
                mPrefHandler.putBoolean("2fa", true);
                // The host's own intent is taken before finish and then started again. This
                // restarts the same screen with its original extras.
                Intent intent = getActivity().getIntent();
                getActivity().finish();
                startActivity(intent);
            }
        } else {
            otpEt.setText(StringUtil.getEmpty());
            otpErrorTxt.setText(response.getMsg());
            otpErrorTxt.setVisibility(View.VISIBLE);
            // Other non-200 statuses show their message but do not count toward the limit.
            if(response.getStatus() == 404) {
                invalidCount++;
            }
            if(invalidCount == 3) {
                showSnackbar(getString(R.string.max_limit_resend_otp));
                // Waits 5000 ms so the snackbar can be read. After that, preference restarts the
                // host, forgot-password clears the task back to login, and any other type just
                // closes. Nothing is done once the user has left the screen.
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    if (mCallback.getOTPType() == OTPType.PREFERENCE.getValue()) {
                        Intent intent = getActivity().getIntent();
                        getActivity().finish();
                        startActivity(intent);
                    } else if(mCallback.getOTPType() == OTPType.FORGOT_PASS.getValue()) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        getActivity().finish();
                    }
                }, 5000);
            }
        }
    }

    @Override
    public void onOTPSendResponse(OTPResponse response) {
        hideDialog();
        // A successful resend is silent. Only a non-200 status shows the server message, while the
        // dialog is hidden in both cases.
        if (response.getStatus() != 200) {
            showSnackbar(response.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
       if (view.getId() == R.id.resend_txt) {
           if(ConnectivityUtils.isNetworkEnabled(getActivity())) {
                 showDialog();
                // Without an argument email, the request mirrors the start-up one. With one, it
                // matches the PREFERENCE request that EmailValidationFragment sends, using the
                // stored "u_name".
                if (StringUtil.isNullOrEmpty(mEmail)) {
                    mPresenter.delegateOTP(mPresenter.getOTPRequest(mPrefHandler.getString("verified_email"),
                            mCallback.getOTPType(), mCallback.getUserName()));
                } else {
                    mPresenter.delegateOTP(mPresenter.getOTPRequest(mEmail, OTPType.PREFERENCE.getValue(),
                            mPrefHandler.getString("u_name")));
                }
           }else {
               showSnackbar(getString(R.string.nonetwork));
           }
       }
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_otpvalidation;
    }
}
