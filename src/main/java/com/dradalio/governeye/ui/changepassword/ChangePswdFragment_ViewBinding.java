/*
 * Fills the fragment's nine view fields from its inflated view and clears them on unbind. Every
 * lookup is required, so the layout must contain each id; the three underline entries are plain
 * Views, while the inputs and error labels are cast to EditText and TextView.
 */
package com.dradalio.governeye.ui.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ChangePswdFragment_ViewBinding implements Unbinder {
  private ChangePswdFragment target;

  /**
   * Runs when initLayout binds the fragment to its root view; afterwards every field that
   * onSubmitClick, showError and removeError use is non-null.
   */
  @UiThread
  public ChangePswdFragment_ViewBinding(ChangePswdFragment target, View source) {
    this.target = target;

    target.edtCurrntPswd = Utils.findRequiredViewAsType(source, R.id.edt_current_pswd, "field 'edtCurrntPswd'", EditText.class);
    target.edtCnfrmPswd = Utils.findRequiredViewAsType(source, R.id.edt_cnfrm_pswd, "field 'edtCnfrmPswd'", EditText.class);
    target.edtNewPswd = Utils.findRequiredViewAsType(source, R.id.edt_new_pswd, "field 'edtNewPswd'", EditText.class);
    target.mViewCrrntPswd = Utils.findRequiredView(source, R.id.current_pswd_underline, "field 'mViewCrrntPswd'");
    target.mViewNewPswd = Utils.findRequiredView(source, R.id.new_pswd_underline, "field 'mViewNewPswd'");
    target.mViewCnfrmPswd = Utils.findRequiredView(source, R.id.cnfrm_pswd_underline, "field 'mViewCnfrmPswd'");
    target.mTextCrrntPswdError = Utils.findRequiredViewAsType(source, R.id.txt_crrnt_pswd_error, "field 'mTextCrrntPswdError'", TextView.class);
    target.mTextNewPswdError = Utils.findRequiredViewAsType(source, R.id.txt_new_pswd_error, "field 'mTextNewPswdError'", TextView.class);
    target.mTextCnfrmPswdError = Utils.findRequiredViewAsType(source, R.id.txt_cnfrm_pswd_error, "field 'mTextCnfrmPswdError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswdFragment target = this.target;
    // Only one unbind is allowed: target is nulled on the first call, so a repeat throws rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later call to onSubmitClick, showError or removeError on
    // this fragment would throw a NullPointerException, so unbind belongs after the view is no
    // longer in use.
    target.edtCurrntPswd = null;
    target.edtCnfrmPswd = null;
    target.edtNewPswd = null;
    target.mViewCrrntPswd = null;
    target.mViewNewPswd = null;
    target.mViewCnfrmPswd = null;
    target.mTextCrrntPswdError = null;
    target.mTextNewPswdError = null;
    target.mTextCnfrmPswdError = null;
  }
}
