/*
 * Gson reply holding a status and a ReferendumUpdatedData payload, each null when its key is
 * absent; it has no msg field.
 */
package com.dradalio.governeye.model.home.referendum.AfterEditResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferendumEditResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ReferendumUpdatedData data;

    public Integer getStatus() {
        return status;
    }

    public ReferendumUpdatedData getData() {
        return data;
    }
}
