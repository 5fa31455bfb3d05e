/*
 * Binds ChangeSecurityQstnFragment's question and answer fields, the underline view and the error
 * text to views under the fragment's root view, and sets them back to null on unbind. Unlike the
 * activity bindings it has no decor-view constructor, so the caller must pass the inflated root.
 */
package com.dradalio.governeye.ui.home.changesecurityquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ChangeSecurityQstnFragment_ViewBinding implements Unbinder {
  private ChangeSecurityQstnFragment target;

  @UiThread
  public ChangeSecurityQstnFragment_ViewBinding(ChangeSecurityQstnFragment target, View source) {
    this.target = target;

    target.mEdtChngeQstn = Utils.findRequiredViewAsType(source, R.id.edt_chnge_qstn, "field 'mEdtChngeQstn'", EditText.class);
    target.mEdtChngeAnswr = Utils.findRequiredViewAsType(source, R.id.edt_chnge_answr, "field 'mEdtChngeAnswr'", EditText.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewUname = Utils.findRequiredView(source, R.id.chnge_uname_underline, "field 'mViewUname'");
    target.mTxtUnameError = Utils.findRequiredViewAsType(source, R.id.txt_uname_error, "field 'mTxtUnameError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSecurityQstnFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtChngeQstn = null;
    target.mEdtChngeAnswr = null;
    target.mViewUname = null;
    target.mTxtUnameError = null;
  }
}
