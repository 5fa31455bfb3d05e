/*
 * Connects the three view fields of GetSecurityQuestionFragment to views looked up by id in the
 * given root, and clears them again on unbind. Each lookup throws an exception if the id is
 * missing or the view has the wrong type.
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

public class GetSecurityQuestionFragment_ViewBinding implements Unbinder {
  private GetSecurityQuestionFragment target;

  @UiThread
  public GetSecurityQuestionFragment_ViewBinding(GetSecurityQuestionFragment target, View source) {
    this.target = target;

    target.mEdtUname = Utils.findRequiredViewAsType(source, R.id.edt_frgt_pswd_uname, "field 'mEdtUname'", EditText.class);
    target.mViewUname = Utils.findRequiredView(source, R.id.fp_uname_underline, "field 'mViewUname'");
    target.mTxtUnameError = Utils.findRequiredViewAsType(source, R.id.txt_uname_error, "field 'mTxtUnameError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetSecurityQuestionFragment target = this.target;
    // A second unbind call throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUname = null;
    target.mViewUname = null;
    target.mTxtUnameError = null;
  }
}
