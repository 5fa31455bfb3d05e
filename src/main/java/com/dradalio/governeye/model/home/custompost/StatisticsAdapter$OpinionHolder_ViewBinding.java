/*
 * Wires the single opinion TextView of a StatisticsAdapter.OpinionHolder to its view, and clears
 * it on unbind.
 */
package com.dradalio.governeye.model.home.custompost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class StatisticsAdapter$OpinionHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.OpinionHolder target;

  /**
   * A missing or non-TextView R.id.tx_opinion makes the lookup throw IllegalStateException naming
   * field 'opinion'.
   */
  @UiThread
  public StatisticsAdapter$OpinionHolder_ViewBinding(StatisticsAdapter.OpinionHolder target,
    View source) {
    this.target = target;

    target.opinion =
      Utils.findRequiredViewAsType(source, R.id.tx_opinion, "field 'opinion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.OpinionHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opinion = null;
  }
}
