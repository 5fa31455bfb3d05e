/*
 * Request body for an OTP call, with email, type and username; type is a primitive int, so it is
 * sent as 0 when never set.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPRequest {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("username")
    @Expose
    private String username;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
