/*
 * Final step of password recovery: collects and checks a new password, then sends it with the user
 * id through the presenter. The user id and name come from fragment arguments set by
 * ForgotPasswordActivity, and the host calls updatePassword from the update menu item that this
 * fragment adds. On the success callback it shows the server message and closes the whole activity
 * shortly after; the other callbacks hide the progress dialog and report.
 */
package com.dradalio.governeye.ui.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdRequest;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.presenter.forgotpassword.ForgotPswdContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;

/**
 * This fragment for update new password
 */
public class UpdatePaswdFragment extends BaseFragment implements ForgotPswdContract.View {

    private static final String TAG = UpdatePaswdFragment.class.getSimpleName();
    @BindView(R.id.edt_new_pswd)
    EditText mEdtNewPswd;

    @BindView(R.id.edt_cnfrm_pswd)
    EditText mEdtCnfrmPswd;
    @BindView(R.id.new_pswd_underline)
    View mViewNewPswd;
    @BindView(R.id.cnfrm_pswd_underline)
    View mViewCnfrmPswd;
    @BindView(R.id.txt_new_pswd_error)
    TextView mTextNewPswdError;
    @BindView(R.id.txt_cnfrm_pswd_error)
    TextView mTextCnfrmPswdError;
    @BindView(R.id.txt_user_info)
    TextView mTxtInfo;
    private Activity mActivity;
    /**
     * Read from the "user_id" argument in initLayout; it stays null when no arguments were given.
     */
    private String mUserId;
    private ForgotPswdContract.Presenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_update_pswd;
    }

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        // Needed so the fragment's own menu callbacks below are invoked and its update item is
        // added to the toolbar.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mUserId = getArguments().getString("user_id");
            // Builds the greeting as HTML so the user name can be coloured differently from the
            // surrounding text.
            mTxtInfo.setText(Html.fromHtml(getString(R.string.hi) + " <font color=\"#0C3A5B\">" +
                    getArguments().getString("user_name") + ", </font>" + getString(R.string.updtepswdinfo)));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_txt_submit);
        // Hides the activity's submit item on this step; findItem's result is used directly, so
        // the menu must contain that id.
        item.setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.updtepswdmenu, menu);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * This method for update new password
     */
    public void updatePassword() {

        // Checks run in order and stop at the first failure, so only one new error is shown per
        // press: new field empty, new length outside 6 to 24, confirm field empty, confirm length,
        // then mismatch. For example, a new password of "abc12" (5 characters) fails the length
        // check on the new field, while "secret1" against "secret2" passes both length checks (7
        // characters each) and then fails the match.
        if (StringUtil.isNullOrEmpty(mEdtNewPswd.getText().toString())) {
            showError(mViewNewPswd, mTextNewPswdError, getString(R.string.enter_valid_password));
        } else if (!(mEdtNewPswd.getText().length() >= 6 && mEdtNewPswd.getText().length() <= 24)) {
            showError(mViewNewPswd, mTextNewPswdError, getString(R.string.lengtherror));
        } else if (StringUtil.isNullOrEmpty(mEdtCnfrmPswd.getText().toString())) {
            // Clears any earlier error on the new-password field, since it has now passed; the
            // confirm field's old error is only cleared on a successful send.
            removeError(mViewNewPswd, mTextNewPswdError);
            showError(mViewCnfrmPswd, mTextCnfrmPswdError, getString(R.string.enter_valid_password));
        } else if (!(mEdtCnfrmPswd.getText().length() >= 6 && mEdtCnfrmPswd.getText().length() <= 24)) {
            removeError(mViewNewPswd, mTextNewPswdError);
            showError(mViewCnfrmPswd, mTextCnfrmPswdError, getString(R.string.lengtherror));
        } else if (!mEdtNewPswd.getText().toString().equals(
                mEdtCnfrmPswd.getText().toString())) {
            // On a mismatch both fields are emptied, so the user must retype both.
            mEdtNewPswd.setText("");
            mEdtCnfrmPswd.setText("");
            removeError(mViewNewPswd, mTextNewPswdError);
            showError(mViewCnfrmPswd, mTextCnfrmPswdError, getString(R.string.notmatch));

        } else {
            // Offline presses only show a snackbar; the keyboard, the dialog and any field errors
            // are left as they are.
            if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), mEdtCnfrmPswd);
                showDialog();
                removeError(mViewNewPswd, mTextNewPswdError);
                removeError(mViewCnfrmPswd, mTextCnfrmPswdError);
                ForgotPswdRequest request = new ForgotPswdRequest();
                request.setUserId(mUserId);
                // After the match check the two fields hold equal text, so sending the confirm
                // value is the same as sending the new one.
                request.setPassword(mEdtCnfrmPswd.getText().toString());
                mPresenter.delegateFogotpassword(request);
            } else {
                showSnackbar(getString(R.string.nonetwork));
            }
        }

    }

    /**
     * This method shows the error msg and changes the color of underline
     *
     * @param errorLayout for line
     * @param txtError    for errorMsg textView
     * @param errorMsg    for error msg
     */
    private void showError(View errorLayout, TextView txtError, String errorMsg) {
        errorLayout.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.VISIBLE);
        errorLayout.setBackgroundColor(ContextCompat.
                getColor(getContext(), R.color.error_red));
        txtError.setText(errorMsg);
    }

    /**
     * This method removes the error msg and resets the color of underline
     *
     * @param errorLayout for line
     * @param txtError    for errorMsg textView
     */
    private void removeError(View errorLayout, TextView txtError) {
        txtError.setVisibility(View.GONE);
        errorLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
    }

    @Override
    public void onSecurityQstnResponse(@NonNull ForgotPswdResponse response) {
        hideDialog();
        if (mActivity != null) {
            SoftKeyboardStateWatcher.hideSoftKeyboard(mActivity, mEdtCnfrmPswd);
            // The snackbar needs the fragment's view, so it is skipped if the view is already
            // gone.
            if (getView() != null) {
                showSnackbar(response.getMsg(), ContextCompat.getColor(getActivity(), R.color.green_snack_bg));
            }
            // The 250 ms delay lets the success snackbar appear before finish closes
            // ForgotPasswordActivity along with this fragment.
            new Handler().postDelayed(() -> mActivity.finish(), 250);
        }
    }

    @Override
    public void onNoMatch(String validationMessage) {
        hideDialog();
        showSnackbar(validationMessage);
    }

    @Override
    public void setPresenter(@NonNull ForgotPswdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        // Unlike the username step, no message is shown to the user here; only the dialog is
        // hidden and the stack trace printed.
        throwable.printStackTrace();
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }
}
