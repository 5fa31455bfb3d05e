/*
 * Collects a user name and password, checks that neither is blank, and sends them through the
 * presenter. The presenter reports back through onLoginResponse, onResponseFailure or
 * onSessionExpire. A successful response is saved to shared preferences and then picks the next
 * screen: OTP validation when two-factor is on, registration when the profile flag is false, the
 * host's deep-link route, or home. The login button is disabled while a request runs. setPresenter
 * must have been called before the login button is pressed.
 */
package com.dradalio.governeye.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.login.LoginData;
import com.dradalio.governeye.model.login.LoginResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.login.LoginContract;
import com.dradalio.governeye.presenter.twofa.OTPType;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.forgotpassword.ForgotPasswordActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.registration.RegistrationActivity;
import com.dradalio.governeye.ui.twofa.OTPValidationActivity;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.InputFilterUtil;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

/**
 * Login Fragment
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {

    private static final String TAG = "LoginFragment";
    @BindView(R.id.txt_skip)
    TextView mSkipTxt;
    private LoginContract.Presenter mPresenter;
    private EditText mUserNameEt;
    private EditText mUserPassEt;
    private TextView mUserErrorTxt;
    private TextView mPasswordErrorTxt;
    private TextView mTxtFrgtPswd;
    private Button mLoginBtn;
    private TextView mErrorMessage;
    private View mUserUnderline;
    private View mPasswordUnderline;
    private SharedPrefHandler mSharedPref;
    /**
     * If the host does not implement Callback, the cast failure is only logged and this stays
     * null. onLoginResponse dereferences it once the two-factor and profile checks pass.
     */
    private Callback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (Callback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Activity must implements Callback", e);
        }

    }

    /**
     * method for initialize layout and context
     *
     * @param mView
     */
    @Override
    protected void initLayout(View mView) {
        // ButterKnife binds only mSkipTxt here; the other views are looked up by hand below.
        ButterKnife.bind(this, mView);

        mUserNameEt = (EditText) mView.findViewById(R.id.et_user_name);
        mUserPassEt = (EditText) mView.findViewById(R.id.et_user_password);
        mUserErrorTxt = (TextView) mView.findViewById(R.id.user_error_txt);
        mErrorMessage = (TextView) mView.findViewById(R.id.errorMessage);
        mUserUnderline = mView.findViewById(R.id.user_underline);
        mPasswordErrorTxt = (TextView) mView.findViewById(R.id.password_error_txt);
        mPasswordUnderline = mView.findViewById(R.id.password_underline);

        TextView mTxtRegister = (TextView) mView.findViewById(R.id.txt_register_now);
        mTxtRegister.setOnClickListener(this);
        mTxtFrgtPswd = (TextView) mView.findViewById(R.id.txt_Forget_Password);
        mLoginBtn = (Button) mView.findViewById(R.id.btn_login);
        mLoginBtn.setOnClickListener(this);
        mTxtFrgtPswd.setOnClickListener(this);
        mSkipTxt.setOnClickListener(this);

        // Each field's focus is mirrored into the pressed state of its underline view.
        mUserNameEt.setOnFocusChangeListener((v, hasFocus) -> mUserUnderline.setPressed(hasFocus));

        mUserPassEt.setOnFocusChangeListener((v, hasFocus) -> mPasswordUnderline.setPressed(hasFocus));

        mSharedPref = SharedPrefHandler.getInstance(getActivity());

        InputFilterUtil inputFilterUtil = new InputFilterUtil();
        // setFilters replaces any filters from the layout, so the user name field carries only
        // InputFilterUtil.
        mUserNameEt.setFilters(new InputFilter[]{inputFilterUtil});


    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the stored "regi_pref" object every time this screen becomes visible again.
        SharedPrefHandler.getInstance(getActivity()).putObject("regi_pref", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Validation stops at the first field whose trimmed text equals
                // StringUtil.getEmpty(). The user name is checked first, and the password only
                // once the name passes. Trimming applies only to the check; the untrimmed text is
                // what gets sent.
                if (StringUtil.getEmpty().equals(mUserNameEt.getText().toString().trim())) {
                    mUserErrorTxt.setVisibility(View.VISIBLE);
                    mErrorMessage.setVisibility(View.GONE);

                    mUserUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_red));
                } else if (StringUtil.getEmpty().equals(mUserPassEt.getText().toString().trim())) {
                    mPasswordErrorTxt.setVisibility(View.VISIBLE);
                    // Hides the user error and resets the user underline, clearing marks left by
                    // an earlier failed attempt.
                    mUserErrorTxt.setVisibility(View.GONE);
                    mErrorMessage.setVisibility(View.GONE);

                    mUserUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
                    mPasswordUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error_red));

                    mUserNameEt.clearFocus();
                    mUserPassEt.requestFocus();
                } else {
                    mPasswordErrorTxt.setVisibility(View.GONE);
                    mUserErrorTxt.setVisibility(View.GONE);
                    mErrorMessage.setVisibility(View.GONE);

                    mUserUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
                    mPasswordUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));

                    // Offline, only a snackbar shows: no request is made, and the button stays
                    // enabled.
                    if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                        showDialog();
                        mPresenter.delegateLogin(mPresenter.getLoginRequest(String.valueOf(mUserNameEt.getText()), String.valueOf(mUserPassEt.getText())));
                        setLoginBtnEnable(false);
                    } else {
                        showSnackbar(getString(R.string.nonetwork));
                    }
                }
                break;
            case R.id.txt_skip:
                // Stores the "skip" flag. NEW_TASK with CLEAR_TASK empties the existing task, so
                // pressing back from home does not return to login.
                mSharedPref.putBoolean("skip", true);
                Intent intentHome = new Intent(getActivity(), HomeActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                getActivity().finish();
                break;
            case R.id.txt_Forget_Password:
                startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
                break;
            case R.id.txt_register_now:
                startActivity(new Intent(getActivity(), RegistrationActivity.class));
                break;
        }
    }

    /**
     * Sets both enabled and clickable, so taps are ignored while a request is pending.
     */
    private void setLoginBtnEnable(boolean isEnable) {
        mLoginBtn.setEnabled(isEnable);
        mLoginBtn.setClickable(isEnable);
    }

    /**
     * override method of LoginContract
     *
     * @param mPresenter: {@link LoginContract.Presenter}
     */
    @Override
    public void setPresenter(@NonNull LoginContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * method to give response failure
     *
     * @param mThrowable: Error
     */
    @Override
    public void onResponseFailure(Throwable mThrowable) {
        hideDialog();
        // Re-enabling lets the user retry after a network or server failure.
        showSnackbar(mThrowable.getMessage());
        setLoginBtnEnable(true);
    }

    /**
     * method to give response of the login in service
     *
     * @param mLoginResponse: {@link LoginResponse}
     */
    @Override
    public void onLoginResponse(@NonNull LoginResponse mLoginResponse) {
        hideDialog();

        // Only status 200 with login data counts as success. Any other response re-enables the
        // button and shows the server's trimmed message.
        if (mLoginResponse.getStatus() == 200 && mLoginResponse.getLoginData() != null) {
            LoginData loginData = mLoginResponse.getLoginData();

            mSharedPref.putString("sid", loginData.getSid());
            mSharedPref.putInt("level_id", loginData.getLevelId());
            mSharedPref.putString("u_name", loginData.getUserName());
            // "login" stores the profile flag, not a plain logged-in marker; LoginActivity reads
            // it to decide whether a deep link may open content.
            mSharedPref.putBoolean("login", loginData.getProfileFlag());
            mSharedPref.putBoolean("2fa", loginData.getTwoFactor() == 1);
            mSharedPref.putString("verified_email", loginData.getEmail());

            // Two-factor is checked before the profile flag, so a user with two-factor on and an
            // incomplete profile goes to OTP validation first.
            if (loginData.getTwoFactor() == 1) {
                Intent intentOtpValidation = new Intent(getActivity(), OTPValidationActivity.class);
                intentOtpValidation.putExtra("otp_type", OTPType.LOGIN.getValue());
                intentOtpValidation.putExtra("user_name", loginData.getUserName());
                // The typed password goes to the OTP screen together with the user name.
                intentOtpValidation.putExtra("u_pass", mUserPassEt.getText().toString());
                startActivity(intentOtpValidation);
                // Re-enabled because this fragment stays beneath the opened screen and the user
                // may come back to it.
                setLoginBtnEnable(true);
            } else if (!loginData.getProfileFlag()) {
                Intent intentRegistration = new Intent(getActivity(), RegistrationActivity.class);
                intentRegistration.putExtra("profile_flag", false);
                startActivity(intentRegistration);
                setLoginBtnEnable(true);
            } else if (mCallback.isDeepLink()) {
                // callDeepLinkActivity starts the target screen and finishes the host activity.
                mCallback.callDeepLinkActivity();
            } else {
                Intent intentHome = new Intent(getActivity(), HomeActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                getActivity().finish();
            }
        } else {
            setLoginBtnEnable(true);
            showErrorSnackbar(mLoginResponse.getMsg().trim());
        }
    }

    /**
     * called when session has been expired
     */
    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    /**
     * method to get layout id of fragment view
     *
     * @return: layout resource id
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    /**
     * LoginActivity implements this. isDeepLink reports whether the activity was launched with a
     * URI, and callDeepLinkActivity routes to that URI after login.
     */
    interface Callback {
        boolean isDeepLink();

        void callDeepLinkActivity();
    }

}
