/*
 * Request body for fetching notifications. It sends the page number as a string and an optional
 * notification_id, and only page can be read back.
 */
package com.dradalio.governeye.model.home.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("notification_id")
    @Expose
    private String notificationId;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
