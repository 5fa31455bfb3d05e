/*
 * Validates the current, new and confirm password inputs in order and hands a change-password
 * request to the presenter, then handles the presenter's success, failure and session-expiry
 * callbacks. The presenter must be given through setPresenter and the views bound in initLayout
 * before onSubmitClick runs. Each input has an underline view and an error label, which showError
 * and removeError recolor and show or hide as a pair. A progress dialog opens on a valid submit
 * and is closed by each callback and by onStop.
 */
package com.dradalio.governeye.ui.changepassword;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswordRequest;
import com.dradalio.governeye.presenter.changepassword.ChangePswdContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;

public class ChangePswdFragment extends BaseFragment implements ChangePswdContract.View {

    private static final String TAG = "ChangePswdFragment";

    @BindView(R.id.edt_current_pswd)
    EditText edtCurrntPswd;

    @BindView(R.id.edt_cnfrm_pswd)
    EditText edtCnfrmPswd;

    @BindView(R.id.edt_new_pswd)
    EditText edtNewPswd;

    @BindView(R.id.current_pswd_underline)
    View mViewCrrntPswd;

    @BindView(R.id.new_pswd_underline)
    View mViewNewPswd;

    @BindView(R.id.cnfrm_pswd_underline)
    View mViewCnfrmPswd;

    @BindView(R.id.txt_crrnt_pswd_error)
    TextView mTextCrrntPswdError;

    @BindView(R.id.txt_new_pswd_error)
    TextView mTextNewPswdError;

    @BindView(R.id.txt_cnfrm_pswd_error)
    TextView mTextCnfrmPswdError;

    /**
     * Set once by setPresenter and used by onSubmitClick only after every check has passed.
     */
    private ChangePswdContract.Presenter mPresenter;
    /**
     * Saved in onAttach so the success color and the delayed finish have an activity to use; the
     * cast assumes the host context is an Activity.
     */
    private Activity mActivity;


    @Override
    protected int getLayout() {
        return R.layout.fragment_change_pswd;
    }

    @Override
    protected void initLayout(View v) {
        ButterKnife.bind(this, v);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a progress dialog left open when the fragment stops, such as when the user leaves
        // before a response arrives.
        hideDialog();
    }


    @Override
    public void setPresenter(@NonNull ChangePswdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showSnackbar(throwable.getMessage());
        throwable.printStackTrace();
    }

    /**
     * Checks the fields from top to bottom and stops at the first problem, so each tap adds at
     * most one new error. Each field must be non-empty and 6 to 24 characters inclusive, counted
     * before trimming; for example, a 5-character current password shows the correct_pass error
     * and the fields below it are not checked.
     */
    public void onSubmitClick() {
        if (StringUtil.isNullOrEmpty(edtCurrntPswd.getText().toString())) {
            showError(mViewCrrntPswd, mTextCrrntPswdError, getString(R.string.cannot_be_blank));
        } else if (edtCurrntPswd.getText().length() >= 6 && edtCurrntPswd.getText().length() <= 24) {
            if (StringUtil.isNullOrEmpty(edtNewPswd.getText().toString())) {
                removeError(mViewCrrntPswd, mTextCrrntPswdError);
                showError(mViewNewPswd, mTextNewPswdError, getString(R.string.cannot_be_blank));
            }
            else if (edtNewPswd.getText().length() >= 6 && edtNewPswd.getText().length() <= 24) {
                if (StringUtil.isNullOrEmpty(edtCnfrmPswd.getText().toString())) {
                    removeError(mViewNewPswd, mTextNewPswdError);
                    showError(mViewCnfrmPswd, mTextCnfrmPswdError, getString(R.string.cannot_be_blank));
                } else if (edtCnfrmPswd.getText().length() >= 6 && edtCnfrmPswd.getText().length() <= 24) {
                    // Compares the untrimmed texts; on a mismatch both the new and confirm inputs
                    // are emptied so the user types them again.
                    if (edtNewPswd.getText().toString().equals(edtCnfrmPswd.getText().toString())) {
                        if(ConnectivityUtils.isNetworkEnabled(getActivity())) {

                            // Reached only when all three checks pass and the network is enabled;
                            // every error label is cleared before the request is sent.
                            showDialog();
                            removeError(mViewCrrntPswd, mTextCrrntPswdError);
                            removeError(mViewNewPswd, mTextNewPswdError);
                            removeError(mViewCnfrmPswd, mTextCnfrmPswdError);
                            SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), edtCnfrmPswd);
                            ChangePasswordRequest request = new ChangePasswordRequest();
                            // The request holds trimmed values, so leading or trailing spaces
                            // count toward the length check but are not sent.
                            request.setCurrentPassword(edtCurrntPswd.getText().toString().trim());
                            request.setPassword(edtNewPswd.getText().toString().trim());
                            request.setPasswordSubmit(true);

                            mPresenter.delegateChangePswd(request);

                        }
                        else
                            showSnackbar(getString(R.string.nonetwork));

                    } else {
                        edtNewPswd.setText("");
                        edtCnfrmPswd.setText("");
                        showError(mViewCnfrmPswd, mTextCnfrmPswdError, getString(R.string.notmatch));
                    }
                } else {
                    removeError(mViewNewPswd, mTextNewPswdError);
                    showError(mViewCnfrmPswd, mTextCnfrmPswdError, getString(R.string.correct_pass));
                }
            }
            else {
                removeError(mViewCrrntPswd, mTextCrrntPswdError);
                showError(mViewNewPswd, mTextNewPswdError, getString(R.string.correct_pass));
            }
        } else {
            showError(mViewCrrntPswd, mTextCrrntPswdError, getString(R.string.correct_pass));
        }
    }

    /**
     * Makes both the underline and the label visible and paints the underline in the error color.
     */
    private void showError(View view, TextView textView, String errorMsg) {
        view.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_red));
        textView.setText(errorMsg);
    }

    /**
     * Hides only the label; the underline stays visible and returns to the divider color.
     */
    private void removeError(View view, TextView textView) {
        textView.setVisibility(View.GONE);
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
    }

    @Override
    public void onPasswordChangeResponse(@NonNull ChangePasswdResponse response) {
        hideDialog();

        showSnackbar(response.getMsg(), ContextCompat.getColor(mActivity, R.color.green_snack_bg));
        // Finishes the host activity 5000 ms after the success message appears, so the message can
        // be read first.
        new Handler().postDelayed(() -> {
            if(mActivity!=null)
                mActivity.finish();
        }, 5000);
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

}
