/*
 * Collects an email address and runs two requests in a row: the presenter first checks the
 * address, and on status 200 this fragment at once asks for an OTP of PREFERENCE type, sent to
 * that address for the stored "u_name" user. When the OTP has been sent, the trimmed email goes to
 * the host through TwoFACallback.onEmailValidSuccess. The progress dialog opened in onNextClick
 * stays up across both requests. It is hidden only by a final response, a failure or a session
 * expiry. setPresenter must be called, and the view must be bound in initLayout, before
 * onNextClick runs.
 */
package com.dradalio.governeye.ui.twofa;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.twofa.OTPResponse;
import com.dradalio.governeye.model.twofa.ValidEmailResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.twofa.OTPType;
import com.dradalio.governeye.presenter.twofa.TwoFAContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.StringUtil;

public class EmailValidationFragment extends BaseFragment implements TwoFAContract.View {
    private static final String TAG = "EmailValidationFragment";
    private TwoFAContract.Presenter mPresenter;
    @BindView(R.id.et_email)
    EditText emailEt;
    @BindView(R.id.email_error_txt)
    TextView emailErrorTxt;
    private TwoFACallback mCallback;
    private SharedPrefHandler mPrefHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement TwoFACallback, the failure is only logged and
            // mCallback stays null. Only onOTPSendResponse dereferences it.
            mCallback = (TwoFACallback) context;
        } catch (ClassCastException ex) {
            Logger.err(TAG, "Error while casting TwoFACallback", ex);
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
    protected void initLayout(View fragment) {
        ButterKnife.bind(this, fragment);
        // The preference handler is needed later to read "u_name" for the OTP request.
        mPrefHandler = SharedPrefHandler.getInstance(getActivity());
    }

    public void onNextClick() {
        // The text is trimmed first, so whitespace-only input counts as empty: the error label is
        // shown and no request is made.
        if (StringUtil.isNullOrEmpty(emailEt.getText().toString().trim())) {
            emailErrorTxt.setVisibility(View.VISIBLE);
        } else if(ConnectivityUtils.isNetworkEnabled(getActivity())){
            showDialog();
            emailErrorTxt.setVisibility(View.GONE);
            // The dialog is not hidden here. It stays visible until one of the response or failure
            // callbacks hides it.
            mPresenter.delegateValidEmail(mPresenter.getValidEmailRequest(emailEt.getText().toString().trim()));
        }else {
            hideKeyboard(emailEt);
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    @Override
    public void onEmailValidationResponse(ValidEmailResponse response) {
        // Only an exact 200 moves on to the OTP step. Any other status clears the field and shows
        // the server's message in the error label.
        if(response.getStatus() == 200) {
            emailErrorTxt.setVisibility(View.GONE);
            if(ConnectivityUtils.isNetworkEnabled(getActivity())){
                // This is the second request of the chain, so the dialog from onNextClick is still
                // showing.
                mPresenter.delegateOTP(mPresenter.getOTPRequest(emailEt.getText().toString().trim(), OTPType.PREFERENCE.getValue(), mPrefHandler.getString("u_name")));
            }else {
                hideDialog();
                showSnackbar(getString(R.string.nonetwork));
            }
        }else {
            hideDialog();
            emailEt.setText(StringUtil.getEmpty());
            emailErrorTxt.setText(response.getMsg());
            emailErrorTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOTPSendResponse(OTPResponse response) {
        hideDialog();
        if (response.getStatus() == 200) {
            // The email is read again from the field, so the host gets whatever text is in it when
            // the response arrives.
            mCallback.onEmailValidSuccess(emailEt.getText().toString().trim());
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
        return R.layout.fragment_email_validation;
    }
}
