/*
 * Gson-mapped reply of a password check: status, message and a ValidpassData payload, each left
 * null when its JSON key is missing, read through getters only.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidPassResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("data")
    @Expose
    private ValidpassData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ValidpassData getData() {
        return data;
    }
}
