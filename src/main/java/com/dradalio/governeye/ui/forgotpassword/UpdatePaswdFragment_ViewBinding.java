/*
 * Connects the seven view fields of UpdatePaswdFragment to views looked up by id in the given root
 * view, and nulls them on unbind so the fragment holds no views afterwards. Each lookup throws if
 * the id is absent or, for the typed lookups, if the view is not of the expected class.
 */
package com.dradalio.governeye.ui.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class UpdatePaswdFragment_ViewBinding implements Unbinder {
  private UpdatePaswdFragment target;

  @UiThread
  public UpdatePaswdFragment_ViewBinding(UpdatePaswdFragment target, View source) {
    this.target = target;

    // The quoted field names passed along only appear in the exception message that identifies
    // which binding failed.
    target.mEdtCnfrmPswd = Utils.findRequiredViewAsType(source, R.id.edt_cnfrm_pswd, "field 'mEdtCnfrmPswd'", EditText.class);
    target.mEdtNewPswd = Utils.findRequiredViewAsType(source, R.id.edt_new_pswd, "field 'mEdtNewPswd'", EditText.class);
    target.mViewNewPswd = Utils.findRequiredView(source, R.id.new_pswd_underline, "field 'mViewNewPswd'");
    target.mViewCnfrmPswd = Utils.findRequiredView(source, R.id.cnfrm_pswd_underline, "field 'mViewCnfrmPswd'");
    target.mTextNewPswdError = Utils.findRequiredViewAsType(source, R.id.txt_new_pswd_error, "field 'mTextNewPswdError'", TextView.class);
    target.mTextCnfrmPswdError = Utils.findRequiredViewAsType(source, R.id.txt_cnfrm_pswd_error, "field 'mTextCnfrmPswdError'", TextView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_user_info, "field 'mTxtInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePaswdFragment target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCnfrmPswd = null;
    target.mEdtNewPswd = null;
    target.mViewNewPswd = null;
    target.mViewCnfrmPswd = null;
    target.mTextNewPswdError = null;
    target.mTextCnfrmPswdError = null;
    target.mTxtInfo = null;
  }
}
