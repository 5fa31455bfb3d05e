/*
 * Gson model holding one boxed Integer for the "notificationsCount" key, which stays null when the
 * reply omits it.
 */
package com.dradalio.governeye.model.home.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewNotificationData {
    @Expose
    @SerializedName("notificationsCount")
    private Integer notificationsCount;

    public Integer getNotificationsCount() {
        return notificationsCount;
    }

    public void setNotificationsCount(Integer notificationsCount) {
        this.notificationsCount = notificationsCount;
    }

}
