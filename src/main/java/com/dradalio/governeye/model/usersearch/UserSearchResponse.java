/*
 * Gson-mapped search reply with status, message and a UserData payload under the data key, each
 * left null when its key is absent.
 */
package com.dradalio.governeye.model.usersearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSearchResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("data")
    @Expose
    private UserData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserData getData() {
        return data;
    }
}
