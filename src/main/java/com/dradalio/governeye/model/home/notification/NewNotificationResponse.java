/*
 * Reply wrapper whose only mapped key is data, parsed into NewNotificationData; Gson ignores all
 * other keys.
 */
package com.dradalio.governeye.model.home.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewNotificationResponse {
    @SerializedName("data")
    @Expose
    private NewNotificationData data;

    public NewNotificationData getData() {
        return data;
    }
}
