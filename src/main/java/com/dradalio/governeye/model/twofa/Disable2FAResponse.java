/*
 * Gson-mapped reply of a two-factor disable call with status, message and a two_factor value; that
 * value is primitive, so a missing key reads as 0.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disable2FAResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("two_factor")
    @Expose
    private int twoFactor;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTwoFactor() {
        return twoFactor;
    }
}
