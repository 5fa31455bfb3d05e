/*
 * Wires the six TextViews of a StatisticsAdapter.DemographyHolder to the matching views inside a
 * row, and clears them again on unbind.
 */
package com.dradalio.governeye.model.home.custompost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

/**
 * Keeps the holder it filled so that unbind can null the same fields later.
 */
public class StatisticsAdapter$DemographyHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.DemographyHolder target;

  /**
   * Must run on the UI thread. Each lookup finds the view by id in source and casts it to
   * TextView. A missing view throws IllegalStateException, and the quoted field text names the
   * culprit in that message.
   */
  @UiThread
  public StatisticsAdapter$DemographyHolder_ViewBinding(
    StatisticsAdapter.DemographyHolder target, View source) {
    this.target = target;

    target.state =
      Utils.findRequiredViewAsType(source, R.id.txt_demography_state, "field 'state'",
        TextView.class);
    target.constituency =
      Utils.findRequiredViewAsType(source, R.id.txt_demography_constituency,
        "field 'constituency'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.txt_demography_gender,
      "field 'gender'", TextView.class);
    target.ageGroup =
      Utils.findRequiredViewAsType(source, R.id.txt_demography_age_group, "field 'ageGroup'",
        TextView.class);
    target.qualification =
      Utils.findRequiredViewAsType(source, R.id.txt_demography_qualification,
        "field 'qualification'", TextView.class);
    target.language =
      Utils.findRequiredViewAsType(source, R.id.txt_demography_language, "field 'language'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.DemographyHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer holds on to
    // the holder.
    this.target = null;

    target.state = null;
    target.constituency = null;
    target.gender = null;
    target.ageGroup = null;
    target.qualification = null;
    target.language = null;
  }
}
