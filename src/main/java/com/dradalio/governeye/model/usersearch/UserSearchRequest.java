/*
 * Request body for a paged user search by username; page is a primitive int, so an unset page is
 * sent as 0.
 */
package com.dradalio.governeye.model.usersearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSearchRequest {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("page")
    @Expose
    private int page;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
