/*
 * Gson model of a reply carrying msg, status and protest_id, with msg landing in mMessage. The
 * protest id stays a String, and status is a boxed Long that is null when the key is absent.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class PmCreateResponse {

    @SerializedName("msg")
    private String mMessage;
    @SerializedName("status")
    private Long mStatus;
    @SerializedName("protest_id")
    private String mProtestId;

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public Long getmStatus() {
        return mStatus;
    }

    public void setmStatus(Long mStatus) {
        this.mStatus = mStatus;
    }

    public String getmProtestId() {
        return mProtestId;
    }

    public void setmProtestId(String mProtestId) {
        this.mProtestId = mProtestId;
    }

    @Override
    public String toString() {
        // Prints the three parsed values, quoting the two strings, e.g.
        // PmCreateResponse{mMessage='ok', mStatus=1, mProtestId='7'}.
        return "PmCreateResponse{" +
                "mMessage='" + mMessage + '\'' +
                ", mStatus=" + mStatus +
                ", mProtestId='" + mProtestId + '\'' +
                '}';
    }
}
