/*
 * Connects NotificationFragment's four view fields to views found by ID in the inflated layout,
 * and clears those fields again on unbind. The constructor does every lookup at once. unbind may
 * run only once: a second call throws IllegalStateException.
 */
package com.dradalio.governeye.ui.home.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent from the layout or the view has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_notification, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTxtNoNotification = Utils.findRequiredViewAsType(source, R.id.txt_no_notification, "field 'mTxtNoNotification'", TextView.class);
    target.liveView = Utils.findRequiredView(source, R.id.live_layout, "field 'liveView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTxtNoNotification = null;
    target.liveView = null;
  }
}
