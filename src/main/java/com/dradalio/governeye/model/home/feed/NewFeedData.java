/*
 * Gson payload carrying only activity_count, read as an int that defaults to 0 when the key is
 * missing.
 */
package com.dradalio.governeye.model.home.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewFeedData {
    @SerializedName("activity_count")
    @Expose
    private int activityCount;

    public int getActivityCount() {
        return activityCount;
    }
}
