/*
 * Gson reply wrapping a VideoData payload with a status and msg; getData returns null when the
 * reply has no data key.
 */
package com.dradalio.governeye.model.home.post.preview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private VideoData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public VideoData getData() {
        return data;
    }
}
