/*
 * Connects a NotificationDataHolder to the views of one inflated row and later disconnects it. The
 * constructor finds the message text, date text and row layout by id and stores them in the
 * holder's fields, and unbind() clears those fields again.
 */
package com.dradalio.governeye.ui.home.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class NotificationAdapter$NotificationDataHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationDataHolder target;

  @UiThread
  public NotificationAdapter$NotificationDataHolder_ViewBinding(
      NotificationAdapter.NotificationDataHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted field name is used in that error message.
    target.mNotificationMessage = Utils.findRequiredViewAsType(source, R.id.txt_Notification_Data, "field 'mNotificationMessage'", TextView.class);
    target.mNotificationDate = Utils.findRequiredViewAsType(source, R.id.txt_Notification_Date, "field 'mNotificationDate'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.recycle_view_notification, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationDataHolder target = this.target;
    // target is nulled below, so a second unbind() on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationMessage = null;
    target.mNotificationDate = null;
    target.layout = null;
  }
}
