/*
 * Connects the edit-profile fragment's sixteen view fields to views found under a given root view
 * and clears them on unbind. The constructor resolves each id within the source view and casts it
 * to the field's declared type, and unbind nulls the target reference and then every field. There
 * is only one constructor, so the caller must pass the root view explicitly.
 */
package com.dradalio.governeye.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * source is the root that the ids are searched under; views outside it are not found.
   */
  @UiThread
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or its view has a
    // different class, so the layout must contain all sixteen ids.
    target.mLnrUserPrfle = Utils.findRequiredViewAsType(source, R.id.lnr_usr_edt_prfle, "field 'mLnrUserPrfle'", LinearLayout.class);
    target.mTxtUsrRating = Utils.findRequiredViewAsType(source, R.id.txt_prfle_user_rating, "field 'mTxtUsrRating'", TextView.class);
    target.mTxtVipUsrRating = Utils.findRequiredViewAsType(source, R.id.txt_prfle_vip_user_rating, "field 'mTxtVipUsrRating'", TextView.class);
    target.mTxtUsrNameImg = Utils.findRequiredViewAsType(source, R.id.edt_prfle_usr_name_img, "field 'mTxtUsrNameImg'", TextView.class);
    target.mLinearVip = Utils.findRequiredViewAsType(source, R.id.edt_lnr_vip_prfle, "field 'mLinearVip'", LinearLayout.class);
    target.mLinearVtngConst = Utils.findRequiredViewAsType(source, R.id.lnr_vtng_const, "field 'mLinearVtngConst'", LinearLayout.class);
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.edt_prfle_vip_img, "field 'mVipImg'", ImageView.class);
    target.mEdtCamera = Utils.findRequiredViewAsType(source, R.id.edt_prfle_camera, "field 'mEdtCamera'", ImageView.class);
    target.mTxtVipName = Utils.findRequiredViewAsType(source, R.id.edt_prfle_vip_name, "field 'mTxtVipName'", TextView.class);
    target.mEdtVipBio = Utils.findRequiredViewAsType(source, R.id.edt_prfle_vip_bio, "field 'mEdtVipBio'", EditText.class);
    target.mEdtDob = Utils.findRequiredViewAsType(source, R.id.edt_prfle_dob, "field 'mEdtDob'", EditText.class);
    target.mEdtGender = Utils.findRequiredViewAsType(source, R.id.edt_prfle_gender, "field 'mEdtGender'", EditText.class);
    target.mEdtQual = Utils.findRequiredViewAsType(source, R.id.edt_prfle_qual, "field 'mEdtQual'", EditText.class);
    target.mEdtState = Utils.findRequiredViewAsType(source, R.id.edt_prfle_state, "field 'mEdtState'", EditText.class);
    target.mEdtParConst = Utils.findRequiredViewAsType(source, R.id.edt_prfle_par_const, "field 'mEdtParConst'", EditText.class);
    target.mEdtAssemblyConst = Utils.findRequiredViewAsType(source, R.id.edt_prfle_assem_const, "field 'mEdtAssemblyConst'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, and any later access to
    // them gives null.
    target.mLnrUserPrfle = null;
    target.mTxtUsrRating = null;
    target.mTxtVipUsrRating = null;
    target.mTxtUsrNameImg = null;
    target.mLinearVip = null;
    target.mLinearVtngConst = null;
    target.mVipImg = null;
    target.mEdtCamera = null;
    target.mTxtVipName = null;
    target.mEdtVipBio = null;
    target.mEdtDob = null;
    target.mEdtGender = null;
    target.mEdtQual = null;
    target.mEdtState = null;
    target.mEdtParConst = null;
    target.mEdtAssemblyConst = null;
  }
}
