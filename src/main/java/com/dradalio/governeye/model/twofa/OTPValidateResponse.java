/*
 * Gson model for the OTP validation reply: the data object is parsed into LoginData, alongside the
 * two_factor, status and msg values.
 */
package com.dradalio.governeye.model.twofa;

import com.dradalio.governeye.model.login.LoginData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPValidateResponse {


    @SerializedName("data")
    @Expose
    private LoginData loginData;

    /**
     * twoFactor is a primitive int, so a reply without two_factor leaves it 0 rather than null.
     * isTwoFactor returns the same field, and as an int rather than a boolean.
     */
    public int getTwoFactor() {
        return twoFactor;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    public int isTwoFactor() {
        return twoFactor;
    }

    public void setTwoFactor(int twoFactor) {
        this.twoFactor = twoFactor;
    }

    @SerializedName("two_factor")
    private int twoFactor;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
