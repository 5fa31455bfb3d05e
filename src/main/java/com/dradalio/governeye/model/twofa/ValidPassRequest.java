/*
 * Request body pairing an email with a password; it has setters only, so Gson's serialization is
 * its sole reader.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidPassRequest {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
