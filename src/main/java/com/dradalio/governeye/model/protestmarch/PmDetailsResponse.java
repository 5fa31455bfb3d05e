/*
 * Wraps a details reply: the payload under "data" as DetailsData, a text under "msg", and a
 * numeric status. Gson leaves a field null when its key is missing. The text key here is "msg",
 * while PmListingResponse reads "message".
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class PmDetailsResponse {
    @SerializedName("data")
    private DetailsData mData;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("status")
    private Long mStatus;

    public DetailsData getData() {
        return mData;
    }

    public void setData(DetailsData data) {
        mData = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "PmDetailsResponse{" +
                "mData=" + mData +
                ", mMsg='" + mMsg + '\'' +
                ", mStatus=" + mStatus +
                '}';
    }
}
