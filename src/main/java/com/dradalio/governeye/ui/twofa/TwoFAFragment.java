/*
 * Runs the password step. It shows an enable or disable button according to the stored "2fa"
 * preference, reveals the password form when that button is pressed, and sends the password to the
 * presenter. The presenter answers through the TwoFAContract.View methods. A valid password then
 * does one of three things: it corrects a stale stored state, requests that two-factor be
 * disabled, or tells the host to open the email step. The host activity is reached only through
 * mCallback.
 */
package com.dradalio.governeye.ui.twofa;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.twofa.Disable2FAResponse;
import com.dradalio.governeye.model.twofa.ValidPassResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.twofa.TwoFAContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

public class TwoFAFragment extends BaseFragment implements TwoFAContract.View {

    private static final String TAG = "TwoFAFragment";

    @BindView(R.id.layout_password)
    RelativeLayout passwordLayout;

    @BindView(R.id.et_user_password)
    EditText passwordEt;

    @BindView(R.id.btn_enable)
    Button enableBtn;

    @BindView(R.id.txt_enable)
    TextView enableTxt;

    @BindView(R.id.password_error_txt)
    TextView passwordErrorTxt;

    @BindView(R.id.et_email)
    EditText emailEt;

    private TwoFAContract.Presenter mPresenter;
    private SharedPrefHandler mPrefHandler;
    private TwoFACallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement TwoFACallback, the error is only logged and mCallback
            // stays null.
            mCallback = (TwoFACallback) context;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Error while casting TwoFACallback", e);
        }
    }

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        // Preferences are loaded before setUpEnableBtnView, which reads "2fa" and
        // "verified_email".
        mPrefHandler = SharedPrefHandler.getInstance(getActivity());
        setHasOptionsMenu(true);
        setUpEnableBtnView();
        // Pressing the button opens the password form and has the host show its next menu item.
        enableBtn.setOnClickListener((btn) -> {
            passwordLayout.setVisibility(View.VISIBLE);
            enableBtn.setVisibility(View.GONE);
            mCallback.onSwitchChangeListener(true);
        });
    }

    /**
     * Resets to the closed state: button shown, form hidden, password cleared, and the host's next
     * item hidden. When "2fa" is true, the button offers disabling and the stored verified email
     * is shown. Otherwise the button offers enabling and the email field is hidden.
     */
    private void setUpEnableBtnView() {
        enableBtn.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        passwordEt.setText("");
        if (mPrefHandler.getBoolean("2fa")) {
            enableBtn.setText(getString(R.string.disable_2fa));
            enableTxt.setText(getString(R.string.disable_two_fa));
            emailEt.setVisibility(View.VISIBLE);
            emailEt.setText(mPrefHandler.getString("verified_email"));
        } else {
            enableBtn.setText(getString(R.string.enable_2fa));
            enableTxt.setText(getString(R.string.enable_two_fa));
            emailEt.setVisibility(View.GONE);
        }
        mCallback.onSwitchChangeListener(false);
    }

    @Override
    public void setPresenter(@NonNull TwoFAContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showSnackbar(throwable.getMessage());
    }

    public void onNextClick() {
        // An empty password only shows the error text, and no request is sent.
        if (StringUtil.isNullOrEmpty(passwordEt.getText().toString())) {
            passwordErrorTxt.setVisibility(View.VISIBLE);
        } else {
            if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                // The progress dialog opened here is closed by whichever response method handles
                // the reply.
                showDialog();
                passwordErrorTxt.setVisibility(View.GONE);
                mPresenter.delegateValidPassword(mPresenter.getValidPassRequest
                        (passwordEt.getText().toString()));
            } else {
                hideKeyboard(passwordEt);
                showSnackbar(getString(R.string.nonetwork));
            }
        }
    }

    @Override
    public void onPassValidationResponse(ValidPassResponse response) {
        if (response.getStatus() == 200) {
            passwordErrorTxt.setVisibility(View.GONE);

            // A server value of 1 means enabled, and any other value counts as disabled.
            boolean status2fa = response.getData().getTwoFactor() == 1;
            // If the server disagrees with the stored flag, the stored flag and verified email are
            // replaced and the form is reset, with no further step. For example, a stored false
            // with twoFactor 1 becomes a stored true, a disable button and the already-enabled
            // message.
            if (mPrefHandler.getBoolean("2fa") != status2fa) {
                mPrefHandler.putBoolean("2fa", status2fa);

                String mailId = (String) response.getData().getVerifyEmail();
                // A null email is stored as the empty string.
                if (mailId == null)
                    mailId = "";

                mPrefHandler.putString("verified_email", mailId);
                hideDialog();
                setUpEnableBtnView();
                switch (response.getData().getTwoFactor()) {
                    case 0:
                        showSnackbar(getString(R.string.already_disabled));
                        break;
                    case 1:
                        showSnackbar(getString(R.string.already_enabled));
                        break;
                    default:
                        break;
                }
            } else {
                // When the stored flag and the server agree on enabled, a disable request is sent
                // with the same password and the dialog stays open for onDisable2FAResponse. When
                // they agree on disabled, the dialog closes and the host opens the email step.
                if (mPrefHandler.getBoolean("2fa")) {
                    if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                        mPresenter.delegateDisable2FA(mPresenter.getDisable2FARequest(
                                passwordEt.getText().toString()));
                    } else {
                        hideDialog();
                        showSnackbar(getString(R.string.nonetwork));
                    }
                } else {
                    hideDialog();
                    mCallback.onPassValidSuccess();
                }
            }
        } else {
            hideDialog();
            // Any status other than 200 clears the password and shows the server message as the
            // error.
            passwordEt.setText(StringUtil.getEmpty());
            passwordErrorTxt.setText(response.getMsg());
            passwordErrorTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDisable2FAResponse(Disable2FAResponse response) {
        hideDialog();
        if (response.getStatus() == 200) {
            // Stores the state reported in the response and drops the saved email.
            mPrefHandler.putBoolean("2fa", response
                    .getTwoFactor() == 1);
            mPrefHandler.delete("verified_email");
            // The intent is read before finish, and the activity is started again with it so the
            // screen rebuilds from the updated preferences.
            Intent refreshIntent = getActivity().getIntent();
            getActivity().finish();
            startActivity(refreshIntent);
        } else {
            showSnackbar(response.getMsg());
        }
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_two_fa;
    }
}
