/*
 * Gson model pairing a "min_id" string with an int "normal".
 */
package com.dradalio.governeye.model.home.feed;

import com.google.gson.annotations.SerializedName;

public class NewFeed {

    @SerializedName("min_id")
    private String minId;
    private int normal;

    public String getMinId() {
        return minId;
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    @Override
    public String toString() {
        return "NewFeed{" +
                "minId='" + minId + '\'' +
                '}';
    }
}
