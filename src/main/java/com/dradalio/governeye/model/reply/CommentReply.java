/*
 * Gson-mapped reply of a comment reply call: a status code, message and CommentReplyData payload,
 * each left null when its JSON key is missing.
 */
package com.dradalio.governeye.model.reply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentReply {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private CommentReplyData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CommentReplyData getData() {
        return data;
    }
}
