/*
 * Gson-mapped reply of the referendum counter call, with a status code and a ReferendumCounterData
 * payload but no message field; each is null when its key is absent.
 */
package com.dradalio.governeye.model.home.referendum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferendumCounterResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ReferendumCounterData data;

    public Integer getStatus() {
        return status;
    }

    public ReferendumCounterData getData() {
        return data;
    }
}
