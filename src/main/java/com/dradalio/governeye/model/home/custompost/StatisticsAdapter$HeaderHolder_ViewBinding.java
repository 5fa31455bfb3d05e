/*
 * Wires the three header TextViews of a StatisticsAdapter.HeaderHolder (reactions, views, end
 * date) to views in the row, and releases them on unbind.
 */
package com.dradalio.governeye.model.home.custompost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class StatisticsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.HeaderHolder target;

  /**
   * Runs on the UI thread. Each required lookup throws IllegalStateException, naming the field, if
   * the id is absent or the view is not a TextView.
   */
  @UiThread
  public StatisticsAdapter$HeaderHolder_ViewBinding(StatisticsAdapter.HeaderHolder target,
    View source) {
    this.target = target;

    target.targetReaction =
      Utils.findRequiredViewAsType(source, R.id.txt_target_reactions, "field 'targetReaction'",
        TextView.class);
    target.totalViews =
      Utils.findRequiredViewAsType(source, R.id.txt_total_views, "field 'totalViews'",
        TextView.class);
    target.campaignEndDate =
      Utils.findRequiredViewAsType(source, R.id.txt_campaign_end_date,
        "field 'campaignEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.HeaderHolder target = this.target;
    // A repeated unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetReaction = null;
    target.totalViews = null;
    target.campaignEndDate = null;
  }
}
