/*
 * Write-only request body holding one notification_id string; Gson leaves it out while it is still
 * null.
 */
package com.dradalio.governeye.model.home.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewNotification {
    @SerializedName("notification_id")
    @Expose
    private String notificationId;

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
