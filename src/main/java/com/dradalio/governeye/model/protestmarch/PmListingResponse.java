/*
 * Wraps a listing reply: a PmListingData page under "data", a text under "message", and a numeric
 * status. All three are boxed or objects, so any missing key leaves its field null; callers check
 * getData() before reading the page.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class PmListingResponse {

    @SerializedName("data")
    private PmListingData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("status")
    private Long mStatus;

    public PmListingData getData() {
        return mData;
    }

    public void setData(PmListingData data) {
        mData = data;
    }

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
        return "PmListingResponse{" +
                "mData=" + mData +
                ", mMessage='" + mMessage + '\'' +
                ", mStatus=" + mStatus +
                '}';
    }
}
