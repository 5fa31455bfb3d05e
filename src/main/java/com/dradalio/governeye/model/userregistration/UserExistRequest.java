/*
 * Request body carrying one username for a user-exists check, set through its setter and read only
 * by Gson.
 */
package com.dradalio.governeye.model.userregistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserExistRequest {

    @SerializedName("username")
    @Expose
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
