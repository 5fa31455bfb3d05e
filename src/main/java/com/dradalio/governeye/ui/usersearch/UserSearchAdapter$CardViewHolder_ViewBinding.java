/*
 * Binds the seven views of one search result card onto a CardViewHolder and releases them on
 * unbind. The constructor looks up each view by id under the given item view and requires it to
 * exist with the declared type. The adapter can then set text, images and click listeners directly
 * on the holder's fields.
 */
package com.dradalio.governeye.ui.usersearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class UserSearchAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private UserSearchAdapter.CardViewHolder target;

  @UiThread
  public UserSearchAdapter$CardViewHolder_ViewBinding(UserSearchAdapter.CardViewHolder target,
      View source) {
    // The target is kept so that unbind can later null this same holder's fields.
    this.target = target;

    target.mRltvUserSearch = Utils.findRequiredViewAsType(source, R.id.rltv_usr_search, "field 'mRltvUserSearch'", RelativeLayout.class);
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.img_search_user, "field 'mImgUser'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_search_usr_name, "field 'txtUserName'", TextView.class);
    target.txtUserAge = Utils.findRequiredViewAsType(source, R.id.txt_search_usr_age, "field 'txtUserAge'", TextView.class);
    target.txtUserGender = Utils.findRequiredViewAsType(source, R.id.txt_search_usr_gender, "field 'txtUserGender'", TextView.class);
    target.txtUserState = Utils.findRequiredViewAsType(source, R.id.txt_search_usr_state, "field 'txtUserState'", TextView.class);
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating, "field 'userRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchAdapter.CardViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.mRltvUserSearch = null;
    target.mImgUser = null;
    target.txtUserName = null;
    target.txtUserAge = null;
    target.txtUserGender = null;
    target.txtUserState = null;
    target.userRating = null;
  }
}
