/*
 * Request body for validating an OTP: the code, a type, and a password, username and email, all
 * set through setters and read only by Gson during serialization.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPValidateRequest {

    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * Primitive int, so an unset type goes out as 0, not null.
     */
    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("email")
    @Expose
    private String email;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
