/*
 * Gson model of a reply that holds message and status. Both fields are boxed, so a reply missing
 * either key leaves it null rather than an empty string or 0.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class JoinUnJoinResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("status")
    private Long mStatus;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "JoinUnJoinResponse{" +
                "mMessage='" + mMessage + '\'' +
                ", mStatus=" + mStatus +
                '}';
    }
}
