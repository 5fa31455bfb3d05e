/*
 * Request body with password and email for a two-factor disable call; it has setters only, so
 * Gson's serialization is its sole reader.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disable2FARequest {

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("email")
    @Expose
    private String email;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
