/*
 * Reply model mapping only status; Gson ignores any other JSON keys in the reply.
 */
package com.dradalio.governeye.model.home.reactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReactionResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
