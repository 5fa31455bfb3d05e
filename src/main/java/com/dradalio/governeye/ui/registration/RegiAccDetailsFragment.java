/*
 * Collects the account details for one registration step and hands them to the hosting activity
 * through RegiCallback. The fields are username, password with confirmation, security question and
 * answer, and terms acceptance. The username is checked remotely through the presenter's
 * delegateUserExist when the field loses focus, when Enter is pressed, when saved data is restored
 * and when Next is clicked. The answer arrives in onUserExistResponse, which sets
 * userNameValidated; any edit to the username clears that flag again. autoClick records that Next
 * started the check, so a successful answer re-clicks Next by itself. Entered values are kept in
 * shared preferences under "regi_pref" and restored when the layout is built.
 */
package com.dradalio.governeye.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.model.fields.FieldData;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.fields.SecurityQue;
import com.dradalio.governeye.model.userregistration.RegiPrefData;
import com.dradalio.governeye.model.userregistration.UserExistRequest;
import com.dradalio.governeye.model.userregistration.UserExistResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.forgotpassword.ForgotPswdContract;
import com.dradalio.governeye.presenter.forgotpassword.ForgotPswdPresenter;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.InputFilterUtil;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.RegistrationUtil;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RegiAccDetailsFragment extends BaseFragment<ForgotPswdContract.View, ForgotPswdContract.Presenter>
        implements View.OnClickListener,
        ForgotPswdContract.View, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = "RegiAccDetailsFragment";

    private RegiCallback mCallback;
    private SharedPrefHandler mSharedPref;

    @BindView(R.id.txt_btn_next) TextView mNextBtn;
    @BindView(R.id.edt_rgstr_uname) EditText mUserNameEt;
    @BindView(R.id.edt_rgstr_pswd) EditText mUserPassEt;
    @BindView(R.id.et_confirm_pass) EditText mConfirmPassEt;
    @BindView(R.id.spnnr_security_question) Spinner mSecurityQueSpinner;
    @BindView(R.id.et_security_answer) EditText mSecurityAnswerEt;
    @BindView(R.id.cb_terms_condition) CheckBox mTermsConditionCb;
    @BindView(R.id.txt_terms_condition) TextView mTermsConditionTxt;

    @BindView(R.id.txt_uname_error) TextView mTxtUnmeError;
    @BindView(R.id.txt_pswd_error) TextView mTxtPswdError;
    @BindView(R.id.txt_cnfrm_pswd_error) TextView mTxtCnfrmPswdError;
    @BindView(R.id.txt_spnr_qstn_error) TextView mTxtQstnError;
    @BindView(R.id.txt_scrty_answr_error) TextView mTxtAnswrError;
    @BindView(R.id.txt_terms_error) TextView mTxtTermsError;

    @BindView(R.id.rgstr_uname_underline) View mRgstrUndrlne;
    @BindView(R.id.rgstr_pswd_underline) View mRgstrPswdUndrlne;
    @BindView(R.id.rgstr_cnfrm_pswd_underline) View mRgstrCnfrmPswdUndrlne;
    @BindView(R.id.rgstr_scrty_qstn_underline) View mRgstrQstnUndrlne;
    @BindView(R.id.rgstr_scrty_answr_underline) View mRgstrAnswrUndrlne;
    /**
     * Security questions from the cached "fields_response"; stays null when that cache is missing,
     * and then the spinner gets no adapter.
     */
    private FieldData mFieldData;

    /**
     * True only after a 200 answer for the current username text; the text watcher resets it on
     * every edit.
     */
    private boolean userNameValidated = false;
    /**
     * Set when Next triggered the username check, so a successful response continues the Next flow
     * instead of waiting for another tap.
     */
    private boolean autoClick = false;

    @Override
    public void setPresenter(@NonNull ForgotPswdContract.Presenter presenter) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_regi_acc_details;
    }

    @Override
    protected ForgotPswdContract.Presenter initPresenter() {
        return new ForgotPswdPresenter(getActivity());
    }

    /**
     * If the host does not implement RegiCallback, the cast error is only logged and mCallback
     * stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (RegiCallback) context;

        } catch (ClassCastException castException) {
            Logger.err(TAG, "Activity must implement interface RegiCallback", castException);
        }
    }

    /**
     * Order matters here: views are bound first, the spinner is filled before autoFillData so a
     * restored question can be matched against its entries, and the text watcher is attached
     * before autoFillData so the restored text also resets the validation flags.
     */
    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        mSharedPref = SharedPrefHandler.getInstance(getActivity());
        mNextBtn.setOnClickListener(this);
        mTermsConditionTxt.setOnClickListener(this);
        ((RegistrationActivity) getActivity()).setActionBarEnabled(!(getActivity() instanceof RegistrationActivity) || ((RegistrationActivity) getActivity()).ismProfileFlag());
        try {
            // Reads the questions cached under "fields_response"; if that cache or its data is
            // absent, the spinner is left without entries.
            FieldsResponse fields = (FieldsResponse) SharedPrefHandler.getInstance(getActivity()).getObject("fields_response", FieldsResponse.class);

            if (fields != null && fields.getData() != null) {
                mFieldData = fields.getData();

                // The spinner list is the placeholder prompt at index 0 followed by the questions
                // in order, so three questions give four entries.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getSecurityQueList(mFieldData.getSecurityQue()));
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSecurityQueSpinner.setAdapter(adapter);
            }

        } catch (ClassCastException e) {
            Logger.err(TAG, "Error while getting data from", e);
        }

        // One filter instance is shared by the username and answer fields.
        InputFilterUtil inputFilterUtil = new InputFilterUtil();
        mUserNameEt.setFilters(new InputFilter[]{inputFilterUtil});
        mSecurityAnswerEt.setFilters(new InputFilter[]{inputFilterUtil});
        // Losing focus and pressing Enter on the username each start an existence check.
        mUserNameEt.setOnFocusChangeListener(this);
        mUserNameEt.setOnKeyListener(this);
        changeIconOnTextChange();
        autoFillData();

        setHasOptionsMenu(false);
    }

    /**
     * Restores the values saved by a previous Next click; the saved password is written into both
     * password fields. The existence check for the restored username is sent only if the fragment
     * is visible at that moment; otherwise the flag stays false until another check runs.
     */
    private void autoFillData() {
        Object object = mSharedPref.getObject("regi_pref", RegiPrefData.class);
        if (object != null && object instanceof RegiPrefData) {
            RegiPrefData prefData = (RegiPrefData) object;

            mUserNameEt.setText(prefData.getUserName());
            // Puts the cursor after the restored username.
            mUserNameEt.setSelection(mUserNameEt.getText().toString().length());
            mUserPassEt.setText(prefData.getPassword());
            mConfirmPassEt.setText(prefData.getPassword());
            mSecurityQueSpinner.setSelection(getIndex(mSecurityQueSpinner, prefData.getSecurityQuestion()));
            mSecurityAnswerEt.setText(prefData.getSecurityAnaswer());
            mTermsConditionCb.setChecked(prefData.isTermsCondition());

            if (isVisible()) {
                if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                    UserExistRequest request = new UserExistRequest();
                    request.setUsername(mUserNameEt.getText().toString());
                    showDialog();
                    presenter.delegateUserExist(request);
                } else
                    showSnackbar(getString(R.string.nonetwork));
            }
        }
    }


    /**
     * Every username edit invalidates the earlier server check and cancels a pending
     * auto-continue. The status icon is cleared once the text is shorter than the 4-character
     * minimum, e.g. deleting "abcd" down to "abc".
     */
    private void changeIconOnTextChange() {
        mUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userNameValidated = false;
                autoClick = false;
                if (s.length() < 4) {
                    mUserNameEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the existence check for the current username, showing a progress dialog until
     * onUserExistResponse or onResponseFailure hides it; without a network only a snackbar is
     * shown.
     */
    private void checkUserValidity() {
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            UserExistRequest request = new UserExistRequest();
            request.setUsername(mUserNameEt.getText().toString());
            showDialog();
            presenter.delegateUserExist(request);
        } else
            showSnackbar(getString(R.string.nonetwork));
    }


    /**
     * Next validates the fields in a fixed order, shows the error of the first rule that fails and
     * clears the errors of the rules before it. Examples: "ab" fails the 4–16 length rule, and
     * "1abc" fails the first-letter rule. A valid username that has not been checked starts the
     * check and stops here; when the check succeeds, onUserExistResponse clicks Next again and the
     * chain goes on to the password.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_btn_next:
                if (mUserNameEt.getText().length() < 4 || mUserNameEt.getText().length() > 16) {
                    RegistrationUtil.showError(getActivity(), mRgstrUndrlne, mTxtUnmeError, getString(R.string.unamelengtherror));
                } else if (!Character.isAlphabetic(String.valueOf(mUserNameEt.getText()).charAt(0))) {
                    RegistrationUtil.showError(getActivity(), mRgstrUndrlne, mTxtUnmeError, getString(R.string.user_name_letter));
                } else if (!userNameValidated) {
                    autoClick = true;
                    checkUserValidity();
                } else if (mUserPassEt.getText().toString().trim().length() < 6 || mUserPassEt.getText().toString().trim().length() > 24) {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.showError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError, getString(R.string.lengtherror));
                } else if (mConfirmPassEt.getText().toString().trim().length() < 6 || mConfirmPassEt.getText().toString().trim().length() > 24) {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError);
                    RegistrationUtil.showError(getActivity(), mRgstrCnfrmPswdUndrlne, mTxtCnfrmPswdError, getString(R.string.lengtherror));
                } else if (!StringUtil.isStringEqual(mUserPassEt.getText().toString().trim(), mConfirmPassEt.getText().toString().trim())) {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtCnfrmPswdError);
                    RegistrationUtil.showError(getActivity(), mRgstrCnfrmPswdUndrlne, mTxtCnfrmPswdError, getString(R.string.notmatch));
                } else if (StringUtil.isStringEqual(mSecurityQueSpinner.getSelectedItem().toString(), getString(R.string.security))) {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtCnfrmPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrCnfrmPswdUndrlne, mTxtQstnError);
                    RegistrationUtil.showError(getActivity(), mRgstrQstnUndrlne, mTxtQstnError, getString(R.string.qstnerror));
                } else if (StringUtil.isNullOrEmpty(mSecurityAnswerEt.getText().toString())) {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtCnfrmPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrCnfrmPswdUndrlne, mTxtQstnError);
                    RegistrationUtil.removeError(getActivity(), mRgstrQstnUndrlne, mTxtQstnError);
                    RegistrationUtil.showError(getActivity(), mRgstrAnswrUndrlne, mTxtAnswrError, getString(R.string.answrerror));
                } else if (!mTermsConditionCb.isChecked()) {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtCnfrmPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrCnfrmPswdUndrlne, mTxtQstnError);
                    RegistrationUtil.removeError(getActivity(), mRgstrQstnUndrlne, mTxtQstnError);
                    RegistrationUtil.removeError(getActivity(), mRgstrAnswrUndrlne, mTxtAnswrError);
                    RegistrationUtil.showError(getActivity(), null, mTxtTermsError, getString(R.string.termserror));
                } else {
                    RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                    RegistrationUtil.removeError(getActivity(), mRgstrPswdUndrlne, mTxtPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrCnfrmPswdUndrlne, mTxtCnfrmPswdError);
                    RegistrationUtil.removeError(getActivity(), mRgstrQstnUndrlne, mTxtQstnError);
                    RegistrationUtil.removeError(getActivity(), mRgstrAnswrUndrlne, mTxtAnswrError);
                    RegistrationUtil.removeError(getActivity(), null, mTxtTermsError);
                    SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), mSecurityAnswerEt);

                    if (!userNameValidated) {
                        showSnackbar(getString(R.string.user_exist));
                    } else {
                        // Values go into the bundle as typed; the trimming above applies only to
                        // the checks.
                        Bundle bundle = new Bundle();
                        bundle.putString("username", mUserNameEt.getText().toString());
                        bundle.putString("password", mUserPassEt.getText().toString());
                        // Position 0 of the spinner is the placeholder entry, so the list index is shifted by one
                        bundle.putInt("security_question", mFieldData.getSecurityQue().get(mSecurityQueSpinner.getSelectedItemPosition() - 1).getQuestionId());
                        bundle.putString("answer", mSecurityAnswerEt.getText().toString());
                        bundle.putBoolean("terms", mTermsConditionCb.isChecked());

                        // Updates the existing saved record when there is one, otherwise starts a
                        // new one; either way it is saved before the callback so that returning to
                        // this step restores the entries.
                        Object object = mSharedPref.getObject("regi_pref", RegiPrefData.class);
                        RegiPrefData prefData;
                        if (object != null && object instanceof RegiPrefData) {
                            prefData = (RegiPrefData) object;

                        } else {
                            prefData = new RegiPrefData();
                        }

                        prefData.setUserName(mUserNameEt.getText().toString());
                        prefData.setPassword(mUserPassEt.getText().toString());
                        // The question is saved as its display text, which is how autoFillData
                        // looks it up again in the spinner.
                        prefData.setSecurityQuestion(String.valueOf(mSecurityQueSpinner.getSelectedItem()));
                        prefData.setSecurityAnaswer(mSecurityAnswerEt.getText().toString());
                        prefData.setTermsCondition(mTermsConditionCb.isChecked());

                        mSharedPref.putObject("regi_pref", prefData);
                        mCallback.onAccDetailsNextClick(bundle);
                    }
                }
                break;

            // Opens the terms page in WebActivity, passing the screen title and page address as
            // extras.
            case R.id.txt_terms_condition:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title_key", getString(R.string.termstitle));
                intent.putExtra("url_key", "https://www.terms-portal.example/help/terms?flag=1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the spinner entries: the placeholder prompt first, then each question's description
     * in the order they are received, which keeps spinner position minus one equal to the list
     * index used on Next.
     */
    private List<String> getSecurityQueList(List<SecurityQue> securityQues) {
        List<String> securityQueList = new ArrayList<>();
        securityQueList.add(getString(R.string.security));
        for (SecurityQue securityQue : securityQues) {
            securityQueList.add(securityQue.getQuestionDesc());
        }
        return securityQueList;
    }

    /**
     * Hides the progress dialog, shows the error message and clears the username icon;
     * userNameValidated is left unchanged.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showSnackbar(throwable.getMessage());
        mUserNameEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Logger.err(TAG, "Failure response", throwable);
    }

    /**
     * The status arrives as a string and is parsed; 200 marks the username as accepted. With
     * autoClick set, performClick runs onClick again right away, now past the username check, and
     * the flag is then switched back to false.
     */
    @Override
    public void onUserExistResponse(@NonNull UserExistResponse response) {
        hideDialog();
        if (200 == Integer.valueOf(response.getStatus())) {
            userNameValidated = true;
            mUserNameEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.success, 0);
            if (autoClick) {
                mNextBtn.performClick();
                autoClick = !autoClick;
            }
        } else {
            // Any other status marks the username as rejected and shows the message from the
            // response under the field.
            userNameValidated = false;
            mUserNameEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error, 0);
            RegistrationUtil.showError(getActivity(), mRgstrUndrlne, mTxtUnmeError, response.getMsg());
        }
    }

    /**
     * Closes the progress dialog before showing the session-expired dialog.
     */
    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    /**
     * Checks the username only when the field loses focus. A length of 4–16 with a leading letter
     * sends the existence check, e.g. "9user" gets the first-letter error with no request and
     * "abc" gets the length error. The icon is cleared while a request is pending.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edt_rgstr_uname) {
            if (!hasFocus) {
                String userName = String.valueOf(mUserNameEt.getText());
                if (userName.length() >= 4 && userName.length() <= 16) {
                    if (!Character.isAlphabetic(userName.charAt(0))) {
                        RegistrationUtil.showError(getActivity(), mRgstrUndrlne, mTxtUnmeError, getString(R.string.user_name_letter));
                    } else {
                        UserExistRequest request = new UserExistRequest();
                        request.setUsername(mUserNameEt.getText().toString());
                        RegistrationUtil.removeError(getActivity(), mRgstrUndrlne, mTxtUnmeError);
                        mUserNameEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                            showDialog();
                            presenter.delegateUserExist(request);
                        } else
                            showSnackbar(getString(R.string.nonetwork));
                    }
                } else {
                    RegistrationUtil.showError(getActivity(), mRgstrUndrlne, mTxtUnmeError, getString(R.string.unamelengtherror));
                    mUserNameEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Enter (on key down only) hides the keyboard and sends the existence check without the local
     * length or first-letter rules. Returning false leaves the key event to its normal handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.edt_rgstr_uname) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), mUserNameEt);
                UserExistRequest request = new UserExistRequest();
                request.setUsername(mUserNameEt.getText().toString());
                if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                    showDialog();
                    presenter.delegateUserExist(request);
                } else
                    showSnackbar(getString(R.string.nonetwork));
            }
        }
        return false;
    }
}
