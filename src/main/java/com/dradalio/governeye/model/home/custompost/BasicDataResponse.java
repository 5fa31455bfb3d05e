/*
 * Gson envelope pairing a status and msg with a BasicData payload; all three are object fields, so
 * absent keys come back as null.
 */
package com.dradalio.governeye.model.home.custompost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicDataResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private BasicData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public BasicData getData() {
        return data;
    }
}
