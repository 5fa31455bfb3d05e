/*
 * Gson-mapped reply of the referendum list call: a status code, a message and a ReferendumData
 * payload, filled from the JSON keys and read through getters only.
 */
package com.dradalio.governeye.model.home.referendum.GetReferendumList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferendumResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private ReferendumData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ReferendumData getData() {
        return data;
    }
}
