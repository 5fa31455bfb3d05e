/*
 * Gson model of a reply wrapping a MemberCountData under data, plus msg and status. getData
 * returns null when the reply has no data object, so check it before reading counts.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class MemberCountResponse {

    @SerializedName("data")
    private MemberCountData mData;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("status")
    private Long mStatus;

    public MemberCountData getData() {
        return mData;
    }

    public void setData(MemberCountData data) {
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

}
