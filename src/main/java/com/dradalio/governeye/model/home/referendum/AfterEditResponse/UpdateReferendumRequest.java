/*
 * Write-only request body that sends an option_id and a poll_id as strings, though
 * ReferendumQuestionOptions reads option ids as Integer.
 */
package com.dradalio.governeye.model.home.referendum.AfterEditResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateReferendumRequest {
    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("poll_id")
    @Expose
    private String pollId;

    public void setOption_id(String optionId) {
        this.optionId = optionId;
    }

    public void setPoll_id(String pollId) {
        this.pollId = pollId;
    }
}
