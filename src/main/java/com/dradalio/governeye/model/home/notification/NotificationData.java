/*
 * One page of notifications from JSON, holding the total page count, the current page and that
 * page's NotificationItem list.
 */
package com.dradalio.governeye.model.home.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationData {
    /**
     * These JSON keys are camelCase, not snake_case like most other keys here, so the
     * SerializedName strings must match the reply exactly.
     */
    @SerializedName("totalPageCount")
    @Expose
    private Integer totalPageCount;
    @SerializedName("currPage")
    @Expose
    private Integer currPage;
    @SerializedName("data")
    @Expose
    private List<NotificationItem> data;

    public Integer getTotalPageCount() {
        return totalPageCount;
    }

    public Integer getCurrPage() {
        return currPage;
    }

    public List<NotificationItem> getData() {
        return data;
    }
}
