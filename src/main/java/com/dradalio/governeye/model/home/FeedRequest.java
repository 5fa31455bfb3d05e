/*
 * Holds the max and min id bounds, as strings, for a feed request; both are only set and read
 * through plain accessors and shown by toString.
 */
package com.dradalio.governeye.model.home;

import com.dradalio.governeye.model.BaseModel;

public class FeedRequest implements BaseModel {
    private String  maxid;

    private  String minid;

    public String getMaxid() {
        return maxid;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    public String getMinid() {
        return minid;
    }

    public void setMinid(String minid) {
        this.minid = minid;
    }

    @Override
    public String toString() {
        return "FeedRequest{" +
                "maxid='" + maxid + '\'' +
                ", minid='" + minid + '\'' +
                '}';
    }
}
