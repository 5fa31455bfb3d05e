/*
 * Wires the six views of a referendum row holder to their views in the row layout and clears them
 * on unbind. Five are looked up as typed widgets. The sixth, mRefView, is looked up as a plain
 * View, so its layout element may be of any type.
 */
package com.dradalio.governeye.ui.home.referendum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class ReferendumAdapter$ReferendumViewHolder_ViewBinding implements Unbinder {
  private ReferendumAdapter.ReferendumViewHolder target;

  @UiThread
  public ReferendumAdapter$ReferendumViewHolder_ViewBinding(
      ReferendumAdapter.ReferendumViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type, and the quoted
    // field name appears in that message.
    target.mTvQstn = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQstn'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rdg_options, "field 'mRadioGroup'", RadioGroup.class);
    target.mLnrPercentage = Utils.findRequiredViewAsType(source, R.id.lnr_percentage, "field 'mLnrPercentage'", LinearLayout.class);
    target.mTvAnswr = Utils.findRequiredViewAsType(source, R.id.tv_answr, "field 'mTvAnswr'", TextView.class);
    target.mTvChngeAnswr = Utils.findRequiredViewAsType(source, R.id.tv_change_answr, "field 'mTvChngeAnswr'", TextView.class);
    // No type check here, which matches the holder's plain View field.
    target.mRefView = Utils.findRequiredView(source, R.id.ref_view, "field 'mRefView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferendumAdapter.ReferendumViewHolder target = this.target;
    // Unbinding twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views.
    target.mTvQstn = null;
    target.mRadioGroup = null;
    target.mLnrPercentage = null;
    target.mTvAnswr = null;
    target.mTvChngeAnswr = null;
    target.mRefView = null;
  }
}
