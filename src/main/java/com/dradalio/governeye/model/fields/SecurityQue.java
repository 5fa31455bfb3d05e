/*
 * Gson model of one security question, holding its numeric id and its text. Each is null when its
 * key is absent from the JSON.
 */
package com.dradalio.governeye.model.fields;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityQue {

    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    @SerializedName("question_desc")
    @Expose
    private String questionDesc;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }
}
