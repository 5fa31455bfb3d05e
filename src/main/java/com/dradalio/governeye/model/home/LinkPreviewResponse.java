/*
 * Gson envelope for a link preview reply: a status, a msg and a LinkPreviewData payload, which is
 * null when the reply has no data key.
 */
package com.dradalio.governeye.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkPreviewResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private LinkPreviewData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public LinkPreviewData getData() {
        return data;
    }
}
