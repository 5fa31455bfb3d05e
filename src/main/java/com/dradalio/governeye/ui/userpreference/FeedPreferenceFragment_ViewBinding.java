/*
 * Connects FeedPreferenceFragment's bound fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and writes the view into the matching field of
 * target, checking the type where a class is given; a missing id makes the lookup fail, citing the
 * quoted field name. unbind releases target and sets every bound field back to null.
 */
package com.dradalio.governeye.ui.userpreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;
import com.nex3z.flowlayout.FlowLayout;

public class FeedPreferenceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness shows whether the bindings are still
   * active.
   */
  private FeedPreferenceFragment target;

  @UiThread
  public FeedPreferenceFragment_ViewBinding(FeedPreferenceFragment target, View source) {
    this.target = target;

    target.mRegionalPref = Utils.findRequiredViewAsType(source, R.id.txvRegionPref, "field 'mRegionalPref'", TextView.class);
    target.mMinistryPref = Utils.findRequiredViewAsType(source, R.id.txvMinisterPref, "field 'mMinistryPref'", TextView.class);
    target.mLanguagePref = Utils.findRequiredViewAsType(source, R.id.txvLanguagePref, "field 'mLanguagePref'", TextView.class);
    target.mRegionPrefLayout = Utils.findRequiredViewAsType(source, R.id.region_flow_layout, "field 'mRegionPrefLayout'", FlowLayout.class);
    target.mMinistryPrefLayout = Utils.findRequiredViewAsType(source, R.id.ministry_flow_layout, "field 'mMinistryPrefLayout'", FlowLayout.class);
    target.mLanguagePrefLayout = Utils.findRequiredViewAsType(source, R.id.language_flow_layout, "field 'mLanguagePrefLayout'", FlowLayout.class);
    // Plain View fields need no type check, so findRequiredView is called without a class.
    target.mViewFeed = Utils.findRequiredView(source, R.id.reg_view_feed, "field 'mViewFeed'");
    target.mImgStep3 = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'mImgStep3'", ImageView.class);
    target.mViewAccnt = Utils.findRequiredView(source, R.id.reg_view_accnt, "field 'mViewAccnt'");
    target.mViewPrsnl = Utils.findRequiredView(source, R.id.reg_view_prsnl, "field 'mViewPrsnl'");
    target.mImgStep2 = Utils.findRequiredViewAsType(source, R.id.img_presonnel, "field 'mImgStep2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedPreferenceFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionalPref = null;
    target.mMinistryPref = null;
    target.mLanguagePref = null;
    target.mRegionPrefLayout = null;
    target.mMinistryPrefLayout = null;
    target.mLanguagePrefLayout = null;
    target.mViewFeed = null;
    target.mImgStep3 = null;
    target.mViewAccnt = null;
    target.mViewPrsnl = null;
    target.mImgStep2 = null;
  }
}
