/*
 * Collects the user's answer to a security question during password recovery and hands it to a
 * presenter for checking. initLayout reads the question, user id, user name and an encrypted
 * answer from the fragment arguments, and validateQuestion sends the typed answer together with
 * those saved values. The presenter answers through one of the contract callbacks, each of which
 * first hides the progress dialog that validateQuestion opened. On success the flow goes either to
 * an OTP activity or to a new UpdatePaswdFragment, chosen by the two-factor flag in the arguments.
 * The activity captured in onAttach is what the non-OTP path builds its presenter with and casts
 * to do the fragment swap.
 */
package com.dradalio.governeye.ui.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.dradalio.governeye.presenter.twofa.OTPType;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.twofa.OTPValidationActivity;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;

/**
 * Show instruction info, Security Question and answer text box
 */

public class ValidateSecurityFragment extends BaseFragment implements ForgotPswdContract.View {
  private static final String TAG = "ValidateSecurityFragmen";

  @BindView(R.id.txt_user_info)
  TextView mTxtInfo;

  @BindView(R.id.edt_secrty_qstn)
  EditText mEdtQstn;

  @BindView(R.id.edt_secrty_answr)
  EditText mEdtAnswr;

  @BindView(R.id.txt_answr_error)
  TextView mTxtError;

  @BindView(R.id.fp_answr_underline)
  View mAnswrUndrline;

  private Activity mActivity;
  /**
   * Read from the "2_fator" argument and false when there are no arguments; it decides in
   * onSecurityQstnResponse whether success leads to OTP validation or directly to the password
   * update screen.
   */
  private boolean twoFactor;
  /**
   * Filled from the parcelled response in initLayout and reused unchanged in the request and the
   * next screen's extras; they stay null when that argument holds no response.
   */
  private String mUserName, mUserId, mEncryptedAnswr;

  /**
   * Must be set through setPresenter before validateQuestion runs, which uses it with no null
   * check.
   */
  private ForgotPswdContract.Presenter mPresenter;

  @Override
  protected int getLayout() {
    return R.layout.fragment_validate_security;
  }

  @Override
  protected void initLayout(View view) {
    // Binding comes first because every later step in this method writes to the bound views.
    ButterKnife.bind(this, view);
    // Without this the fragment would not receive onCreateOptionsMenu and onPrepareOptionsMenu.
    setHasOptionsMenu(true);
    if (getArguments() != null) {
      twoFactor = getArguments().getBoolean("2_fator");
    }

    if (getArguments() != null) {
      ForgotPswdResponse mResponse = getArguments().getParcelable("forgot_password");
      if (mResponse != null) {
        mUserId = mResponse.getData().getUserId();
        mUserName = getArguments().getString("user_name");
        mEncryptedAnswr = mResponse.getData().getEncrpytAnswer();
        mEdtQstn.setText(mResponse.getData().getQuestion());
      }
      // Only the user name sits inside the font tag, so Html.fromHtml colours just the name
      // between the two plain strings.
      mTxtInfo.setText(Html.fromHtml(getString(R.string.hi) + " <font color=\"#0C3A5B\">" + mUserName + ", </font>" + getString(R.string.fpinfo)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mActivity = (Activity) context;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Runs each time the menu is prepared, so the submit item stays hidden on this screen.
    menu.findItem(R.id.menu_txt_submit).setVisible(false);

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.validateqstnmenu, menu);
  }

  @Override
  public void setPresenter(@NonNull ForgotPswdContract.Presenter presenter) {
    mPresenter = presenter;
  }

  public void validateQuestion() {
    // The keyboard is hidden before the check, so it closes whether the answer is empty or not.
    SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), mEdtAnswr);
    // Only an empty answer is rejected here; whether it is correct is left to the presenter, which
    // receives both the typed and the encrypted answer.
    if (StringUtil.isNullOrEmpty(mEdtAnswr.getText().toString())) {
      showError(mAnswrUndrline, mTxtError, getString(R.string.enter_valid_answer));
    } else {
      // The dialog stays up until one of the four callbacks calls hideDialog.
      showDialog();
      removeError(mAnswrUndrline, mTxtError);
      ForgotPswdRequest mRequest = new ForgotPswdRequest();
      mRequest.setUserId(mUserId);
      mRequest.setAnswer(mEdtAnswr.getText().toString());
      mRequest.setEncrpytAnswer(mEncryptedAnswr);
      mPresenter.delegateFogotpassword(mRequest);
    }
  }

  /**
   * Shows the message and turns the underline red; removeError hides only the message and restores
   * the divider colour, leaving the underline visible.
   */
  private void showError(View queLine, TextView error, String str) {
    queLine.setVisibility(View.VISIBLE);
    error.setVisibility(View.VISIBLE);
    queLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_red));
    error.setText(str);
  }

  private void removeError(View queLine, TextView error) {
    error.setVisibility(View.GONE);
    queLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.et_divider));
  }

  @Override
  public void onSecurityQstnResponse(@NonNull ForgotPswdResponse mResponse) {
    hideDialog();
    // Clears the typed answer before navigating away from this screen.
    mEdtAnswr.setText("");

    // Navigation is skipped entirely if onAttach never stored an activity.
    if (mActivity != null) {
      if (twoFactor) {
        // The OTP screen receives the forgot-password OTP type plus the same user id and name this
        // fragment was given.
        Intent intent = new Intent(getActivity(), OTPValidationActivity.class);
        intent.putExtra("otp_type", OTPType.FORGOT_PASS.getValue());
        intent.putExtra("user_id", mUserId);
        intent.putExtra("user_name", mUserName);
        startActivity(intent);
      } else {
        // The new fragment gets its own presenter built on the same activity, then replaces this
        // one; the cast requires the host to be ForgotPasswordActivity.
        UpdatePaswdFragment fragment = new UpdatePaswdFragment();
        fragment.setPresenter(new ForgotPswdPresenter(mActivity, fragment));
        Bundle bundle = new Bundle();
        bundle.putString("user_id", mUserId);
        bundle.putString("user_name", mUserName);
        fragment.setArguments(bundle);
        ((ForgotPasswordActivity) mActivity).replaceFragment(fragment, true);
      }
    }
  }

  @Override
  public void onNoMatch(String response) {
    hideDialog();
    showSnackbar(response);
  }

  @Override
  public void onResponseFailure(Throwable throwable) {
    hideDialog();
    // The throwable's message is shown to the user and its stack trace is also printed.
    showSnackbar(throwable.getMessage());
    throwable.printStackTrace();
  }

  @Override
  public void onSessionExpire() {
    hideDialog();
    SessionUtils.showSessionExpireDialog(getActivity());
  }
}
