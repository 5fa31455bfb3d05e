/*
 * Binds the registration account-details fragment's views to its fields and later releases them.
 * The constructor finds each view by resource id inside the source view and assigns it directly to
 * the fragment's fields, so the layout must already be inflated. unbind() clears those same fields
 * and drops the fragment reference, and may run only once per binding.
 */
package com.dradalio.governeye.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class RegiAccDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the fragment; becoming null marks the binding as already
   * cleared.
   */
  private RegiAccDetailsFragment target;

  /**
   * Call on the UI thread with source as the inflated layout root; every lookup is required, so a
   * layout missing any of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public RegiAccDetailsFragment_ViewBinding(RegiAccDetailsFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised if the id is absent or the view is not a
    // TextView.
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn_next, "field 'mNextBtn'", TextView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.edt_rgstr_uname, "field 'mUserNameEt'", EditText.class);
    // Underlines are bound as plain View, so any view type is accepted for these ids.
    target.mRgstrUndrlne = Utils.findRequiredView(source, R.id.rgstr_uname_underline, "field 'mRgstrUndrlne'");
    target.mTxtUnmeError = Utils.findRequiredViewAsType(source, R.id.txt_uname_error, "field 'mTxtUnmeError'", TextView.class);
    target.mUserPassEt = Utils.findRequiredViewAsType(source, R.id.edt_rgstr_pswd, "field 'mUserPassEt'", EditText.class);
    target.mRgstrPswdUndrlne = Utils.findRequiredView(source, R.id.rgstr_pswd_underline, "field 'mRgstrPswdUndrlne'");
    target.mTxtPswdError = Utils.findRequiredViewAsType(source, R.id.txt_pswd_error, "field 'mTxtPswdError'", TextView.class);
    target.mConfirmPassEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'mConfirmPassEt'", EditText.class);
    target.mRgstrCnfrmPswdUndrlne = Utils.findRequiredView(source, R.id.rgstr_cnfrm_pswd_underline, "field 'mRgstrCnfrmPswdUndrlne'");
    target.mTxtCnfrmPswdError = Utils.findRequiredViewAsType(source, R.id.txt_cnfrm_pswd_error, "field 'mTxtCnfrmPswdError'", TextView.class);
    target.mSecurityQueSpinner = Utils.findRequiredViewAsType(source, R.id.spnnr_security_question, "field 'mSecurityQueSpinner'", Spinner.class);
    target.mRgstrQstnUndrlne = Utils.findRequiredView(source, R.id.rgstr_scrty_qstn_underline, "field 'mRgstrQstnUndrlne'");
    target.mTxtQstnError = Utils.findRequiredViewAsType(source, R.id.txt_spnr_qstn_error, "field 'mTxtQstnError'", TextView.class);
    target.mSecurityAnswerEt = Utils.findRequiredViewAsType(source, R.id.et_security_answer, "field 'mSecurityAnswerEt'", EditText.class);
    target.mRgstrAnswrUndrlne = Utils.findRequiredView(source, R.id.rgstr_scrty_answr_underline, "field 'mRgstrAnswrUndrlne'");
    target.mTxtAnswrError = Utils.findRequiredViewAsType(source, R.id.txt_scrty_answr_error, "field 'mTxtAnswrError'", TextView.class);
    target.mTermsConditionCb = Utils.findRequiredViewAsType(source, R.id.cb_terms_condition, "field 'mTermsConditionCb'", CheckBox.class);
    target.mTermsConditionTxt = Utils.findRequiredViewAsType(source, R.id.txt_terms_condition, "field 'mTermsConditionTxt'", TextView.class);
    target.mTxtTermsError = Utils.findRequiredViewAsType(source, R.id.txt_terms_error, "field 'mTxtTermsError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local so the field can be cleared before the views below are
    // nulled.
    RegiAccDetailsFragment target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the fragment from holding its old view hierarchy after
    // unbinding.
    target.mNextBtn = null;
    target.mUserNameEt = null;
    target.mRgstrUndrlne = null;
    target.mTxtUnmeError = null;
    target.mUserPassEt = null;
    target.mRgstrPswdUndrlne = null;
    target.mTxtPswdError = null;
    target.mConfirmPassEt = null;
    target.mRgstrCnfrmPswdUndrlne = null;
    target.mTxtCnfrmPswdError = null;
    target.mSecurityQueSpinner = null;
    target.mRgstrQstnUndrlne = null;
    target.mTxtQstnError = null;
    target.mSecurityAnswerEt = null;
    target.mRgstrAnswrUndrlne = null;
    target.mTxtAnswrError = null;
    target.mTermsConditionCb = null;
    target.mTermsConditionTxt = null;
    target.mTxtTermsError = null;
  }
}
