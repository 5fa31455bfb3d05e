/*
 * First step of password recovery: takes a username, asks the presenter for that user's security
 * question, and on success replaces itself with ValidateSecurityFragment carrying the response.
 * The host activity calls getSecurityQuestion from its submit menu item. The presenter reports
 * back through the ForgotPswdContract.View callbacks, and each of them first hides the progress
 * dialog shown before the request.
 */
package com.dradalio.governeye.ui.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.presenter.forgotpassword.ForgotPswdContract;
import com.dradalio.governeye.presenter.forgotpassword.ForgotPswdPresenter;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;

/**
 * This fragment for request security question by username
 */

public class GetSecurityQuestionFragment extends BaseFragment implements ForgotPswdContract.View {

    private static final String TAG = "GetSecurityQstnFragment";
    @BindView(R.id.edt_frgt_pswd_uname)
    EditText mEdtUname;
    @BindView(R.id.txt_uname_error)
    TextView mTxtUnameError;
    @BindView(R.id.fp_uname_underline)
    View mViewUname;
    private ForgotPswdContract.Presenter mPresenter;
    /**
     * Stored in onAttach and used to build the next step's presenter and to switch fragments,
     * which requires the host to be a ForgotPasswordActivity.
     */
    private Activity mActivity;

    @Override
    protected int getLayout() {
        return R.layout.fragment_forgot_pswd;
    }

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setPresenter(@NonNull ForgotPswdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * This method for request security question by username
     */
    public void getSecurityQuestion() {
        SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), mEdtUname);
        // An empty field shows the error under the input and sends nothing.
        if (StringUtil.isNullOrEmpty(mEdtUname.getText().toString())) {
            showError(mViewUname, mTxtUnameError, getString(R.string.enter_valid_username));
        } else {

            showDialog();
            removeError(mViewUname, mTxtUnameError);
            ForgotPswdRequest request = new ForgotPswdRequest();
            request.setUsername(mEdtUname.getText().toString());
            mPresenter.delegateFogotpassword(request);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        throwable.printStackTrace();
        hideDialog();
        showSnackbar(throwable.getMessage());
    }

    /**
     * This method shows the error msg and changes the color of underline
     *
     * @param errorLayout       for line
     * @param txtError          for errorMsg textView
     * @param validationMessage for error msg
     */
    private void showError(View errorLayout, TextView txtError, String validationMessage) {
        // Unlike removeError, this also makes the underline visible before colouring it red.
        errorLayout.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.VISIBLE);
        errorLayout.setBackgroundColor(ContextCompat.
                getColor(getContext(), R.color.error_red));
        txtError.setText(validationMessage);
    }

    /**
     * This method removes the error msg and resets the color of underline
     *
     * @param errorLayout for line
     * @param txtError    for errorMsg textView
     */
    private void removeError(View errorLayout, TextView txtError) {
        // Only the error text is hidden; the underline keeps its visibility and just returns to
        // the divider colour.
        txtError.setVisibility(View.GONE);
        errorLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
    }

    @Override
    public void onSecurityQstnResponse(@NonNull ForgotPswdResponse response) {
        hideDialog();
        // mActivity is assigned only in onAttach, so a response arriving before attachment is
        // ignored apart from hiding the dialog.
        if (mActivity != null) {
            ValidateSecurityFragment validateSecurityFragment = new ValidateSecurityFragment();
            validateSecurityFragment.setPresenter(new ForgotPswdPresenter(mActivity, validateSecurityFragment));
            Bundle bundle = new Bundle();
            bundle.putParcelable("forgot_password", response);
            bundle.putString("user_name", response.getData().getUserName());
            // The flag is true only when twoFactor is exactly 1; any other value, such as 0 or 2,
            // gives false.
            bundle.putBoolean("2_fator", (response.getData().getTwoFactor() == 1 ? true : false));
            validateSecurityFragment.setArguments(bundle);
            // Clearing the field means the username input is empty if the user comes back to this
            // step.
            mEdtUname.setText("");
            ((ForgotPasswordActivity) mActivity).replaceFragment(validateSecurityFragment, true);
        }
    }

    @Override
    public void onNoMatch(String msg) {
        hideDialog();
        showSnackbar(msg);
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        // Hides the progress dialog first so it is not left over the session-expired dialog.
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
