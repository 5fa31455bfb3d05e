/*
 * Binds the fragment's five view fields from the inflated layout and nulls them again on unbind.
 * Each lookup throws if the view id is missing or has another type, so the layout must hold all
 * five views.
 */
package com.dradalio.governeye.ui.home.custompost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class CustomPostFilterFragment_ViewBinding implements Unbinder {
  private CustomPostFilterFragment target;

  @UiThread
  public CustomPostFilterFragment_ViewBinding(CustomPostFilterFragment target, View source) {
    this.target = target;

    target.rvFilterOption = Utils.findRequiredViewAsType(source, R.id.rv_filter_options, "field 'rvFilterOption'", RecyclerView.class);
    target.edtMaxReach = Utils.findRequiredViewAsType(source, R.id.edt_max_reach, "field 'edtMaxReach'", EditText.class);
    target.edtExpiryDate = Utils.findRequiredViewAsType(source, R.id.edt_expiry_date, "field 'edtExpiryDate'", EditText.class);
    target.btnCreatePost = Utils.findRequiredViewAsType(source, R.id.txt_btn_create_post, "field 'btnCreatePost'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPostFilterFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call sees the bindings as gone.
    this.target = null;

    target.rvFilterOption = null;
    target.edtMaxReach = null;
    target.edtExpiryDate = null;
    target.btnCreatePost = null;
    target.layout = null;
  }
}
