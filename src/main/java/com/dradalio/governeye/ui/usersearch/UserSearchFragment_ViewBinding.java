/*
 * Binds the fragment's result list and its no-results message by view id under the given source
 * view, and nulls them on unbind. Both lookups are required and typed, so a missing view fails
 * while the binding is being constructed. Calling unbind twice throws, because the first call
 * clears the target.
 */
package com.dradalio.governeye.ui.usersearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class UserSearchFragment_ViewBinding implements Unbinder {
  private UserSearchFragment target;

  @UiThread
  public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
    this.target = target;

    target.mRcvUserSearch = Utils.findRequiredViewAsType(source, R.id.rcv_user_search, "field 'mRcvUserSearch'", RecyclerView.class);
    target.mTxtNoUser = Utils.findRequiredViewAsType(source, R.id.txt_no_user, "field 'mTxtNoUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvUserSearch = null;
    target.mTxtNoUser = null;
  }
}
