/*
 * Gson-mapped login reply with status and message; the JSON key data maps to the loginData field,
 * so the field can be renamed only if the annotation keeps data.
 */
package com.dradalio.governeye.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("data")
    @Expose
    private LoginData loginData;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
