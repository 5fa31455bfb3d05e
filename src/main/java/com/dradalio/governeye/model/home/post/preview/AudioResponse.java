/*
 * Gson reply wrapping an AudioData payload with a status and msg; all fields are read-only and
 * null when their keys are absent.
 */
package com.dradalio.governeye.model.home.post.preview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private AudioData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AudioData getData() {
        return data;
    }
}
