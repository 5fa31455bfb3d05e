/*
 * ButterKnife binding for ProfileFragment, created by ButterKnife.bind in initLayout. The
 * constructor finds each annotated view by id in the inflated layout and assigns it to the
 * matching fragment field. unbind nulls those same fields and drops the target reference.
 */
package com.dradalio.governeye.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has another type; the quoted field name
    // is used in that error.
    target.mLnrUsrPrfle = Utils.findRequiredViewAsType(source, R.id.lnr_prfle, "field 'mLnrUsrPrfle'", LinearLayout.class);
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating, "field 'userRating'", TextView.class);
    target.vipUserRating = Utils.findRequiredViewAsType(source, R.id.vip_user_rating, "field 'vipUserRating'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.prfle_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.prfle_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.prfle_usr_name_img, "field 'mTxtName'", TextView.class);
    target.mLinearVip = Utils.findRequiredViewAsType(source, R.id.lnr_vip_prfle, "field 'mLinearVip'", LinearLayout.class);
    target.mImgUsr = Utils.findRequiredViewAsType(source, R.id.prfle_vip_usr_img, "field 'mImgUsr'", ImageView.class);
    target.mTxtVipName = Utils.findRequiredViewAsType(source, R.id.prfle_vip_usr_name, "field 'mTxtVipName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // unbind may run only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released in the same set that the constructor assigned.
    target.mLnrUsrPrfle = null;
    target.userRating = null;
    target.vipUserRating = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTxtName = null;
    target.mLinearVip = null;
    target.mImgUsr = null;
    target.mTxtVipName = null;
  }
}
